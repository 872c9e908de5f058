/*
 * Handles a nickname update's result string, showing any non-empty value unchanged as the toast.
 * Otherwise it dismisses the dialog and shows the new nickname on index's text and avatar views.
 * If the viewed account is the session's current one, it also updates the cached nickname fields
 * and posts an AvatarEvent for value.account, then toasts the success string.
 */
package com.game.mail.models.account.detail

import androidx.appcompat.app.AlertDialog
import com.game.mail.room.entity.AccountEntity
import com.game.mail.utils.UiUtils
import bus.EventBus
import event.AvatarEvent
import app.mail.core.AccountSession
import app.mail.core.AppState

class NicknameUpdateHandler(
    private val target: AlertDialog,
    private val index: AccountDetailActivity,
    private val nickname: String,
    private val value: AccountEntity,
) : Function1<String, Unit> {

    override fun invoke(result: String) {
        var message = result
        // An empty result means the nickname was saved.
        if (message.isEmpty()) {
            target.dismiss()
            index.binding.tvNickname.setText(nickname)
            index.binding.avatarView.setText(nickname)

            if (AccountSession.currentAccount.accountEntity.accountId == index.accountId) {
                AccountSession.currentAccount.accountEntity.nickname = nickname
                AccountSession.currentAccount.mailAccountEntity?.accountNickName = nickname
                EventBus.get("AvatarEvent").post(AvatarEvent(value.account))
            }

            message = AppState.language.modifySuccessStr
        }
        UiUtils.showToast(message)
    }
}
