/*
 * A country picker. Country codes loaded by the view model are sorted, kept in countryList and
 * passed to the adapter. Every change in the search text is sent to CountryFilter. Choosing a
 * character in the side index scrolls to the first adapter row whose group begins with that
 * character. chineseFlag decides whether the zh or en details are used. All helpers are lazy and
 * are built on first use.
 */
package com.game.mail.models.local

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.LinearLayoutManager
import com.game.mail.R
import com.game.mail.base.BaseBindingActivity
import com.game.mail.databinding.ActivityLocalBinding
import com.game.mail.models.im.CountrySortComparator
import com.game.widget.CharIndexView
import app.mail.core.isChinese

class LocalActivity : BaseBindingActivity<ActivityLocalBinding>() {
    override fun getLayoutId(): Int =
        R.layout.activity_local

    /**
     * Evaluated once on first access, so a locale change later in this activity's life is not
     * seen.
     */
    val chineseFlag by lazy {
        isChinese()
    }
    val countryList by lazy {
        arrayListOf<CountryCodeBean>()
    }
    val adapter by lazy {
        CountryAdapter(CountrySelectListener(this))
    }
    private val comparator by lazy {
        CountrySortComparator(this, 1)
    }
    private val filter by lazy {
        CountryFilter(this)
    }

    override fun initViews(bundle: Bundle?) {
        binding.titleBar.setOnBackClickListener {
            finish()
        }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Runs on every keystroke; null text becomes an empty string before filtering.
                filter.filter(s?.toString() ?: "")
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        binding.etSearch.setOnEditorActionListener(
            SearchActionListener(this)
        )
        binding.rvCountry.adapter = adapter
        binding.charIndexView.setOnCharIndexChangedListener(object : CharIndexView.OnCharIndexChangedListener {
            override fun onTouchChanged() {
            }

            override fun onCharSelected(char: Char) {
                // Walks the adapter's own list, so the index found is a row position in the
                // adapter.
                for ((index, item) in adapter.countries.withIndex()) {
                    // Takes the first character of group in the current language; an empty group
                    // would throw here.
                    val zhChar = (if (chineseFlag) {
                        item.zh
                    } else {
                        item.en
                    }).group[0]
                    if (zhChar == char) {
                        val layoutManager = binding.rvCountry.layoutManager
                        if (layoutManager is LinearLayoutManager) {
                            // An offset of 0 puts the matched row at the top. Other layout manager
                            // types are not scrolled.
                            layoutManager.scrollToPositionWithOffset(index, 0)
                        }
                        // Stops at the first match; if no group starts with the character, nothing
                        // scrolls.
                        return
                    }
                }
            }

        })
        // Each emission is sorted with the comparator, replaces countryList and is pushed to the
        // adapter as a whole list.
        viewModel.loadCountryCodes().observe(this) { latestList ->
            val finalCountries = latestList.sortedWith(comparator)
            // The list is cleared before refilling, so repeated emissions replace entries instead
            // of adding duplicates.
            countryList.clear()
            countryList.addAll(finalCountries)
            adapter.updateEntireList(countryList)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
