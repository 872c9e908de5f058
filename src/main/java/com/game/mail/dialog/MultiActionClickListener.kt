/*
 * Routes a click to one of four actions picked by kind, casting target and argument to the types
 * that action expects, so a mismatched pair throws ClassCastException at click time. Kind 0
 * dismisses a dialog and reports false to a callback, and kind 1 asks an account view model to
 * delete an account. Kind 2 builds a bottom-sheet dialog of weekday checkboxes from a stored
 * bitmask, and its confirm button passes the list to a WeekPickerCallback. Any other kind copies a
 * wallet mnemonic and toasts the outcome.
 */
package com.game.mail.dialog

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CheckableAdapter
import app.mail.core.AppState
import com.game.mail.R
import com.game.mail.models.account.detail.AccountDetailActivity
import com.game.mail.models.notification.datetime.NotificationDatetimeActivity
import com.game.mail.models.wallet.db.entity.WalletEntity
import com.game.mail.models.wallet.export.MnemonicsExportFragment
import com.game.mail.room.entity.AccountEntity
import com.game.mail.utils.MailUtils
import com.game.mail.utils.PreferenceStore
import com.game.mail.utils.UiUtils

class MultiActionClickListener(val kind: Int, val target: Any, val argument: Any) : View.OnClickListener{
    override fun onClick(view: View) {
        when(kind){
            0->{
                val dialog = target as AlertDialog
                // Unchecked cast: the argument must be a (Boolean) -> Unit, and it is called with
                // false only after the dialog is closed.
                val callBack = argument as (Boolean)->Unit
                dialog.dismiss()
                callBack.invoke(false)
            }
            1->{
                val fragment = target as AccountDetailActivity
                val param = argument as AccountEntity
                val viewModel = fragment.accountViewModel
                viewModel.deleteAccountByAccountEntity(param)
            }
            2->{
                val that = target as NotificationDatetimeActivity
                val preferenceStore = argument as PreferenceStore
                val weekStr = that.viewModel.language.value?.weekStr
                // The title falls back to an empty string while the view model has no language
                // value.
                val weekStr_ = weekStr?:""
                // 每一位对应一周中的一天，默认全选
                val weekValue = preferenceStore.getInt("NOTIFICATION_WEEK",0x7F)
                // Example: a stored 0x05 checks only Monday and Wednesday, since only the 0x01 and
                // 0x04 masks match it.
                val weekList:ArrayList<Pair<String,Boolean>> = arrayListOf(
                    Pair(AppState.language.mondayStr,weekValue and 0x01 == 0x01),
                    Pair(AppState.language.tuesdayStr,weekValue and 0x02 == 0x02),
                    Pair(AppState.language.wednesdayStr,weekValue and 0x04==0x04),
                    Pair(AppState.language.thursdayStr,weekValue and 0x08==0x08),
                    Pair(AppState.language.fridayStr,weekValue and 0x10==0x10),
                    Pair(AppState.language.saturdayStr,weekValue and 0x20==0x20),
                    Pair(AppState.language.sundayStr,weekValue and 0x40==0x40))
                val listener = NotificationDatetimeActivity.WeekPickerCallback(that)
                val dialog = AlertDialog.Builder(that).setView(R.layout.dialog_list_type_layout).create()
                // show() runs before the findViewById lookups because the dialog's layout is
                // installed only once it is shown, and the ?. calls skip any view the layout
                // lacks.
                dialog.show()
                dialog.findViewById<TextView>(R.id.dialog_tile)?.text = weekStr_
                dialog.findViewById<RecyclerView>(R.id.dialog_list)?.run {

                    adapter = CheckableAdapter(weekList)
                }

                dialog.findViewById<TextView>(R.id.dialog_confirm)?.run {
                    text  = AppState.language.setStr
                    // The confirm listener receives the same weekList object that the
                    // CheckableAdapter displays.
                    setOnClickListener(ListConfirmClickListener(listener, weekList, dialog)) }
                // Stretches the dialog to full width, anchors it to the bottom with zero decor
                // padding, then re-applies the edited attributes so they take effect.
                dialog.window?.run {
                    attributes.width = WindowManager.LayoutParams.MATCH_PARENT
                    attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
                    attributes.gravity = Gravity.BOTTOM
                    setWindowAnimations(R.style.bottom_dialog_style)
                    setBackgroundDrawableResource(R.drawable.dialog_top_round_background)
                    decorView.setPadding(0,0,0,0)
                    setAttributes(attributes)
                }

            }
            else ->{
                //复制到剪贴板
                val wallet = target as WalletEntity
                val fragment = argument as MnemonicsExportFragment
                // An empty mnemonic goes straight to the failure message without touching the
                // clipboard, and otherwise the toast follows copyToClipboard's result.
                val isValid = wallet.dMnemonic.isNotEmpty()
                val copyStr = if (isValid){
                    val isSuccess = MailUtils.copyToClipboard(fragment.requireContext(),wallet.dMnemonic)
                    if (isSuccess){
                        AppState.language.copySuccessStr
                    }else
                    {
                        AppState.language.copyFailureStr
                    }
                }else{
                    AppState.language.copyFailureStr
                }
                UiUtils.showToast(copyStr)
            }
        }
    }
}
