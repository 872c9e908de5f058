package com.game.mail.models.niefantuan.leaderboard

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.game.mail.R
import com.game.mail.databinding.FragmentNieFanTuanTotalLeaderboardBinding
import com.game.mail.models.niefantuan.NieFanTuanViewModel
import com.game.mail.models.register.fragment.NavigableFragment

class TotalLeaderboardFragment : NavigableFragment<FragmentNieFanTuanTotalLeaderboardBinding>() {

    private val viewModel: NieFanTuanViewModel by viewModels()

    override fun getLayoutId(): Int {
        return R.layout.fragment_nie_fan_tuan_total_leaderboard
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The pager and tabs are built only once the country arrives. The language is read once per
        // emission, so later changes to it won't retitle the tabs. A missing value gives an empty
        // title.
        viewModel.getWorldCountry().observe(viewLifecycleOwner) { currentLocation ->

            val titles = arrayOf(
                "${appViewModel.language.value?.areaStr ?: ""} ${currentLocation?.emoji ?: ""}",
                appViewModel.language.value?.theWorldStr ?: ""
            )
            val adapter = LeaderboardPagerAdapter(this, titles, currentLocation)
            binding.viewPager.adapter = adapter

            // Tabs come from the same titles array, so the tab count and order always match the
            // pager's pages.
            val tabData = titles.map { TabTitleCallback(it) }
            binding.tabLayout.setTabData(ArrayList(tabData))

            binding.tabLayout.setOnTabSelectListener(TabSelectListener(this))

            binding.viewPager.registerOnPageChangeCallback(PageChangeSync(this))
        }
    }

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }
}
