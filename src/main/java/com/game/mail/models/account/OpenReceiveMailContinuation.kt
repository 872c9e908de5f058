/*
 * Saves the receive-mail switch for one account, keyed by its account field.
 */
package com.game.mail.models.account

import com.game.mail.room.entity.AccountEntity

/**
 * 修改接收
 */
internal suspend fun openReceiveMail(
    viewModel: AccountViewModel,
    accountEntity: AccountEntity,
    open: Boolean
) {
    viewModel.accountDao.updateAccountReceiveMail(
        accountEntity.account,
        open
    )
}
