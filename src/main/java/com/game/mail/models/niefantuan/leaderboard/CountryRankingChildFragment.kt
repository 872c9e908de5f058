/*
 * Shows one country's ranking list in a RecyclerView. On view creation it reads a country code
 * from the arguments and observes the view model's ranking LiveData. A successful response
 * replaces all of the adapter's rows; any other error code goes to the shared error message
 * helper. The observer is bound to the view lifecycle, so updates stop once the view is destroyed.
 */
package com.game.mail.models.niefantuan.leaderboard

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.game.mail.R
import com.game.mail.databinding.FragmentNieFanTuanTotalLeaderboardChildBinding
import com.game.mail.models.account.setting.SettingHelpers
import com.game.mail.models.niefantuan.NieFanTuanViewModel
import com.game.mail.models.register.fragment.NavigableFragment
import com.game.mail.net.response.BaseResponse

class CountryRankingChildFragment : NavigableFragment<FragmentNieFanTuanTotalLeaderboardChildBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_nie_fan_tuan_total_leaderboard_child

    val nieFanTuanViewModel by viewModels<NieFanTuanViewModel>()

    val adapter = LeaderboardAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.setAdapter(adapter)

        // A missing argument becomes an empty string, which is still passed to the ranking
        // request.
        val countryCode = arguments?.getString("countryCode").orEmpty()
        nieFanTuanViewModel.getIntegralRankingSuspend(countryCode).observe(viewLifecycleOwner) { res ->
            if (res.error_code == BaseResponse.CODE_SUCCESS) {
                // Null data clears the list instead of leaving the rows from an earlier response
                // on screen.
                val data = res.data ?: emptyList()
                adapter.items.clear()
                adapter.items.addAll(data)
                // A full refresh is needed because each row's rank badge comes from its position,
                // so every row must rebind when the list changes.
                adapter.notifyDataSetChanged()
            } else {
                SettingHelpers.showErrorMessage(res, BaseResponse, res.error_code)
            }
        }
    }

    companion object {

        const val INITIAL_VALUE = 0

    }

}
