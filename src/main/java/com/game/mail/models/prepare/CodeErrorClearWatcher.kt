/*
 * Hides the verification-code error tip after every edit of the field it is attached to, including
 * edits that empty it; the before-change and on-change callbacks do nothing.
 */
package com.game.mail.models.prepare

import android.text.Editable
import android.text.TextWatcher
import com.game.mail.extension.setVisibleOrInvisible

/**
 * 输入验证码后，清除验证码输入框相关错误提示
 */
internal class CodeErrorClearWatcher(val activity: PrepareActivity) : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        activity.binding.tvCodeErrorTip.setVisibleOrInvisible(false);
    }

}
