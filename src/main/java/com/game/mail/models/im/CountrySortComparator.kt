package com.game.mail.models.im

import app.mail.core.isChinese
import com.game.mail.models.local.CountryCodeBean
import com.game.mail.models.local.CountryDetailBean
import com.game.mail.models.local.LocalActivity

/**
 * Type 0 delegates to the comparison function held in [source]; any other type sorts
 * country codes for the [LocalActivity] held in [source] by group, then by letter.
 */
class CountrySortComparator(val source: Any, val type: Int) : Comparator<Any?> {
    override fun compare(p0: Any?, p1: Any?): Int {
        return when (type) {
            // Throws ClassCastException unless source is a two-argument function whose result is a
            // Number.
            0 -> ((source as (Any?, Any?) -> Any?).invoke(p0, p1) as Number).toInt()
            else ->
            {
                val localActivity = source as LocalActivity
                val bean = p0 as CountryCodeBean
                val bean1 = p1 as CountryCodeBean
                // Both sides use the same locale's details, so groups and letters come from one
                // language.
                val country: CountryDetailBean = if (isChinese()) bean.zh else bean.en
                val countryDetailBean: CountryDetailBean = if (isChinese()) bean1.zh else bean1.en
                // Equal groups fall back to comparing letters; otherwise letters are ignored and
                // groups decide.
                val group =
                    if (country.group.equals(countryDetailBean.group)) country.letter else country.group
                val group2 =
                    if (country.group.equals(countryDetailBean.group)) countryDetailBean.letter else countryDetailBean.group
                group.compareTo(group2)
            }
        }

    }
}
