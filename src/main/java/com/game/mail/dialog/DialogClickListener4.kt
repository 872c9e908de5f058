/*
 * One click listener serves many screens: action picks a branch and target is cast to the screen
 * or object that branch drives, so a mismatched pair throws ClassCastException on click. Most
 * branches make a single call on the target, such as dismissing, finishing, going back,
 * navigating, or launching a picker or permission request. Action 4 opens the mail folder dialog
 * only when none is found, and action 6 builds a bottom-sheet start/end time picker seeded from
 * the text on screen. Action 7 switches the poster editor to left alignment.
 */
package com.game.mail.dialog

import android.Manifest
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.game.mail.R
import com.game.mail.dialogfragment.MailFolderDialogFragment
import com.game.mail.models.aboutus.AboutUsActivity
import com.game.mail.models.account.setting.AccountSettingActivity
import com.game.mail.models.avatar.AvatarActivity
import com.game.mail.models.login.ConfigAccountFragment
import com.game.mail.models.mail.detail.MailDetailFragment
import com.game.mail.models.mail.detail.MoveToFolderReference
import com.game.mail.models.mail.detail.RealDeleteReference
import com.game.mail.models.notification.datetime.NotificationDatetimeActivity
import com.game.mail.models.pick.image.PickImageActivity
import com.game.mail.models.poster.PosterActivity
import com.game.mail.models.register.fragment.RegisterAccountVipFragment
import com.game.mail.models.register.fragment.RegisterBeforeFragment
import com.game.mail.models.reset.ResetPasswordFragment2
import com.game.mail.models.setting.SettingActivity
import com.game.mail.models.wallet.WalletActivity
import com.game.mail.models.wallet.WalletDetailFragment
import com.game.mail.models.wallet.mnemonics.MnemonicsBackupFragment
import com.game.mail.models.wallet.mnemonics.MnemonicsVerifyFragment
import com.game.mail.widget.ContactView
import com.weigan.loopview.LoopView
import java.util.ArrayList
import app.mail.core.AppState

/**
 * The clicked view v is used only by action 5, which passes it to the function held in target.
 */
