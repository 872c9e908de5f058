/*
 * Settings screen that inflates the mail-setting layout through its base binding class and, in
 * initViews, attaches click listeners to the header's back action, the updatePassword view and the
 * imapSmtp view.
 */
package com.game.mail.models.mail.setting

import android.os.Bundle
import com.game.mail.R
import com.game.mail.base.BaseBindingActivity
import com.game.mail.databinding.ActivityMailSettingBinding
import com.game.mail.dialog.ActionClickListener
import com.game.mail.dialogfragment.ContentClickListener
import com.game.mail.dialogfragment.DialogClickListener

class MailSettingActivity:BaseBindingActivity<ActivityMailSettingBinding>(){

    override fun getLayoutId(): Int {
        return R.layout.activity_mail_setting
    }
    companion object{
            const val DEFAULT_INDEX=0
    }
    /**
     * Each listener is built with this activity and a fixed integer argument, one new listener
     * instance per view.
     */
    override fun initViews(savedInstanceState: Bundle?) {
       binding.mailSettingHeaderLayout.setOnBackClickListener(DialogClickListener(this,4))

       binding.updatePassword.setOnClickListener(ContentClickListener(this,3))

       binding.imapSmtp.setOnClickListener(ActionClickListener(this,6))

    }

}
