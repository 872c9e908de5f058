/*
 * Runs a mail search screen with three parts: a tab strip tied to a pager of result pages, a
 * search field, and a list of past keywords. The tab titles come from the observed language, so
 * the pager adapter and the tab navigator are rebuilt each time the language emits. History rows
 * live in one mutable list that the history adapter reads. Deleting, re-searching and adding
 * entries each change that list in place and then notify the adapter at the same position. Running
 * a search stores the keyword on the view model, starts the mail search and records the keyword in
 * history.
 */
package com.game.mail.models.search

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.game.mail.R
import com.game.mail.base.BaseBindingActivity
import com.game.mail.databinding.ActivitySearchBinding
import com.game.mail.dialogfragment.DialogClickListener
import kotlinx.coroutines.launch
import com.game.mail.extension.postOnLayout
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.room.entity.SearchHistoryEntity
import com.game.mail.utils.UiUtils
import com.game.mail.utils.MailUtils
import app.mail.core.AccountSession
import app.mail.core.AppState
import net.lucode.hackware.magicindicator.TabPageChangeListener
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class SearchActivity : BaseBindingActivity<ActivitySearchBinding>() {
    private val searchViewModel: SearchViewModel by viewModels()
    /**
     * The adapter reads this list by reference, so every change to it has to be followed by the
     * matching notify call, or the rows and their positions go stale.
     */
    private val history: MutableList<SearchHistoryEntity> = mutableListOf()
    override fun getLayoutId(): Int = R.layout.activity_search

    override fun initViews(savedInstanceState: Bundle?) {
        viewModel.language.observe(this) { language ->
            val flags = listOf(
                language.sendSearchStr,
                language.inboxSearchStr,
                language.themStr,
                language.allSearchStr
            )
            // The order of flags sets the page order and the tab order, and both strips stay
            // aligned because they use the same list.
            binding.viewPager.adapter = SearchPagerAdapter(this, flags)
            val indicator = CommonNavigator(this)
            indicator.scrollPivotX = 0.35F
            indicator.isAdjustMode = true
            indicator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return flags.size
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    return WrapPagerIndicator(context).apply {
                        // dp2 holds the screen width in pixels and dp3 is 38dp taken off it. For
                        // example, with a 1080px width and a 3x conversion, ((1080 - 114) / 4 -
                        // 72) / 2 gives 84 with integer division.
                        val dp2 = context.resources.displayMetrics.widthPixels
                        val dp3 = MailUtils.dpToPx(38f)

                        roundRadius = MailUtils.dpToPx(8f).toFloat()
                        // a quarter of the usable width per tab, minus the tab's own width, split to both sides
                        horizontalPadding =
                            ((dp2 - dp3) / 4 - MailUtils.dpToPx(24f)) / 2
                        fillColor = Color.parseColor("#ffffff")
                    }
                }

                override fun getTitleView(context: Context, index: Int): SimplePagerTitleView {
                    return SimplePagerTitleView(context).apply {
                        text = flags[index]
                        normalColor = Color.parseColor("#AAAAAA")
                        selectedColor = Color.parseColor("#222222")
                        // Tapping a title moves the pager, and the page change listener registered
                        // below moves the indicator back into step.
                        setOnClickListener { v -> binding.viewPager.setCurrentItem(index) }
                    }
                }
            }
            binding.tabIndicator.navigator = indicator
            val changeListener = TabPageChangeListener(binding.tabIndicator)
            binding.viewPager.registerOnPageChangeCallback(changeListener)
            // The screen opens on the last tab, index 3, built from allSearchStr.
            binding.viewPager.setCurrentItem(flags.size - 1)

        }

        // i is the row position and t is its entity. The entry is deleted from storage and from
        // the list in every case. Only when isSearch is false is its keyword put back into the
        // field and searched again, and that search adds it back at the top if the store reports
        // success.
        val adapter = SearchHistoryAdapter(history) { _, i, t, isSearch ->
            searchViewModel.viewModelScope.launch { DeleteHistoryFlow(searchViewModel, t).invoke() }
            history.removeAt(i)
            binding.rvSearchHistory.adapter?.notifyItemRemoved(i)
            if (!isSearch) {
                val keyword = t.keyword
                binding.etSearch.setText(keyword)
                // Clearing focus calls the focus listener below, which hides the history list and
                // the keyboard before the search runs.
                binding.etSearch.clearFocus()
                search(keyword)
            }
        }

        binding.rvSearchHistory.adapter = adapter

        binding.statusBarView?.postOnLayout()
        binding.btnCancel.setOnClickListener(DialogClickListener(this, 8))
        // A focused field shows the history list, and losing focus hides both the list and the
        // soft keyboard.
        binding.etSearch.onFocusChangeListener = View.OnFocusChangeListener { v, focus ->
            if (focus) {
                binding.rvSearchHistory.setVisibleOrGone(true)
            } else {
                binding.rvSearchHistory.setVisibleOrGone(false)
                val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                manager?.hideSoftInputFromWindow(
                    binding.etSearch.getWindowToken(),
                    0
                )
            }
        }
        binding.etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val keyword = binding.etSearch.getText().toString()
                    // An empty keyword shows a tip and returns true to mark the action handled. No
                    // search is started and nothing goes into history.
                    if (keyword.isEmpty()) {
                        UiUtils.showToast(AppState.language.searchTipStr)
                        return true
                    }
                    search(keyword)
                    return false
                }
                return false
            }
        })
        // Focus is asked for at startup so that the history list is visible at once.
        binding.etSearch.requestFocus()

        val liveData =
            liveData { SearchHistoryEmitter(searchViewModel, AccountSession.savedAccount).emitHistory(this) }
        // Each emission replaces the whole list, so the entire data set is reported as changed.
        liveData.observe(this) { data ->
            history.clear()
            history.addAll(data)
            binding.rvSearchHistory.adapter?.notifyDataSetChanged()
        }
    }

    private fun search(keyword: String) {
        searchViewModel.keyword = keyword
        searchViewModel.viewModelScope.launch { SearchMailCoroutine(searchViewModel, keyword).run(this) }
        val liveData = liveData { AddHistoryFlow(searchViewModel, keyword).invoke(this) }
        // A new observer is added for each search, bound to this activity's lifecycle. The keyword
        // goes in at position 0 only when the result is positive, so an entry is added only when
        // the stored result is greater than zero.
        liveData.observe(this) { result ->
            if (result > 0) {
                history.add(0, SearchHistoryEntity(keyword))
                binding.rvSearchHistory.adapter?.notifyItemInserted(0)
            }
        }
    }

    companion object {
        const val initialIndex = 0
    }
}
