/*
 * Handles a row click by asking the holder for its adapter position at click time. It then hands
 * that row's item to the adapter's own handler, chosen by kind.
 */
package listener

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.game.mail.models.im.detail.ImDetailAttachmentAdapter
import com.game.mail.models.wallet.ass.WalletContractAdapter

/**
 * Row clicks of adapters that pass their holder, so a recycled holder reports the row it shows
 * now. Kind 2: an attachment of ImDetailAttachmentAdapter; kind 3: a contract of
 * WalletContractAdapter. A holder no longer bound to a row is ignored.
 */
class ConfirmClickListener2(
    private val kind: Int,
    private val holder: RecyclerView.ViewHolder,
    private val adapter: RecyclerView.Adapter<*>
) : View.OnClickListener {

    override fun onClick(v: View) {
        val position = holder.bindingAdapterPosition
        // NO_POSITION also comes when the item was removed and the layout has not caught up yet.
        if (position == RecyclerView.NO_POSITION) return
        // kind must match the adapter's class, or the cast throws ClassCastException. Any other
        // kind does nothing.
        when (kind) {
            2 -> (adapter as ImDetailAttachmentAdapter).let {
                it.onAttachmentClickListener(v, position, it.attachments[position])
            }
            3 -> (adapter as WalletContractAdapter).let {
                it.onItemClick(it.contractViews[position])
            }
        }
    }
}
