/*
 * Hides the phone error tip after every edit of the field this watcher is attached to.
 * SendCodeResponseCallback shows that tip when sending a code fails. The other two callbacks do
 * nothing.
 */
package com.game.mail.models.prepare

import android.text.Editable
import android.text.TextWatcher
import com.game.mail.extension.setVisibleOrInvisible

/**
 * 输入手机号码后，清除手机号码相关错误提示
 */
internal class PhoneErrorClearWatcher(val activity: PrepareActivity) : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        activity.binding.tvPhoneErrorTip.setVisibleOrInvisible(false);
    }

}
