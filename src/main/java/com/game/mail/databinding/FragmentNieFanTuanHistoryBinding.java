/*
 * Holds references to the action button, back button, history list and status-bar view of
 * fragment_nie_fan_tuan_history, plus the ConfigViewModel slot. inflate creates a new tree and
 * bind wraps an existing one. The subclass in this document writes nothing into these views, so
 * setting a model only stores it and marks the binding dirty.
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
 * Views of fragment_nie_fan_tuan_history that the code reads, and the screen's view model variable
 * (BR id 1). FragmentNieFanTuanHistoryBindingImpl fills them from the mapped views.
 */
public abstract class FragmentNieFanTuanHistoryBinding extends ViewDataBinding {
    /**
     * actionButton and backButton are typed only as View, so text or image setters need a cast by
     * the caller.
     */
    @NonNull
    public final View actionButton;

    @NonNull
    public final View backButton;

    @NonNull
    public final RecyclerView historyList;

    @NonNull
    public final View vStatusBar;

    /**
     * Written by setViewModel and read back only by getViewModel; the subclass's binding pass
     * reads nothing from it.
     */
    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * The views arrive in this fixed order. The subclass passes 0 local fields because it observes
     * nothing.
     */
    protected FragmentNieFanTuanHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View actionButton, View backButton, RecyclerView historyList, View vStatusBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.backButton = backButton;
        this.historyList = historyList;
        this.vStatusBar = vStatusBar;
    }

    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Without attachToRoot, root only supplies layout params for the new tree.
     */
    @NonNull
    public static FragmentNieFanTuanHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentNieFanTuanHistoryBinding>inflateInternal(inflater,
                R.layout.fragment_nie_fan_tuan_history, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNieFanTuanHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentNieFanTuanHistoryBinding>inflateInternal(inflater,
                R.layout.fragment_nie_fan_tuan_history, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an already inflated fragment_nie_fan_tuan_history tree instead of creating one. The
     * cast assumes that layout.
     */
    public static FragmentNieFanTuanHistoryBinding bind(@NonNull View view) {
        return (FragmentNieFanTuanHistoryBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_nie_fan_tuan_history);
    }
}
