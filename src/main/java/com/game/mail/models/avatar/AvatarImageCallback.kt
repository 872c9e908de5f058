/*
 * Applies a picked image as the avatar, clearing any selected color and chosen file.
 */
package com.game.mail.models.avatar

class AvatarImageCallback(
    private val receiver: AvatarActivity
) : (String) -> Unit {

    override fun invoke(image: String) {
        receiver.setAvatar(image = image)
        receiver.colorAdapter.setSelectedColor(null)
        receiver.avatarFile = null
    }
}
