/*
 * Applies a picked color id as the avatar, clearing any selected image and file.
 */
package com.game.mail.models.avatar

class AvatarColorCallback(
    private val receiver: AvatarActivity,
) : (Int) -> Unit {

    override fun invoke(colorId: Int) {
        receiver.setAvatar(colorId)
        receiver.imageAdapter.setSelectedImage("")
        receiver.avatarFile = null
    }
}
