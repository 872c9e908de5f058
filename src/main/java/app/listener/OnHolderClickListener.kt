/*
 * Turns a view click into one of three actions chosen by an integer code, so one class serves a
 * list row, a contact card and a dialog button. The two constructor objects are untyped and are
 * cast on every click according to kind. The caller must pass the pair its kind expects, or the
 * click throws ClassCastException.
 */
package app.listener

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ContractAdapter
import com.game.mail.models.contract.detail.ContractDetailActivity
import com.game.mail.models.contract.setting.ContractSettingActivity
import com.game.mail.room.entity.ContractEntity

/**
 * One click listener for several screens; [kind] selects the action, [target] and [extra] carry
 * its objects, cast per kind.
 */
class OnHolderClickListener(
    private val kind: Int,
    private val target: Any,
    private val extra: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        // A kind other than 1, 3 or 7 matches no branch, and the click does nothing.
        when (kind) {
            // a recipient row of a mail: the adapter's callback gets the contact, the row and its position
            1 -> {
                val holder = target as RecyclerView.ViewHolder
                val adapter = extra as ContractAdapter
                // bindingAdapterPosition is NO_POSITION while the row is being removed or the
                // adapter has pending changes. Such clicks are dropped instead of indexing
                // toAddress with -1.
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    adapter.onItemClick(adapter.toAddress[position], v, position)
                }
            }
            // the contact card of the contact settings: opens the contact's detail
            3 -> {
                val activity = target as ContractSettingActivity
                val contract = extra as ContractEntity
                activity.startActivity(
                    ContractDetailActivity.ContractDetailIntents.createIntent(
                        activity,
                        contract.nickName,
                        contract.avatarColor,
                        contract.avatarImage,
                        contract.mailAddress,
                        contract.contractId
                    )
                )
            }
            // the rate button of the own-invite-code dialog: closes it and opens the app's store page
            7 -> {
                (target as AlertDialog).dismiss()
                val fragment = extra as Fragment
                try {
                    // requireContext throws when the fragment is detached. That throw is inside
                    // the try as well, so it ends the same way as a device with no store.
                    fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${fragment.requireContext().packageName}")))
                } catch (e: Exception) {
                    // no store on the device: nothing opens
                }
            }
        }
    }
}
