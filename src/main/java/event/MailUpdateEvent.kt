package event

import com.game.mail.room.entity.MailDetailInfo

/**
 * Posted on "UpdateFromPoster" / "UpdateFromDetail" to change the mail list: type is "refresh",
 * "refresh_draft", "refresh_send", "del" (with the deleted mailIds), "add" (with the new mails in
 * details) or "update" (with the changed mail in detail).
 */
class MailUpdateEvent(
    val type: String,
    val mailIds: List<Long> = emptyList(),
    val details: List<MailDetailInfo> = emptyList(),
    val detail: MailDetailInfo? = null
)
