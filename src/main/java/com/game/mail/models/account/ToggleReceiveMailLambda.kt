/*
 * Handles the receive-mail switch on an account row by saving the new state through the view
 * model's DAO on a background coroutine.
 */
package com.game.mail.models.account

import android.view.View
import androidx.lifecycle.viewModelScope
import com.game.mail.room.entity.AccountEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ToggleReceiveMailLambda(
    private val activity: AccountManagerActivity
) : Function4<AccountEntity, Boolean, Int, View, Unit> {
    override fun invoke(
        accountEntity: AccountEntity,
        open: Boolean,
        position: Int,
        view: View
    ) {
        activity.accountViewModel.run {
            // The IO dispatcher keeps the database write off the main thread, and position and
            // view are not used.
            viewModelScope.launch(Dispatchers.IO) {
                // Inside this block, this@run is the account view model.
                openReceiveMail(this@run, accountEntity, open)
            }
        }
    }
}
