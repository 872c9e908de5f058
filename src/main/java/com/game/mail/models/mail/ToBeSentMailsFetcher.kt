/*
 * Emits the saved account's sending mail details into a liveData builder, dropping only those
 * whose stored JSON has a state other than 0 or 2.
 */
package com.game.mail.models.mail

import android.text.TextUtils
import androidx.lifecycle.LiveDataScope
import com.game.mail.room.entity.MailDetailInfo
import app.mail.core.AccountSession
import org.json.JSONObject

class ToBeSentMailsFetcher(
    private val viewModel: MailViewModel
) {
    suspend fun run(liveData: LiveDataScope<List<MailDetailInfo>>) {
        val castList = viewModel.accountDao.getSendingMailDetails(AccountSession.savedAccount)
        // Keeps mails without a stored state, or whose state is 0 or 2
        val filtered = castList.filter { info ->
            val json = info.mailEntity.json
            if (!TextUtils.isEmpty(json)) {
                // Malformed JSON or a non-numeric state throws here uncaught and ends the run
                // before emit. For example, a state of 3 is filtered out while a row with no JSON
                // passes.
                val jsonObject = JSONObject(json)
                if (jsonObject.has("state")) {
                    val state = jsonObject.getInt("state")
                    state == 0 || state == 2
                } else true
            } else true
        }
        liveData.emit(filtered)
    }
}
