/*
 * Shows the HTML passed in INTENT_KEY_HTML inside a RichEditor that is the whole content view; a
 * missing extra opens the editor empty.
 */
package com.game.mail.models.poster

import android.os.Bundle
import com.game.mail.base.BaseActivity
import jp.wasabeef.richeditor.RichEditor

/** The compose screen's editor button: the mail's text (extra INTENT_KEY_HTML) in an editor over the whole screen. */
class MailEditorActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(RichEditor(this).apply { setHtml(intent.getStringExtra("INTENT_KEY_HTML") ?: "") })
    }
}
