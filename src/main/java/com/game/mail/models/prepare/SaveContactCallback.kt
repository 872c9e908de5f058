/*
 * Runs once the mobile update returns and ignores the result value, even null. It stores the phone
 * and country code on the in-memory mail account, which is skipped when that account is null, then
 * moves PrepareActivity to its next step.
 */
package com.game.mail.models.prepare

import app.mail.core.AccountSession

/**
 * 保存联系人响应回调：更新账号的手机号和区号后推进到下一步
 */
internal class SaveContactCallback(
    private val activity: PrepareActivity,
    private val phone: String,
    private val countryCode: String
) : (Int?) -> Unit {
    override fun invoke(result: Int?) {
        AccountSession.getCurrentAccount().mailAccountEntity?.mobile = phone
        AccountSession.getCurrentAccount().mailAccountEntity?.countryCode = countryCode
        activity.dismissLoading()
        activity.stepIndex++
        activity.updateStep()
    }
}
