/*
 * Opens the contact list screen with a list of preselected strings and returns what the user
 * picked as parcelables. A cancelled pick gives null, while a confirmed pick can give an empty
 * list.
 */
package com.game.mail.models.contract.list

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract

class ChooseContractContract : ActivityResultContract<List<String>, List<Parcelable>?>() {
    override fun createIntent(context: Context, input: List<String>): Intent {
        val intent = Intent(context, ContractListActivity::class.java)
        // Each input is lowercased, and the result is sent as a String array under "select". For
        // example, ["Li", "WANG"] becomes ["li", "wang"].
        val list = ArrayList<String>(input.size)
        input.forEach {
            list.add(it.lowercase())
        }
        intent.putExtra("select", list.toTypedArray())
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): List<Parcelable>? {
        // On RESULT_OK, a missing intent or a missing "Contract" extra gives an empty list. Any
        // other result code gives null.
        if (resultCode == Activity.RESULT_OK) {
            return intent?.getParcelableArrayExtra("Contract")?.asList() ?: emptyList()
        }
        return null
    }
}
