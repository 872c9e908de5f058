/*
 * Sends a composed mail through the account helper and updates local state from the result. After
 * a successful send, each linked contract gets its last-mail date set to now and is updated, or
 * inserted when no row matched. A mail with delayed operation 7 then gets status 0. A failed send,
 * or any exception, sets the mail status to 1 and returns false.
 */
package com.game.mail.viewmodel

import app.mail.core.AccountSession
import com.game.mail.room.entity.MailDetailInfo

internal class SendMailContinuation(
    private val configViewModel: ConfigViewModel,
    private val mailDetailInfo: MailDetailInfo
) {

    suspend operator fun invoke(): Boolean {
        return try {
            val result = configViewModel.imapAccountHelper.sendMail(mailDetailInfo)
            if (result) {
                val contracts = mailDetailInfo.contracts
                if (contracts.isNotEmpty()) {
                    contracts.forEach {
                        // Entries without a contract entity are skipped.
                        val contractEntity = it.contractEntity ?: return@forEach
                        contractEntity.lastMailDate = System.currentTimeMillis()
                        try {
                            val dao = configViewModel.accountDao
                            val row = dao.updateContractNicknameAndMailDate(
                                contractEntity.lastMailDate,
                                contractEntity.mailAddress,
                                contractEntity.nickName,
                                AccountSession.savedAccount
                            )
                            // Zero updated rows means the address is not yet stored for this
                            // account, so the contract is added. A database error for one contract
                            // is ignored and the loop goes on.
                            if (row == 0) {
                                dao.insertContract(contractEntity)
                            }
                        } catch (e: java.lang.Exception) {

                        }
                    }
                }

                // With delayed operation 7 the stored mail is kept and its status set to 0.
                // Otherwise the local copy is kept as it is: the send job moves it to the local sent folder.
                if (mailDetailInfo.mailEntity.delayedOperation == 7) {
                    ConfigViewModel.updateMailStatus(
                        0,
                        mailDetailInfo.mailEntity.mailId,
                        configViewModel,
                        mailDetailInfo.mailEntity.json
                    )
                }
            } else {
                ConfigViewModel.updateMailStatus(
                    1,
                    mailDetailInfo.mailEntity.mailId,
                    configViewModel,
                    mailDetailInfo.mailEntity.json
                )
            }
            // The send result is returned as is; the status updates do not change it.
            result
        } catch (e: Exception) {
            e.printStackTrace()
            ConfigViewModel.updateMailStatus(
                1,
                mailDetailInfo.mailEntity.mailId,
                configViewModel,
                mailDetailInfo.mailEntity.json
            )
            false
        }
    }
}
