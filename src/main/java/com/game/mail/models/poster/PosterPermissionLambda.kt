/*
 * Handles a permission result, calling onPermissionDenied only when the permission was refused.
 */
package com.game.mail.models.poster

class PosterPermissionLambda(
    private val poster: PosterActivity
) : Function1<Boolean, Unit> {

    override fun invoke(isGranted: Boolean) {
        if (!isGranted) poster.onPermissionDenied()
    }
}
