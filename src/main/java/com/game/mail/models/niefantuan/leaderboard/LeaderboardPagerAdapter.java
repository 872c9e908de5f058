/*
 * Builds one CountryRankingChildFragment for each title in the leaderboard pager, passing a
 * "countryCode" string argument. Only page 0 gets a value built from countryInfo. Every other page
 * gets null.
 */
package com.game.mail.models.niefantuan.leaderboard;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.game.mail.models.local.CountryCodeBean;

public final class LeaderboardPagerAdapter extends FragmentStateAdapter {
    public final String[] titles;
    public final CountryCodeBean countryInfo;

    public LeaderboardPagerAdapter(TotalLeaderboardFragment fragment,
                                   String[] titles,
                                   CountryCodeBean countryInfo) {
        super(fragment);
        this.titles = titles;
        this.countryInfo = countryInfo;
    }

    @Override
    public final int getItemCount() {
        return titles.length;
    }

    @Override
    public final Fragment createFragment(int position) {
        Fragment fragment = new CountryRankingChildFragment();
        String argument = null;
        // Only the first page is filtered by the country code
        if (position == 0) {
            // If countryInfo is null, the code part is empty and only the prefix is used.
            String code = countryInfo != null
                    ? String.valueOf(countryInfo.getCode())
                    : "";
            // Example: code 86 becomes "+86".
            argument = "+".concat(code);
        }
        Bundle bundle = new Bundle();
        // Pages after the first store null under this key.
        bundle.putString("countryCode", argument);
        fragment.setArguments(bundle);
        return fragment;
    }
}
