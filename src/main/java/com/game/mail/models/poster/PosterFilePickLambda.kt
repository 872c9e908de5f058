/*
 * Opens the file picker, limited to images when mediaOnly is true and to any type otherwise.
 */
package com.game.mail.models.poster

class PosterFilePickLambda(
    private val poster: PosterActivity
) : Function1<Boolean, Unit> {

    override fun invoke(mediaOnly: Boolean) {
        poster.filePickLauncher.launch(if (mediaOnly) "image/*" else "*/*")
    }
}
