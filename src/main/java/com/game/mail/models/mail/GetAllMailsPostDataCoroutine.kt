/*
 * Builds a folder's mail list from the store, may prepend a welcome mail and append qualifying
 * drafts, and posts an emptiness flag and the list to LiveData if the coroutine is still active.
 */
package com.game.mail.models.mail

import android.text.TextUtils
import com.game.mail.utils.MailUtils
import com.game.mail.utils.UiUtils.logDebug
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import org.json.JSONObject
import app.mail.core.AccountSession
import app.mail.dao.queryMailsInFolderWithDefaults

suspend fun MailViewModel.getAllMailsPostData(folder: String, local: Boolean) {
    val mails = accountDao.queryMailsInFolderWithDefaults(folder).toMutableList()
    val preferences = AccountSession.currentAccount.mailAccountEntity
    // The welcome mail goes to index 0 only while the account has not read it and counter is 0.
    if (preferences != null && !preferences.isReadWelcomeMail && counter == 0) {
        mails.add(0, MailUtils.buildWelcomeMail())
    }

    //when counter is 2, add local drafts whose state is neither 0 nor 2
    if (counter == 2) {
        accountDao.getDraftMailDetails(AccountSession.savedAccount)
            .filter { draft ->
                val json = draft.mailEntity.json
                if (!TextUtils.isEmpty(json)) {
                    // A draft with empty json or no state key is left out; json that is not a
                    // valid object makes this constructor throw.
                    val jObject = JSONObject(json)
                    if(jObject.has("state")) {
                        val state = jObject.getInt("state")
                        state != 0 && state != 2
                    } else false
                } else false
            }
            .let { mails.addAll(it) }
    }

    logDebug("getAllMails :" + folder + " ,local:" + local + " , isActive :" + currentCoroutineContext().isActive)
    if (currentCoroutineContext().isActive){
        // The flag pair is (list empty, local); details load only on the non-local pass and only
        // when the list has mails.
        flagsLiveData.postValue(Pair(mails.isEmpty(), local))
        if (mails.isNotEmpty()) {
            mailListLiveData.postValue(mails)
            if (!local) addMailDetails(mails)
        }
    }
}
