/*
 * Emits the saved account's draft mail details into a liveData builder, dropping only those whose
 * stored JSON has a state other than 0 or 2.
 */
package com.game.mail.models.mail

import android.text.TextUtils
import androidx.lifecycle.LiveDataScope
import com.game.mail.room.entity.MailDetailInfo
import app.mail.core.AccountSession
import org.json.JSONObject

class ToBeSavedDraftsFetcher(
    private val viewModel: MailViewModel
) {
    suspend fun run(liveData: LiveDataScope<List<MailDetailInfo>>) {
        val drafts = viewModel.accountDao.getDraftMailDetails(AccountSession.savedAccount)
        // Keeps mails without a stored state, or whose state is 0 or 2
        val filtered = drafts.filter { info ->
            val json = info.mailEntity.json
            if (!TextUtils.isEmpty(json)) {
                // Malformed JSON or a non-numeric state throws here uncaught, so one bad row fails
                // the whole emission. For example, a state of 1 is dropped while a state of 2 is
                // kept.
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
