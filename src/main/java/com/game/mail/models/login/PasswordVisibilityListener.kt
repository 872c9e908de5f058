package com.game.mail.models.login

import android.widget.CompoundButton
import com.game.mail.utils.MailUtils

/**
 * PasswordVisibilityListener - 密码可见性切换监听器
 * 
 * 负责处理登录页面的密码显示/隐藏功能。
 * 用户点击密码可见性按钮时，切换密码输入框的显示模式，
 * 并将光标移到文本末尾。
 */
class PasswordVisibilityListener(private val owner: LoginMailFragment) : CompoundButton.OnCheckedChangeListener {
    
    /**
     * 切换密码可见性
     * 
     * @param buttonView 密码可见性按钮
     * @param isChecked 是否显示密码（true 为显示，false 为隐藏）
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // 切换密码可见性
        MailUtils.setPasswordVisibility(owner.binding.e, isChecked)
        
        // 将光标移到文本末尾
        owner.binding.e.setSelection(owner.binding.e.length())
    }
}
