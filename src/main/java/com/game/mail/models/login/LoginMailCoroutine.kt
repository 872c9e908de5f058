/*
 * Runs the own-mailbox login from a server response. It picks one mailbox into a new account
 * entity, saves it through LoginHelperUtils.saveAccount, and returns the failure result unless the
 * code is 100. On success it uploads the step count, records a success event, clears pending
 * registration preferences when the account matches, schedules sync with the previous UID, and
 * clears the account session cache. Only then does it add mobile and account to the result, so the
 * order of these steps matters to callers reading the result.
 */
package com.game.mail.models.login

import mail.api.MailApi
import app.mail.core.AccountSession
import com.game.mail.net.response.BaseResponse
import com.game.mail.net.response.RegisterResponse
import com.game.mail.utils.MailUtils
import com.game.mail.utils.MailUtils.EventTrackTask
import com.game.mail.utils.PreferenceStore
import com.game.mail.utils.UiUtils
import app.mail.core.AppFlavor
import app.mail.core.MailCrypto
import app.mail.dao.MailDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import service.SyncScheduler

/**
 * LoginMailCoroutine - 登录邮箱流程
 * 
 * 本类实现用户登录邮箱的业务流程，包括：
 * 1. 遍历邮箱列表，提取需要的账号信息
 * 2. 构建 AccountEntity 对象
 * 3. 调用 AuthMailLiveDataCoroutine 保存账号
 * 4. 上传步数到服务器
 * 5. 清理 Guide 页面注册缓存（当登录账号与注册账号一致时）
 * 6. 执行账号相关的后处理操作（后台任务、缓存清理）
 */
class LoginMailCoroutine(
    private val apiService: MailApi,
    private val response: BaseResponse<out RegisterResponse?>,
    private val database: MailDao,
    private val oldUid: Long?
) {
    
    /**
     * 执行登录邮箱流程
     */
    suspend operator fun invoke(): LoginResult {
        // 创建账号实体对象
        val flavor = if (MailUtils.isChinaRegion()) AppFlavor.GAME else AppFlavor.GAME_HW
        val entity = flavor.createAccountEntity()

        val mailBoxes = response.common.data.user_info.mail_boxes
        // The first mailbox fills account, password and gameUID, and any later box with mail_type
        // 2 overwrites them. For boxes [type 1 A, type 2 B] the account is B and parentAccount is
        // A. When several boxes match, the last one wins.
        mailBoxes.forEach { box ->
            if (entity.account.isEmpty()) {
                entity.account = box.mail_address
                // The memo is encrypted with the response secret, which falls back to an empty
                // string when data or secret is null.
                entity.password = MailCrypto.encrypt(box.memo, response.data?.secret ?: "")
                entity.gameUID = box.uid
            } else if (box.mail_type == 2) {
                entity.account = box.mail_address
                entity.password = MailCrypto.encrypt(box.memo, response.data?.secret ?: "")
                entity.gameUID = box.uid
            }
            if (box.mail_type == 1) {
                entity.parentAccount = box.mail_address
            }
        }
        
        // 记录账号保存开始时间（用于埋点统计）
        val start = System.nanoTime()
        
        // 保存账号到数据库并获取登录结果
        val result = LoginHelperUtils.saveAccount(database, entity, response.data, response.common)

        // 判断是否登录成功
        if (result.code != 100) {
            // Elapsed time is nanoseconds divided by 1,000,000, so 250,000,000 ns is reported as
            // "250ms". The error text comes from KEY_TOAST, or is empty when that key is absent.
            val earnMap = mapOf(
                "time_consuming" to "${(System.nanoTime() - start) / 1000000}ms",
                "account" to entity.account,
                "error_message" to (result.data["KEY_TOAST"]?.toString() ?: ""),
                "mail_type" to "own"
            )
            // The event is posted to the main thread. The early return skips the step upload, the
            // preference cleanup, sync scheduling, the cache clear and the extra result fields.
            UiUtils.runOnMainThread(EventTrackTask("LOGIN_MAIL_FAILURE", earnMap))
            return result
        }

        // 上传步数到服务器（在 IO 线程执行）
        withContext(Dispatchers.IO) {
            // This is reached only after a successful save. UploadStepCoroutine returns without
            // uploading when the current session account has no token.
            UploadStepCoroutine(apiService, database).invoke()
        }

        // 记录登录成功事件到埋点统计
        val earnMap = mapOf(
            "time_consuming" to "${(System.nanoTime() - start) / 1000000}ms",
            "account" to entity.account,
            "mail_type" to "own"
        )
        UiUtils.runOnMainThread(EventTrackTask("LOGIN_MAIL_SUCCESS", earnMap))

        // 清理 Guide 页面注册缓存
        // 当登录的账号与之前在 Guide 页注册的账号一致时，清除相关缓存
        var registerAccount = PreferenceStore.getString("STAY_REGISTER_ACCOUNT", "")
        // Only the stored value is lowercased. entity.account is compared exactly as it came from
        // the mailbox list.
        registerAccount = registerAccount.lowercase()
        if (entity.account == registerAccount) {
            // 清除 Guide 页注册的临时数据
            PreferenceStore.remove("STAY_REGISTER_PASSWORD")
            PreferenceStore.remove("STAY_REGISTER_ACCOUNT")
            PreferenceStore.remove("STAY_REGISTER_TIME")
            PreferenceStore.remove("STAY_REGISTER_IS_VIP")
            PreferenceStore.remove("STAY_REGISTER_VIP_PAY_TRADE_NO")
        }

        // 执行账号相关的零散任务
        val appContext = MailUtils.getAppContext()
        // 通知账号变化（传入旧账号 UID）
        SyncScheduler.schedule(appContext, oldUid ?: 0L)
        // 清理缓存
        AccountSession.clearCache()

        // 设置返回数据
        result.data["KEY_MOBILE"] = response.common.data.user_info.basic_info.mobile
        // Both keys are set only on the success path. KEY_MOBILE comes from the response basic
        // info rather than from the chosen mailbox.
        result.data["KEY_ACCOUNT"] = entity.account

        return result
    }
}