class DialogClickListener4(
    val target: Any,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val dialog = target as AlertDialog
                dialog.dismiss()
            }
            1 -> {
                val activity = target as AccountSettingActivity
                activity.finish()
            }
            2 -> {
                val activity = target as AvatarActivity
                val intent = PickImageActivity.newIntent(true)
                activity.pickImageLauncher.launch(intent)
            }
            3 -> {
                val fragment = target as ConfigAccountFragment
                fragment.goBack()
            }
            4 -> {
                val fragment = target as MailDetailFragment
                if (fragment.childFragmentManager.findFragmentByTag("moreDialog") == null) {
                    // The mail's folder name goes to the dialog in its arguments under
                    // BUNDLE_KEY_MAIL_FOLDER.
                    val folderName = fragment.mailInfo.mailEntity.folderName
                    // Both references wrap this fragment and are handed to the dialog through its
                    // constructor.
                    val realDeleteRef = RealDeleteReference(fragment)
                    val moveToFolderRef = MoveToFolderReference(fragment)
                    val dialogFragment = MailFolderDialogFragment(moveToFolderRef, realDeleteRef)
                    val bundle = Bundle()
                    bundle.putString("BUNDLE_KEY_MAIL_FOLDER", folderName)
                    dialogFragment.arguments = bundle
                    val manager = fragment.childFragmentManager
                    // show() commits a fragment transaction, which can throw, for example after
                    // the state has been saved; the exception is printed and swallowed so the
                    // click does not crash.
                    try {
                        if (!dialogFragment.isAdded) {
                            dialogFragment.show(manager, "MoreOperatorDialogFragment")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            5 -> {
                (target as (View) -> Unit).invoke(v)
            }
            6 -> {
                val activity = target as NotificationDatetimeActivity
                // The current value is shown as "start-end"
                val currentText = activity.binding.tvTime.text.toString()
                // For example, "08:00-22:30" gives start "08:00" and end "22:30"; a text without a
                // dash keeps the whole text as the start and uses "23:59" as the end.
                val segments = currentText.split("-")
                val startTime = if (segments.isNotEmpty()) segments[0] else "00:00"
                val endTime = if (segments.size > 1) segments[1] else "23:59"
                // The title is empty while the view model has no language value.
                val title = activity.viewModel.language.value?.timeStr ?: ""
                val callback = NotificationDatetimeActivity.TimePickerCallback(activity)

                val dialog = AlertDialog.Builder(activity).setView(R.layout.common_datetime_picker_view).create()
                // The dialog is shown before any findViewById call because AlertDialog inflates
                // its content view only once it is created.
                dialog.show()

                val titleView = dialog.findViewById<TextView>(R.id.titleTimeView)
                titleView?.text = title

                val startHour = dialog.findViewById<LoopView>(R.id.startHour)
                val endHour = dialog.findViewById<LoopView>(R.id.endHour)
                val startMinute = dialog.findViewById<LoopView>(R.id.startMinute)
                val endMinute = dialog.findViewById<LoopView>(R.id.endMinute)

                // The hour list holds 24 entries, "00" to "23", padded to two digits so they match
                // the text being parsed.
                val hourList = ArrayList<String>()
                var hour = 0
                while (hour < 24) {
                    hourList.add(String.format("%02d", hour))
                    hour++
                }
                // Minutes are offered in steps of five
                val minuteList = ArrayList<String>()
                // This gives the 12 entries 0, 5, …, 55 as "00" to "55".
                for (minute in 0..59 step 5) {
                    minuteList.add(String.format("%02d", minute))
                }

                startHour?.setItems(hourList)
                endHour?.setItems(hourList)
                startMinute?.setItems(minuteList)
                endMinute?.setItems(minuteList)
                // A single WheelColumnsHolder holds all four wheels and the minute list, and it is
                // set as the listener on each wheel.
                val columnsHolder = WheelColumnsHolder(endMinute, startHour, endHour, startMinute, minuteList)

                startHour?.setListener(columnsHolder)
                endHour?.setListener(columnsHolder)
                startMinute?.setListener(columnsHolder)
                endMinute?.setListener(columnsHolder)

                val startParts = startTime.split(":")
                if (startParts.isNotEmpty()) {
                    // indexOf returns -1 when the stored value is not in the list, for example
                    // minute "07" from "08:07", since only multiples of five are offered.
                    startHour?.setInitPosition(hourList.indexOf(startParts[0]))
                    if (startParts.size > 1) {
                        startMinute?.setInitPosition(minuteList.indexOf(startParts[1]))
                    }
                }
                val endParts = endTime.split(":")
                if (endParts.isNotEmpty()) {
                    endHour?.setInitPosition(hourList.indexOf(endParts[0]))
                    if (endParts.size > 1) {
                        endMinute?.setInitPosition(minuteList.indexOf(endParts[1]))
                    }
                }

                val cancelView = dialog.findViewById<TextView>(R.id.cancel)
                cancelView?.setText(AppState.language.zhiStr)

                val confirmView = dialog.findViewById<TextView>(R.id.determine)
                if (confirmView != null) {
                    confirmView.setText(AppState.language.setStr)
                    // The confirm listener receives the callback, both lists, all four wheels and
                    // the dialog.
                    confirmView.setOnClickListener(
                        DatetimePickerClickListener(
                            callback,
                            hourList,
                            startHour,
                            minuteList,
                            startMinute,
                            endHour,
                            endMinute,
                            dialog,
                        ),
                    )
                }

                val window = dialog.window
                val params = window?.attributes
                params?.apply {
                    // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the sheet spans the full
                    // width, is as tall as its content, and sits at the bottom.
                    width = -1
                    height = -2
                    gravity = Gravity.BOTTOM
                }
                window?.setWindowAnimations(R.style.BottomSheetAnimation)
                window?.setBackgroundDrawableResource(R.drawable.fifteen_top_radius_white)
                // The decor padding is cleared so the sheet reaches the screen edges.
                window?.decorView?.setPadding(0, 0, 0, 0)
                // The changed params are assigned back so the window applies them.
                window?.attributes = params
            }
            7 -> {
                val activity = target as PosterActivity
                val posterBinding = activity.binding

                // Nothing happens when left alignment is already checked; otherwise the editor's
                // script sets left alignment and the three buttons are set so that only left is
                // checked.
                if (!posterBinding.leftAlignButton.isChecked) {
                    posterBinding.richEditor.exec("javascript:RE.setJustifyLeft();")
                    posterBinding.leftAlignButton.isChecked = true
                    posterBinding.centerAlignButton.isChecked = false
                    posterBinding.rightAlignButton.isChecked = false
                }
            }
            8 -> {
                val fragment = target as RegisterBeforeFragment
                fragment.addFragment(RegisterAccountVipFragment(), "RegisterVipAccountFragment")
            }
            9 -> {
                val fragment = target as ResetPasswordFragment2
                // Popping the activity's back stack leaves the reset screen.
                fragment.requireActivity().supportFragmentManager.popBackStack()
            }
            10 -> {
                val activity = target as SettingActivity
                activity.launchActivity(AboutUsActivity::class)
            }
            11 -> {
                val activity = target as WalletActivity
                // The dialog is closed whether or not the camera permission is then requested.
                activity.dialog?.dismiss()

                val fragments = activity.supportFragmentManager.fragments
                // The last entry of the fragment list is treated as the top; with no fragments it
                // is null, whose tag cannot match, so the permission is requested.
                val lastFragment = if (fragments.isNotEmpty()) fragments[fragments.size - 1] else null
                // Only ask for the camera when the scanner is not already on top
                if (lastFragment?.tag != "WalletScanFragment") {
                    activity.permissionLauncher.launch(Manifest.permission.CAMERA)
                }
            }
            12 -> {
                val fragment = target as WalletDetailFragment
                // The password check dialog gets an action that wraps this fragment.
                MailDialogs.showPasswordVerifyDialog(
                    fragment.requireContext(),
                    WalletDetailFragment.PasswordVerifyAction(fragment),
                )
            }
            13 -> {
                val fragment = target as MnemonicsBackupFragment
                val walletEntity = fragment.walletEntity
                val taskName = fragment.taskName

                // The verify fragment receives the wallet entity and the task name under these
                // keys, and the task name is also passed to pushFragment.
                val bundle = Bundle()
                bundle.putParcelable("BUNDLE_WALLET_ENTITY", walletEntity)
                bundle.putString("BUNDLE_TASK_NAME", taskName)
                fragment.pushFragment(
                    MnemonicsVerifyFragment::class.java,
                    bundle,
                    fragment.taskName,
                )
            }
            else -> {
                (target as ContactView).etCopy.requestFocus()
            }
        }
    }
}
