/*
 * Looks up the contact stored for a mail address and emits it, possibly null, into the caller's
 * LiveData scope.
 */
package com.game.mail.models.mail

import androidx.lifecycle.LiveDataScope
import com.game.mail.room.entity.ContractEntity
import app.mail.dao.getContractByAddressWithDefaults

suspend fun MailViewModel.getContractByMailAddress(liveDataScope: LiveDataScope<ContractEntity?>, mailAddress: String) {
    liveDataScope.emit(accountDao.getContractByAddressWithDefaults(mailAddress))
}
