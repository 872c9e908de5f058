/*
 * Room row of an own-backend account, one per uid. AccountEntity.gameUID points here and
 * AccountView left-joins it, so deleting this row keeps the account in the view with a null
 * backend part. accountNickName is the fallback for AccountView.nickname when the mailbox nickname
 * is empty. isVip reads vipId: 1 or more counts as VIP, while 0 or a negative value does not.
 * equals is not overridden, so instances compare by identity.
 */
package com.game.mail.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An account of the own backend (game mail), keyed by its uid.
 */
@Entity
class MailAccountEntity() {
    /**
     * Uid of the account on the own backend, the key
     */
    @PrimaryKey
    var uid: Long = 0

    /**
     * Country code of the bound mobile number
     */
    var countryCode: String = ""

    /**
     * Bound mobile number
     */
    var mobile: String = ""

    /**
     * Nickname of the account
     */
    var accountNickName: String = ""

    /**
     * Real name
     */
    var realName: String = ""

    /**
     * Whether the real name is confirmed
     */
    var rnConfirmed: Int = 0

    var sex: Int = 0

    /**
     * Background colour of the letter avatar
     */
    var iconColor: String = ""

    /**
     * Avatar url
     */
    var icon: String = ""

    var weChat: String = ""

    var qq: String = ""

    /**
     * VIP level, 0 for none
     */
    var vipId: Int = 0

    /**
     * Time of the last password change
     */
    var updatePwdAt: Long = 0

    /**
     * End of the VIP period
     */
    var vipExpireAt: Long = 0

    var accountCreatedAt: Long = 0

    /**
     * Mail address of the account
     */
    var mailAddress: String = ""

    /**
     * Main address when mailAddress is an alias
     */
    var mainMailAddress: String = ""

    var mailType: Int = 0

    var randomAddress: String = ""

    var mailCreatedAt: Long = 0

    /**
     * Session token of the backend
     */
    var token: String = ""

    /**
     * Secret the backend handed out with the token
     */
    var secret: String = ""

    /**
     * Whether the welcome mail was read
     */
    var isReadWelcomeMail: Boolean = false

    /**
     * Safety switch, 1 on
     */
    var safeSwitch: Int = 0

    /**
     * Long-login switch, 1 on
     */
    var longSwitch: Int = 0

    var longRecord: Int = 0

    override fun toString(): String {
        return "MailAccountEntity(uid=$uid, countryCode=$countryCode, mobile=$mobile, accountNickName=$accountNickName, realName=$realName, rnConfirmed=$rnConfirmed, sex=$sex, iconColor=$iconColor, icon=$icon, weChat=$weChat, qq=$qq, vipId=$vipId, updatePwdAt=$updatePwdAt, vipExpireAt=$vipExpireAt, accountCreatedAt=$accountCreatedAt, mailAddress=$mailAddress, mainMailAddress=$mainMailAddress, mailType=$mailType, randomAddress=$randomAddress, mailCreatedAt=$mailCreatedAt, token=$token, secret=$secret, isReadWelcomeMail=$isReadWelcomeMail, safeSwitch=$safeSwitch, longSwitch=$longSwitch, longRecord=$longRecord)"
    }

    // Callers: dialog/ClickHandler, dialogfragment/DialogClickListener, SignManagerActivity, AccountDetailActivity,
    // AppItemClickHandler, ViewClickHandler.
    /** Whether the account holds a VIP level ([vipId] 0 is none). */
    val isVip: Boolean get() = vipId > 0
}
