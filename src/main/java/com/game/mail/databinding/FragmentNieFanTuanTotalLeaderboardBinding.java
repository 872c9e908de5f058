/*
 * Declares the total-leaderboard screen's binding: a CommonTabLayout, a ViewPager2 and the view
 * model held for binding. Static factories inflate fragment_nie_fan_tuan_total_leaderboard, or
 * bind an existing root, through ViewDataBinding, which yields the generated implementation. That
 * implementation keeps the model but writes nothing into these two views.
 */
package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.flyco.tablayout.CommonTabLayout;
import com.game.mail.R;
import com.game.mail.viewmodel.ConfigViewModel;

/**
 * Views of fragment_nie_fan_tuan_total_leaderboard that the code reads, and the screen's view model variable
 * (BR id 1). FragmentNieFanTuanTotalLeaderboardBindingImpl fills them from the mapped views.
 */
public abstract class FragmentNieFanTuanTotalLeaderboardBinding extends ViewDataBinding {
    @NonNull
    public final CommonTabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Written by the implementation's setViewModel together with a property-change notice for id
     * 1; it is null before that.
     */
    @Bindable
    protected ConfigViewModel mViewModel;

    protected FragmentNieFanTuanTotalLeaderboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CommonTabLayout tabLayout, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentNieFanTuanTotalLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With a non-null root, its layout parameters are applied to the inflated view, and
        // attachToRoot true also adds the view to root.
        return ViewDataBinding.<FragmentNieFanTuanTotalLeaderboardBinding>inflateInternal(inflater,
                R.layout.fragment_nie_fan_tuan_total_leaderboard, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNieFanTuanTotalLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentNieFanTuanTotalLeaderboardBinding>inflateInternal(inflater,
                R.layout.fragment_nie_fan_tuan_total_leaderboard, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root inflated from this layout.
     */
    public static FragmentNieFanTuanTotalLeaderboardBinding bind(@NonNull View view) {
        return (FragmentNieFanTuanTotalLeaderboardBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_nie_fan_tuan_total_leaderboard);
    }
}
