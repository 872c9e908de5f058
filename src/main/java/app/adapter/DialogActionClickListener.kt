/*
 * Handles clicks for several unrelated screens, picking the action by kind and casting owner and
 * extra1 to the types that action expects. Kind 1 saves a QR view from a dialog, and kind 2
 * toggles mail receiving for an account row. Kind 0 flips a photo's checkbox, and kind 3 closes a
 * dialog and takes a wallet screenshot. Any other kind opens a coin picker sheet. If the passed
 * objects do not match the kind, the first cast throws a ClassCastException.
 */
package app.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import viewholder.AccountViewHolder
import viewholder.BindingViewHolder
import app.mail.core.AppState
import com.game.mail.R
import com.game.mail.databinding.BottomSheetListBinding
import app.databinding.RelativeCheckIconBinding
import com.game.mail.dialog.MultiActionClickListener3
import com.game.mail.dialog.ViewCaptureRunnable
import com.game.mail.models.account.AccountAdapter
import com.game.mail.models.wallet.WalletCollectionFragment
import com.game.mail.models.wallet.db.entity.WalletView
import com.game.mail.models.wallet.transfer.CoinSelectAdapter
import com.game.mail.models.wallet.transfer.ContractSelectCallback
import com.game.mail.models.wallet.transfer.SheetShowListener
import com.game.mail.models.wallet.transfer.TransferFragment
import com.game.mail.utils.UiUtils
import com.google.android.material.bottomsheet.BottomSheetDialog

class DialogActionClickListener(
    private val kind: Int,
    private val owner: Any,
    private val extra1: Any,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            1 -> {
                // These bare casts work as smart casts, so from here on owner and extra1 are used
                // as AlertDialog and Context.
                owner as AlertDialog
                extra1 as Context
                val qrView = owner.findViewById<View>(R.id.qr_bg_cl)
                if (qrView != null) {
                    // Posting defers the capture to the view's message queue instead of running it
                    // inside the click handler.
                    qrView.post(ViewCaptureRunnable(0, qrView, extra1))
                } else {
                    UiUtils.showToast(AppState.language.getSaveFailTipStr())
                }
            }
            2 -> {
                extra1 as AccountAdapter
                val holder = owner as AccountViewHolder
                val position = holder.bindingAdapterPosition
                // A negative position means the holder is not bound to an item, so the click is
                // dropped.
                if (position < 0) return
                val accountEntity = extra1.accounts[position].accountEntity
                // The flag is flipped on the entity first, so onSwitchClick receives the new
                // value. notifyItemChanged then rebinds the row from it.
                val isReceive = !accountEntity.isReceiveMail
                accountEntity.isReceiveMail = isReceive
                extra1.onSwitchClick?.invoke(accountEntity, isReceive, position, v)
                extra1.notifyItemChanged(position)
            }
            0 -> {
                owner as PhotoAdapter
                extra1 as BindingViewHolder<*>
                // The adapter's owner is told first. The checkbox is then flipped directly instead of
                // rebinding the row.
                owner.onItemClick(extra1.absoluteAdapterPosition)
                (extra1.dataBinding as RelativeCheckIconBinding).checkBox.let {
                    it.isChecked = !it.isChecked
                }
            }
            3 -> {
                owner as AlertDialog
                extra1 as WalletCollectionFragment
                owner.dismiss()
                extra1.captureScreenshot(false)
            }
            else -> {
                owner as TransferFragment
                extra1 as WalletView
                val contractView = extra1.contractView
                // CoinSelectAdapter gets the full contract list plus the id of the balance the
                // transfer screen currently shows.
                val currentContractId = owner.walletContractView.contractBalanceEntity.contractBalanceId
                val contentView = LayoutInflater.from(owner.requireContext()).inflate(
                    R.layout.bottom_sheet_list,
                    null,
                    false
                )
                val binding = BottomSheetListBinding.bind(contentView)
                // The sheet content is inflated with a null parent and bound by hand. The close
                // icon, the show listener and the transparent window background are all set before
                // show is called.
                val dialog = BottomSheetDialog(owner.requireContext(), R.style.BottomSheetDialogTheme)
                binding.tvTitle.text = AppState.language.getWalletCoinSelectStr()
                binding.rvList.adapter = CoinSelectAdapter(
                    contractView,
                    currentContractId,
                    ContractSelectCallback(dialog, owner)
                )
                binding.ivClose.setOnClickListener(MultiActionClickListener3(dialog, 12))
                dialog.setOnShowListener(SheetShowListener(owner))
                dialog.setContentView(contentView)
                dialog.window?.run {
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
                dialog.show()
            }
        }
    }
}
