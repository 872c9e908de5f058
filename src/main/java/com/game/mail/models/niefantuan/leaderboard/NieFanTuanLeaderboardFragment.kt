/*
 * Hosts two leaderboard pages in a ViewPager2: the total ranking at position 0 and the country
 * leaderboard at position 1. Tab titles come from the app's current language strings. The back and
 * rule icons delegate their clicks to shared listener classes, each created with an integer code.
 * The tab strip and the pager each push a selection change into the other, so tapping a tab and
 * swiping a page stay matched.
 */
package com.game.mail.models.niefantuan.leaderboard

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.game.mail.R
import com.game.mail.databinding.FragmentNieFanTuanLeaderboardBinding
import com.game.mail.extension.postOnLayout
import com.game.mail.models.account.detail.ClickDispatcher
import com.game.mail.models.mail.detail.DetailActionClickListener
import com.game.mail.models.niefantuan.leaderboard.country.CountryLeaderboardFragment
import com.game.mail.models.register.fragment.NavigableFragment
import com.flyco.tablayout.listener.OnTabSelectListener

class NieFanTuanLeaderboardFragment : NavigableFragment<FragmentNieFanTuanLeaderboardBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_nie_fan_tuan_leaderboard

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.vStatusBar.postOnLayout()

        binding.ivBack.setOnClickListener(ClickDispatcher(this, 4))

        binding.ivRule.setOnClickListener(DetailActionClickListener(this, 2))

        // The titles are read once, when the view is created, and each is null if the language
        // value isn't loaded yet. The page count depends only on the array length, so there are
        // always two pages.
        val tabs = arrayOf(
            appViewModel.language.value?.fanTuanNumberStr,
            appViewModel.language.value?.areaCountStr,
        )

        binding.viewPager.setAdapter(object : FragmentStateAdapter(this@NieFanTuanLeaderboardFragment) {
            override fun createFragment(position: Int): Fragment {
                // Any position other than 0 gets the country page.
                return if (position == 0) TotalLeaderboardFragment() else CountryLeaderboardFragment()
            }

            override fun getItemCount(): Int {
                return tabs.size
            }
        })

        // Keep the tab strip and the pager in sync in both directions
        binding.tabLayout.setTabData(tabs)
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {

            override fun onTabSelect(position: Int) {
                binding.viewPager.currentItem = position
            }

            // Tapping the tab that is already selected does nothing.
            override fun onTabReselect(position: Int) {
            }

        })
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // A swipe updates the highlighted tab here, while a tab tap reaches the pager
                // through onTabSelect above.
                binding.tabLayout.currentTab = position
            }
        })
    }

    companion object {

        const val INITIAL_TAB = 0

    }

}
