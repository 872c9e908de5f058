/*
 * Builds or updates the stored MailAccountEntity from a login's CommonBean and an optional
 * RegisterResponse. Missing token and secret fall back to the stored values, then to the current
 * session's values.
 */
package com.game.mail.models.login

import com.game.mail.net.response.CommonBean
import com.game.mail.net.response.RegisterResponse
import com.game.mail.room.entity.MailAccountEntity
import app.mail.dao.MailDao
import app.mail.core.AccountSession

suspend fun makeMailAccountEntity(
    common: CommonBean?,
    data: RegisterResponse?,
    database: MailDao
): MailAccountEntity? {
    // Without common data there is no uid to look up, so nothing is built.
    if (common == null) {
        return null
    }
    val basicInfo = common.data.user_info.basic_info
    val mailAccount: MailAccountEntity =
        database.getMailAccountByUid(basicInfo.uid) ?: MailAccountEntity()
    // Fallback order: the response value, then the stored non-empty value, then the current
    // account's value, then "".
    mailAccount.token =
        data?.token ?: mailAccount.token.ifEmpty {
            AccountSession.getCurrentAccount().mailAccountEntity?.token ?: ""
        }
    mailAccount.secret =
        data?.secret ?: mailAccount.secret.ifEmpty {
            AccountSession.getCurrentAccount().mailAccountEntity?.secret ?: ""
        }
    LoginHelperUtils.copyBasicInfo(mailAccount, basicInfo)
    // The welcome-mail flag changes only when registration data exists, set to the inverse of
    // first_login.
    mailAccount.isReadWelcomeMail =
        if (data == null) mailAccount.isReadWelcomeMail else !data.first_login
    mailAccount.mailAddress = ""
    for (info in common.data.user_info.mail_boxes) {
        if (info.system_rand == 1) mailAccount.randomAddress = info.mail_address
        // The first mailbox fills the address fields, and a later mailbox with type 2 replaces
        // them. For boxes of type 1 then 2, the type-2 box wins, and mainMailAddress takes the
        // type-1 address.
        if (mailAccount.mailAddress.isEmpty() || info.mail_type == 2) {
            mailAccount.mailAddress = info.mail_address
            mailAccount.mailType = info.mail_type
            mailAccount.uid = info.uid
            mailAccount.mailCreatedAt = info.created_at
        }
        if (info.mail_type == 1) mailAccount.mainMailAddress = info.mail_address
    }
    return mailAccount
}
