package event

/** Posted on "AvatarEvent" when the avatar or nickname of the account mailAddress changed. */
class AvatarEvent(val mailAddress: String)
