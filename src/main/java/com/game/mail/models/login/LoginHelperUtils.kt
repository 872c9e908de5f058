/*
 * Holds two login helpers that share no state. saveAccount moves the account save onto the IO
 * dispatcher and returns the LoginResult produced by authMailLiveDataCoroutine. copyBasicInfo
 * fills a MailAccountEntity in place from a BasicInfoData and converts the three timestamp fields
 * from seconds to milliseconds.
 */
package com.game.mail.models.login

import com.game.mail.net.response.BasicInfoData
import com.game.mail.net.response.CommonBean
import com.game.mail.net.response.RegisterResponse
import com.game.mail.room.entity.AccountEntity
import com.game.mail.room.entity.MailAccountEntity
import app.mail.dao.MailDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * LoginHelperUtils - 登录辅助工具类
 * 
 * 提供登录过程中需要的通用工具方法：
 * 1. saveAccount - 保存账号到数据库（使用协程）
 * 2. copyBasicInfo - 复制用户基本信息
 */
object LoginHelperUtils {

    /**
     * 保存账号到数据库
     * 
     * 使用 Kotlin 协程在 IO 线程中执行账号保存操作。
     * 
     * @param database MailDao 实例
     * @param accountEntity 账号实体对象
     * @param response 注册响应对象（可为 null）
     * @param commonBean 通用响应对象（可为 null）
     * @return LoginResult 登录结果
     */
    suspend fun saveAccount(
        database: MailDao,
        accountEntity: AccountEntity,
        response: RegisterResponse? = null,
        commonBean: CommonBean? = null
    ): LoginResult = withContext(Dispatchers.IO) {
        // Callers suspend instead of blocking while this runs on Dispatchers.IO. response and
        // commonBean pass through unchanged, null included, and the fifth argument is always null
        // here.
        authMailLiveDataCoroutine(database, accountEntity, response, commonBean, null)
    }

    /**
     * 复制基本信息到邮箱账号实体
     * 
     * 将 BasicInfoData 中的用户信息复制到 MailAccountEntity，
     * 时间字段从秒转换为毫秒。
     * 
     * @param mailAccountEntity 目标邮箱账号实体
     * @param basicInfo 源基本信息对象
     */
    fun copyBasicInfo(mailAccountEntity: MailAccountEntity, basicInfo: BasicInfoData) {
        mailAccountEntity.uid = basicInfo.uid
        mailAccountEntity.countryCode = basicInfo.country_code
        mailAccountEntity.mobile = basicInfo.mobile
        mailAccountEntity.accountNickName = basicInfo.nick_name
        mailAccountEntity.realName = basicInfo.real_name
        mailAccountEntity.rnConfirmed = basicInfo.rn_confirmed
        mailAccountEntity.sex = basicInfo.sex
        // A null icon_color is stored as an empty string, while icon and the other fields are
        // copied exactly as received.
        mailAccountEntity.iconColor = basicInfo.icon_color ?: ""
        mailAccountEntity.icon = basicInfo.icon
        mailAccountEntity.weChat = basicInfo.wechat
        mailAccountEntity.qq = basicInfo.qq
        mailAccountEntity.vipId = basicInfo.vip_id
        // Multiplying by the Long literal 1000L makes the product a Long, so 1,700,000,000 seconds
        // becomes 1,700,000,000,000 milliseconds with no Int overflow; the next two lines follow
        // the same rule.
        mailAccountEntity.updatePwdAt = basicInfo.update_pwd_at * 1000L
        mailAccountEntity.vipExpireAt = basicInfo.vip_expire_at * 1000L
        mailAccountEntity.accountCreatedAt = basicInfo.created_at * 1000L
        mailAccountEntity.safeSwitch = basicInfo.safe_switch
        mailAccountEntity.longSwitch = basicInfo.long_switch
        mailAccountEntity.longRecord = basicInfo.long_record
    }
}
