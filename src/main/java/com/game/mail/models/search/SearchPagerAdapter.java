/*
 * Makes one SearchMailFragment per tab title for the search pager. Each fragment receives only its
 * page index under "position"; the titles set only how many pages exist.
 */
package com.game.mail.models.search;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public final class SearchPagerAdapter extends FragmentStateAdapter {
    
    public final List<String> tabTitles;

    public SearchPagerAdapter(SearchActivity searchActivity,
                              List<String> tabTitles) {
        super(searchActivity);
        this.tabTitles = tabTitles;
    }

    @Override
    public final int getItemCount() {
        return this.tabTitles.size();
    }

    @Override
    public final Fragment createFragment(int i) {
        Fragment fragment = new SearchMailFragment();
        Bundle bundle = new Bundle();
        // The first tab gets 0, the second 1.
        bundle.putInt("position", i);
        fragment.setArguments(bundle);
        return fragment;
    }
}
