/*
 * Re-evaluates the poster's send-enabled state each time it is invoked.
 */
package com.game.mail.models.poster

class PosterRefreshLambda(
    private val poster: PosterActivity
) : Function0<Unit> {

    override fun invoke() {
        poster.updateSendEnabled()
    }
}
