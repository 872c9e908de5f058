/*
 * Writes a sending state into a mail's stored json. It parses the existing json or starts fresh,
 * sets "state", saves the result through updateMailJson and logs the returned row value.
 */
package com.game.mail.viewmodel

import com.game.mail.utils.UiUtils
import org.json.JSONObject

class UpdateSendingCoroutine(private val state: Int, private val mailId: Long, private val viewModel: ConfigViewModel, private val jsonStr: String) :
    Coroutine<Unit> {
    override suspend fun run() {
        // Empty or unparsable json becomes an empty object, so the update always goes ahead. Valid
        // json keeps its other keys and only "state" is overwritten.
        val json = if (jsonStr.isEmpty()) {
            JSONObject()
        } else {
            try {
                JSONObject(jsonStr)
            } catch (e: Exception) {
                JSONObject()
            }
        }
        json.put("state", state)
        val row = viewModel.accountDao.updateMailJson(mailId, json.toString())
        UiUtils.logDebug("update $mailId sending state to ${row}")

    }
}
