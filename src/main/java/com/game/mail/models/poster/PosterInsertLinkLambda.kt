/*
 * Inserts a link into the rich editor from the link dialog, dismissing the dialog first.
 */
package com.game.mail.models.poster

import androidx.appcompat.app.AlertDialog

class PosterInsertLinkLambda(
    private val poster: PosterActivity
) : Function3<String, String, AlertDialog, Unit> {

    override fun invoke(url: String, name: String, dialog: AlertDialog) {
        dialog.dismiss()
        poster.binding.richEditor.apply {
            exec("javascript:RE.prepareInsert();")
            // Both values are escaped, so a name such as It's arrives as It\'s and cannot close
            // the quoted script argument early.
            exec("javascript:RE.insertLink('${escapeJs(url)}', '${escapeJs(name)}');")
        }
    }

    // Escapes backslashes and single quotes for use inside a JS string literal
    private fun escapeJs(value: String): String =
        value.replace("\\", "\\\\").replace("'", "\\'")
}
