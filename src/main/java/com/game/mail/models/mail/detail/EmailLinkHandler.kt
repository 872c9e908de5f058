/*
 * Routes tapped text through MainHandler. Null or empty text is ignored, an email address posts
 * ActionRunnable kind 1, and a web URL posts DelayedTaskRunnable kind 0.
 */
package com.game.mail.models.mail.detail

import android.util.Patterns
import com.game.mail.models.im.list.ActionRunnable
import com.game.mail.utils.MainHandler

class EmailLinkHandler(private val host: MailDetailFragment) : (String?) -> Unit {
    override fun invoke(text: String?) {
        val s = text ?: return
        if (s.isEmpty()) {
            return
        }
        // The email pattern is checked first, so text that matches both patterns takes the email
        // path.
        if (Patterns.EMAIL_ADDRESS.matcher(s).matches()) {
            MainHandler.post(ActionRunnable(1, host, s))
        } else if (Patterns.WEB_URL.matcher(s).matches()) {
            MainHandler.post(DelayedTaskRunnable(kind = 0, host = host, data = s))
        }
    }
}
