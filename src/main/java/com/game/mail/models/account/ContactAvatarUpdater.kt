/*
 * Writes a contact's avatar path and color for one account through the view model's account DAO,
 * scoped to the saved session account, and turns the affected-row count into a message.
 */
package com.game.mail.models.account

import app.mail.core.AccountSession
import app.mail.core.AppState
import kotlinx.coroutines.CoroutineScope

/**
 * 联系人头像更新器
 *
 *   - 构造时传入 [color]、[viewModel]、[avatarPath]、[account]
 *   - 调用 [invoke] 时：
 *     1. 通过 viewModel 的 accountDao 更新头像记录
 *     2. 根据返回值：>0 返回空字符串（成功），否则返回保存失败提示
 */
class ContactAvatarUpdater(
    private val color: Int,
    private val viewModel: AccountViewModel,
    private val avatarPath: String,
    private val account: String
) {

    suspend operator fun invoke(scope: CoroutineScope): String {
        val dao = viewModel.accountDao
        val result = dao.updateContractAvatar(
            avatarPath,
            color,
            account,
            AccountSession.savedAccount
        )
        // An empty string means success; a count of zero or less yields the localized save-failure
        // tip.
        return if (result > 0) "" else AppState.language.getSaveFailTipStr()
    }
}
