/*
 * Builds a mail account entity on the IO dispatcher and falls back to the caller's entity when
 * that returns null. It then runs the authorize-and-save job on IO and emits the job's result.
 */
package com.game.mail.models.account

import androidx.lifecycle.LiveDataScope
import com.game.mail.net.response.CommonBean
import com.game.mail.net.response.RegisterResponse
import com.game.mail.room.entity.AccountEntity
import com.game.mail.room.entity.MailAccountEntity
import com.game.mail.utils.UiUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

 suspend fun LiveDataScope<Any?>.authMailLiveDataFlow(
    context: AccountViewModel,
    userBean: CommonBean?,
    userBase: RegisterResponse?,
    bean: AccountEntity,
    mailAccountEntity: MailAccountEntity?
) {
    UiUtils.logDebug("进行认证:$bean")

    val makeResult = withContext(Dispatchers.IO) {
        makeMailAccountEntity(context, userBean, userBase)
    }

    // The fallback may itself be null, so the job can receive a null mail entity.
    val newMailEntity = makeResult ?: mailAccountEntity
    val startChain = withContext(Dispatchers.IO) {
        AuthMailAndSaveJob(context, bean, newMailEntity).run()
    }

    emit(startChain)
}
