/*
 * Builds its whole screen in code: one padded TextView listing the HostSettings values, one host
 * per line.
 */
package com.game.mail.models.aboutus

import android.os.Bundle
import android.widget.TextView
import com.game.mail.base.BaseActivity
import com.game.mail.net.HostSettings
import com.game.mail.utils.MailUtils

/**
 * The hidden screen behind twenty quick taps on the About icon: shows the hosts the app talks to,
 * the backend and the own mail server with its ports.
 */
class ChangeIronSource : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // dpToPx converts 16 dp to pixels for the current density, and the result is used for all
        // four sides.
        val padding = MailUtils.dpToPx(16f)
        setContentView(TextView(this).apply {
            setPadding(padding, padding, padding, padding)
            // Values are read once here, so later changes to HostSettings show only after the
            // screen is reopened or recreated.
            text = listOf(
                "backend: ${HostSettings.backendUrl}",
                "mail: ${HostSettings.mailHost} (IMAP ${HostSettings.imapPort}, POP3 ${HostSettings.pop3Port}, " +
                        "SMTP ${HostSettings.smtpPort}, SSL ${HostSettings.mailSsl})",
            ).joinToString("\n")
        })
    }
}
