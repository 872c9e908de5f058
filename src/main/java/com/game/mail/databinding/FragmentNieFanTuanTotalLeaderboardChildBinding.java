/*
 * Declares the binding for one total-leaderboard page: a RecyclerView and the view model held for
 * binding. Its static factories inflate fragment_nie_fan_tuan_total_leaderboard_child, or bind an
 * existing root, through ViewDataBinding, which yields the generated implementation. That
 * implementation binds no list contents.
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
import androidx.recyclerview.widget.RecyclerView;
import com.game.mail.R;
import com.game.mail.viewmodel.ConfigViewModel;

/**
 * Views of fragment_nie_fan_tuan_total_leaderboard_child that the code reads, and the screen's view model variable
 * (BR id 1). FragmentNieFanTuanTotalLeaderboardChildBindingImpl fills them from the mapped views.
 */
public abstract class FragmentNieFanTuanTotalLeaderboardChildBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Set by the implementation's setViewModel, which also notifies property id 1; it is null
     * until set.
     */
    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * The RecyclerView comes from slot 1 of the implementation's mapped views.
     */
    protected FragmentNieFanTuanTotalLeaderboardChildBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentNieFanTuanTotalLeaderboardChildBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentNieFanTuanTotalLeaderboardChildBinding>inflateInternal(inflater,
                R.layout.fragment_nie_fan_tuan_total_leaderboard_child, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNieFanTuanTotalLeaderboardChildBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout parameters from the file are not
        // applied.
        return ViewDataBinding.<FragmentNieFanTuanTotalLeaderboardChildBinding>inflateInternal(inflater,
                R.layout.fragment_nie_fan_tuan_total_leaderboard_child, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view passed in must be the root inflated from this layout.
     */
    public static FragmentNieFanTuanTotalLeaderboardChildBinding bind(@NonNull View view) {
        return (FragmentNieFanTuanTotalLeaderboardChildBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_nie_fan_tuan_total_leaderboard_child);
    }
}
