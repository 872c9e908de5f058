/*
 * Uploads the current step count together with the account UIDs. It exits early when the current
 * account token is null or empty, then reads the step count on the IO dispatcher. It encrypts the
 * comma-joined UID list with the token, signs the step, one letter and the UIDs with MD5, and
 * calls setStepNumber. Any exception from encryption or the call is swallowed.
 */
package com.game.mail.models.login

import mail.api.MailApi
import com.game.mail.utils.MailUtils
import app.mail.core.AccountSession
import app.mail.core.MailCrypto
import app.mail.dao.MailDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * UploadStepCoroutine - 上传步数协程工具类
 * 
 * 本类负责将步数上传到服务器，包括：
 * 1. 获取步数
 * 2. 获取账号 UID 列表
 * 3. 对数据进行加密和签名
 * 4. 调用 API 上传步数数据
 * 
 * 当前账号 token 为空时不上传。
 */
class UploadStepCoroutine(
    private val apiService: MailApi,
    private val database: MailDao
) {
    
    /**
     * 执行上传步数流程
     */
    suspend operator fun invoke() {
        val token = AccountSession.getCurrentAccount().mailAccountEntity?.token ?: ""
        
        // Token 为空则不执行上传
        if (token.isEmpty()) {
            return
        }

        // 在 IO 线程获取当前步数
        val currentStep = withContext(Dispatchers.IO) {
            getStepCoroutine(database)
        }

        // 获取账号 UID 列表
        val accounts = database.getMailAccountUids();
        // UIDs 3 and 7 become "3,7", and an empty list gives an empty string.
        val uidList = accounts.joinToString(",")

        // Letter choice worked through: for step 1234 the last character '4' has code 52, and 52 %
        // 4 = 0 picks "s", so the MD5 input is "1234s" followed by the UID list.
        try {
            val uidEncode = MailCrypto.encrypt(uidList, token).replace("+", "\$\$\$", false);

            // 生成签名，混入由步数末位字符选出的 "step" 中的一个字母
            val signature = MailUtils.md5Hex(
                "" + currentStep + "step"[currentStep.toString().last().code % 4] + uidList
            );

            // 调用 API 上传步数数据，token 在此处重新读取
            val response = apiService.setStepNumber(
                uidEncode,
                currentStep,
                signature,
                AccountSession.getCurrentAccount().mailAccountEntity?.token ?: ""
            )
        } catch (e: Exception) {
            // 忽略上传失败的异常，不影响其他业务流程
        }
    }
}
