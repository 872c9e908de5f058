/*
 * Declares the leaderboard screen's binding: ivBack and ivRule images, a CommonTabLayout, the
 * vStatusBar view and a ViewPager2, plus the view model held for binding. The static factories
 * inflate or bind fragment_nie_fan_tuan_leaderboard through ViewDataBinding, which returns the
 * generated implementation. That implementation stores the model but binds no values into these
 * views.
 */
package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * Views of fragment_nie_fan_tuan_leaderboard that the code reads, and the screen's view model variable
 * (BR id 1). FragmentNieFanTuanLeaderboardBindingImpl fills them from the mapped views.
 */
public abstract class FragmentNieFanTuanLeaderboardBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivRule;

    @NonNull
    public final CommonTabLayout tabLayout;

    @NonNull
    public final View vStatusBar;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The implementation's setViewModel writes this field and notifies listeners of property id 1;
     * it is null until set.
     */
    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * _localFieldCount is the number of observed fields the implementation passes in, which is
     * zero for this layout.
     */
    protected FragmentNieFanTuanLeaderboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBack, ImageView ivRule, CommonTabLayout tabLayout, View vStatusBar, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivRule = ivRule;
        this.tabLayout = tabLayout;
        this.vStatusBar = vStatusBar;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentNieFanTuanLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentNieFanTuanLeaderboardBinding>inflateInternal(inflater,
                R.layout.fragment_nie_fan_tuan_leaderboard, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNieFanTuanLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root's layout parameters in the layout file are not
        // applied.
        return ViewDataBinding.<FragmentNieFanTuanLeaderboardBinding>inflateInternal(inflater,
                R.layout.fragment_nie_fan_tuan_leaderboard, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already inflated view, which must be the root of this layout.
     */
    public static FragmentNieFanTuanLeaderboardBinding bind(@NonNull View view) {
        return (FragmentNieFanTuanLeaderboardBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_nie_fan_tuan_leaderboard);
    }
}
