/*
 * Shows the country ranking as a list: it attaches a CountryAdapter, observes the ranking from the
 * view model, and on success replaces the adapter's items with the response data. Any other error
 * code goes to the error helper and leaves the rows shown so far in place.
 */
package com.game.mail.models.niefantuan.leaderboard.country

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.game.mail.R
import com.game.mail.databinding.FragmentNieFanTuanAreaLeaderboardBinding
import com.game.mail.models.account.setting.SettingHelpers
import com.game.mail.models.niefantuan.NieFanTuanViewModel
import com.game.mail.models.register.fragment.NavigableFragment
import com.game.mail.net.response.BaseResponse

/** 国家排行榜 viewModel:NieFanTuanViewModel*/
class CountryLeaderboardFragment : NavigableFragment<FragmentNieFanTuanAreaLeaderboardBinding>() {

    private val viewModel: NieFanTuanViewModel by viewModels()

    override fun getLayoutId(): Int {
        return R.layout.fragment_nie_fan_tuan_area_leaderboard
    }

    /**
     * Held by the fragment rather than the view, so a recreated view gets the same adapter with
     * its earlier rows until new data arrives.
     */
    private val adapter = CountryAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.recyclerView.adapter = adapter

        viewModel.countryRanking().observe(viewLifecycleOwner) { response ->
            if (response.error_code != BaseResponse.CODE_SUCCESS) {
                SettingHelpers.showErrorMessage(response, BaseResponse.Companion, response.error_code)
                return@observe
            }
            // Null data clears the list instead of keeping old rows.
            val list = response.data ?: emptyList()
            adapter.items.clear()
            adapter.items.addAll(list)
            // A full refresh, since the whole list is replaced.
            adapter.notifyDataSetChanged()
        }
    }

}
