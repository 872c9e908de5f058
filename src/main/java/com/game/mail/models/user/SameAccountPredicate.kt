/*
 * Tests whether an account view belongs to the given account entity by comparing accountId only;
 * all other fields are ignored.
 */
package com.game.mail.models.user

import com.game.mail.room.entity.AccountEntity
import com.game.mail.room.entity.AccountView

class SameAccountPredicate(private val accountEntity: AccountEntity) : (AccountView) -> Boolean {

   override operator fun invoke(accountView: AccountView): Boolean {
      return accountView.accountEntity.accountId == accountEntity.accountId
   }
}
