/*
 * An activity shell whose content is a fragment container. On a fresh start it adds
 * AddAccountFragment there under the tag "AddAccountFragment", so later code can find it by that
 * tag.
 */
package com.game.mail.models.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.game.mail.R
import com.game.mail.base.BaseActivity
import com.game.mail.models.login.AddAccountFragment

/**
 * Hosts the add-mailbox flow opened from the account manager's "+": the mail-type list, then the
 * login and server forms it adds over it in fragment_container.
 */
class MailTypeSelectActivity : BaseActivity() {

    object INTENTS {
        /**
         * Builds an explicit intent with no extras.
         */
        fun createIntent(context: Context): Intent = Intent(context, MailTypeSelectActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mail_type_select)
        // Restored fragments come back by themselves after a recreation.
        if (savedInstanceState == null) {
            // add keeps whatever else the container already holds. commit is asynchronous, so the
            // fragment attaches after onCreate returns.
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, AddAccountFragment(), "AddAccountFragment")
                .commit()
        }
    }
}
