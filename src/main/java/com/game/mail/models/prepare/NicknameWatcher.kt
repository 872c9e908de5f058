/*
 * Copies the nickname field into the nickname display after each edit. It also hides the nickname
 * error tip, so an error shown by a failed avatar token or upload goes away once the user types.
 */
package com.game.mail.models.prepare

import android.text.Editable
import android.text.TextWatcher
import com.game.mail.extension.setVisibleOrInvisible

/**
 * 输入昵称后，更新昵称展示并清除昵称相关错误提示
 */
internal class NicknameWatcher(val activity: PrepareActivity) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        activity.binding.tvNickname.text = activity.binding.etNickname.text.toString()
        activity.binding.tvNicknameErrorTip.setVisibleOrInvisible(false)
    }
}
