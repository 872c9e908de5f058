/*
 * Builds a mail account entity from the common bean and register response, falling back to the
 * passed-in entity when that yields null, and returns the LoginResult from authMailAndSave with
 * the account and DAO.
 */
package com.game.mail.models.login

import app.mail.dao.MailDao
import com.game.mail.net.response.CommonBean
import com.game.mail.net.response.RegisterResponse
import com.game.mail.room.entity.AccountEntity
import com.game.mail.room.entity.MailAccountEntity

suspend inline fun authMailLiveDataCoroutine(appDatabase: MailDao,
       accountEntity: AccountEntity,
       registerResponse: RegisterResponse?,
       commonBean: CommonBean?,
       mailAccountEntity: MailAccountEntity?): LoginResult = authMailAndSave(accountEntity, appDatabase,
    makeMailAccountEntity(commonBean, registerResponse, appDatabase) ?: mailAccountEntity)
