package event

import com.game.mail.net.response.AndroidVersionBean

/** Posted on "CheckVersionEvent" with the version information the backend returned. */
class CheckVersionEventMessage(val androidVersionBean: AndroidVersionBean)
