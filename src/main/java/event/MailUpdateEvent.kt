package event

/**
 * Posted on "UpdateFromPoster" / "UpdateFromDetail" to change the mail list: type is "refresh",
 * "refresh_draft", "refresh_send", "del" (with the deleted mailIds), "add" or "update".
 */
class MailUpdateEvent(val type: String, val mailIds: List<Long> = emptyList())
