/*
 * Extra names shared by sender and receiver; each key's text equals its constant's name.
 */
package com.game.mail.models.poster

/** The extras PosterActivity hands to PreviewActivity. */
object ConstValues {
    const val KEY_MAIL_TEMPLATE_TYPE = "KEY_MAIL_TEMPLATE_TYPE"
    const val KEY_MAIL_CONTENT = "KEY_MAIL_CONTENT"
}
