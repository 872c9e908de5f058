/*
 * Saves the given account through LoginHelperUtils using the view model's account DAO, and emits
 * whatever that save returns into the LiveData scope.
 */
package com.game.mail.models.account

import androidx.lifecycle.LiveDataScope
import com.game.mail.models.login.LoginHelperUtils
import com.game.mail.room.entity.AccountEntity

internal class TrueCallbackAdapter(
    private val viewModel: AccountViewModel,
    private val accountEntity: AccountEntity
) {

    suspend fun run(scope: LiveDataScope<Any?>) {
        val result = LoginHelperUtils.saveAccount(
            viewModel.accountDao,
            accountEntity
        )
        scope.emit(result)
    }
}
