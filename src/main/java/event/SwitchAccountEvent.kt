package event

import com.game.mail.room.entity.AccountView

/** Posted on "SwitchAccountEvent" when the current account changes; account is the new one. */
class SwitchAccountEvent(val account: AccountView?)
