/*
 * Works as an Android Filter. performFiltering builds the matches off the UI thread from a copy of
 * the activity's countries, and publishResults hands them to the adapter on the UI thread.
 */
package com.game.mail.models.local

import android.widget.Filter
import java.util.Locale

/**
 * Filters LocalActivity's loaded countries by name (in the language shown), letter or calling
 * code; an empty query shows them all.
 */
class CountryFilter(
    private val activity: LocalActivity
) : Filter() {

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val all = ArrayList(activity.countryList)
        // A null or blank query becomes "" after trimming and lowercasing.
        val key = constraint?.toString()?.trim()?.lowercase(Locale.ROOT) ?: ""
        // A country matches if its name contains the key, its letter starts with it, or its code
        // starts with the key minus a leading "+". For example, "+44" matches codes 44 and 440.
        val data = if (key.isEmpty()) all else all.filter {
            val detail = if (activity.chineseFlag) it.zh else it.en
            detail.displayCountry.lowercase(Locale.ROOT).contains(key) ||
                    detail.letter.lowercase(Locale.ROOT).startsWith(key) ||
                    it.code.toString().startsWith(key.removePrefix("+"))
        }
        return FilterResults().apply {
            values = data
            count = data.size
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        // A missing or non-list result clears the shown list.
        activity.adapter.updateEntireList(results?.values as? List<CountryCodeBean> ?: emptyList())
    }
}
