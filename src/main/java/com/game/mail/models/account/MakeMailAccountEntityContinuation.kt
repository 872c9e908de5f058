/*
 * Builds the stored account entity from a login or register reply, reusing the saved row for the
 * same uid or else starting a new one. Token and secret each come from the reply first, then from
 * the saved row, then from the current session, and fall back to an empty string. The mailbox list
 * then decides which address is shown and which are the main and random ones.
 */
package com.game.mail.models.account

import app.mail.core.AccountSession
import com.game.mail.models.login.LoginHelperUtils
import com.game.mail.net.response.CommonBean
import com.game.mail.net.response.RegisterResponse
import com.game.mail.room.entity.MailAccountEntity

internal suspend fun makeMailAccountEntity(
    viewModel: AccountViewModel,
    common: CommonBean?,
    data: RegisterResponse?
): MailAccountEntity? {
    // A null common is the only case that returns null.
    if (common == null) return null
    val userInfo = common.data.user_info
    val basicInfo = userInfo.basic_info
    val id = basicInfo.uid
    val mailAccount = viewModel.accountDao.getMailAccountByUid(id) ?: MailAccountEntity()
    // For example, with no reply token and an empty saved token, the current session's token is
    // used, or "" if it has none.
    val token = data?.token ?: if (mailAccount.token.isEmpty()) {
        AccountSession.getCurrentAccount().mailAccountEntity?.token ?: ""
    } else {
        mailAccount.token
    }
    mailAccount.token = token
    val secret = data?.secret ?: if (mailAccount.secret.isEmpty()) {
        AccountSession.getCurrentAccount().mailAccountEntity?.secret ?: ""
    } else {
        mailAccount.secret
    }
    mailAccount.secret = secret
    LoginHelperUtils.copyBasicInfo(mailAccount, basicInfo)
    // With a reply, the flag is the opposite of first_login, and without one the saved value
    // stays.
    mailAccount.isReadWelcomeMail = data?.let {
        !it.first_login
    } ?: mailAccount.isReadWelcomeMail
    // Clearing the address makes the loop take the first mailbox, and it stays empty if the list
    // is empty.
    mailAccount.mailAddress = ""
    userInfo.mail_boxes.forEach {
        if (it.system_rand == 1) {
            mailAccount.randomAddress = it.mail_address
        }
        // A type-2 mailbox overrides the first pick, so [type 1 A, type 2 B] gives address B and
        // main address A.
        if (mailAccount.mailAddress.isEmpty() || it.mail_type == 2) {
            mailAccount.mailAddress = it.mail_address
            mailAccount.mailType = it.mail_type
            mailAccount.uid = it.uid
            mailAccount.mailCreatedAt = it.created_at
        }
        if (it.mail_type == 1) {
            mailAccount.mainMailAddress = it.mail_address
        }
    }
    return mailAccount
}
