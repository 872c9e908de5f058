package app.mail.core

import g2.n_2

/**
 * 后台执行入口 (its IMAP ID command is PollingTaskManager.ClientIdCommand, its camera result
 * com.game.mail.models.im.detail.ImCameraResultCallback; the file-chooser result stands in WebActivity)
 */
class MaskCharacter(
    val target: Any?,
    val kind: Int
) : i2.b_2.a_2<Any?> {

    /**
     * Requires target to be an n_2. Always returns null.
     */
    override fun execute(): Any? {

        val funnelRepo = target as n_2
        funnelRepo.i.d()

        return null
    }
}
