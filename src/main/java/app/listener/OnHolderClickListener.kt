package app.listener

import android.view.View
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
        when (kind) {
            // a recipient row of a mail: the adapter's callback gets the contact, the row and its position
            1 -> {
                val holder = target as RecyclerView.ViewHolder
                val adapter = extra as ContractAdapter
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
        }
    }
}
