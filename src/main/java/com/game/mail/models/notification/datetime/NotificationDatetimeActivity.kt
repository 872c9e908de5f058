/*
 * Shows and edits the notification schedule: an on/off switch, the weekdays notifications fire on,
 * and a daily time window, all read from PreferenceStore. initViews loads the three stored values
 * with their defaults and attaches a click handler to each row. The two nested callbacks take the
 * results of the weekday and time pickers, write them back to PreferenceStore, refresh the
 * matching text and dismiss the dialog.
 */
package com.game.mail.models.notification.datetime

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.game.mail.R
import com.game.mail.base.BaseBindingActivity
import com.game.mail.databinding.ActivityNotificationDatetimeBinding
import com.game.mail.dialog.ClickHandler
import com.game.mail.dialog.DialogClickListener4
import com.game.mail.dialog.MultiActionClickListener
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.utils.MailUtils
import com.game.mail.models.avatar.SwitchAndResultCallback
import com.game.mail.utils.WeekdayUtils
import com.game.mail.utils.PreferenceStore

class NotificationDatetimeActivity : BaseBindingActivity<ActivityNotificationDatetimeBinding>() {
    override fun getLayoutId() = R.layout.activity_notification_datetime

    override fun initViews(savedInstanceState: Bundle?) {
        val preference = PreferenceStore
        val isOn = preference.getBoolean("NOTIFICATION_OPEN", true)
        // The date and time rows are shown only while notifications are on; the stored default is
        // on, so both rows appear until the user turns notifications off.
        binding.clDate.setVisibleOrGone(isOn)
        binding.clTime.setVisibleOrGone(isOn)
        binding.switchNotification.isChecked = isOn
        binding.switchNotification.setOnCheckedChangeListener(SwitchAndResultCallback(this, 2))
        // one bit per weekday, all set by default
        val week = preference.getInt("NOTIFICATION_WEEK", 127)
        binding.titleBar.setOnBackClickListener(ClickHandler(this, 5))
        binding.tvDate.text = WeekdayUtils.formatWeekdays(week)
        // The window is stored as a single "start-end" string, and TimePickerCallback writes back
        // the same shape.
        val time = preference.getString("NOTIFICATION_TIME", "08:00-18:00")
        binding.tvTime.text = time
        binding.clDate.setOnClickListener(MultiActionClickListener(2, this, preference))
        binding.clTime.setOnClickListener(DialogClickListener4(this, 6))
        binding.clSetting.setOnClickListener { MailUtils.openNotificationSettings(this) }
        // Written with its full package name because this is a different MultiActionClickListener
        // from the one imported from the dialog package.
        findViewById<View>(R.id.clVoice)!!.setOnClickListener(com.game.mail.models.account.setting.MultiActionClickListener(this, 3))
    }

    class WeekPickerCallback(private val activity: NotificationDatetimeActivity) : (List<Pair<String?, Boolean>>, AlertDialog) -> Unit {
        override fun invoke(list: List<Pair<String?, Boolean>>, dialog: AlertDialog) {
            // Bit i is set when entry i is checked. With seven entries where only the first and
            // third are checked, binary = 1 + 4 = 5, and all seven checked gives 127, the default.
            // An empty list stores 0.
            var binary = 0
            var value = 1
            // each checked entry sets the bit at its index
            list.forEach {
                if (it.second) binary += value
                value = value shl 1
            }
            PreferenceStore.put("NOTIFICATION_WEEK", binary)
            activity.binding.tvDate.text = WeekdayUtils.formatWeekdays(binary)
            dialog.dismiss()
        }
    }

    class TimePickerCallback(private val activity: NotificationDatetimeActivity) : (String, String, AlertDialog) -> Unit {
        override fun invoke(start: String, ent: String, dialog: AlertDialog) {
            // Joins the two picker values in the same form as the default, so "09:00" and "17:30"
            // become "09:00-17:30".
            val dateTime = "$start-$ent"
            PreferenceStore.put("NOTIFICATION_TIME", dateTime, false)
            activity.binding.tvTime.text = dateTime
            dialog.dismiss()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
