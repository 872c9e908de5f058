/*
 * Holds references to the back, invite and more buttons, the list and the status-bar view of
 * fragment_nie_fan_tuan_friend, plus the ConfigViewModel slot. inflate creates a tree and bind
 * wraps one that already exists. On each binding pass the subclass writes the back and invite
 * labels from the model's language strings.
 */
package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.game.mail.R;
import com.game.mail.viewmodel.ConfigViewModel;

/**
 * Views of fragment_nie_fan_tuan_friend that the code reads, and the screen's view model variable
 * (BR id 1). FragmentNieFanTuanFriendBindingImpl fills them from the mapped views.
 */
public abstract class FragmentNieFanTuanFriendBinding extends ViewDataBinding {
    /**
     * Found by its layout tag rather than an id. Each binding pass gives it backStr.
     */
    @NonNull
    public final TextView btnBack;

    @NonNull
    public final TextView btnInvite;

    /**
     * The binding passes write nothing into btnMore or recyclerView; these fields are only
     * exposed.
     */
    @NonNull
    public final TextView btnMore;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View vStatusBar;

    /**
     * Null until setViewModel runs; getViewModel returns exactly what was stored here.
     */
    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * The views must arrive in this order. _localFieldCount counts the observable slots the
     * subclass registers, which is one: the language LiveData.
     */
    protected FragmentNieFanTuanFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnBack, TextView btnInvite, TextView btnMore, RecyclerView recyclerView, View vStatusBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnInvite = btnInvite;
        this.btnMore = btnMore;
        this.recyclerView = recyclerView;
        this.vStatusBar = vStatusBar;
    }

    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentNieFanTuanFriendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentNieFanTuanFriendBinding>inflateInternal(inflater,
                R.layout.fragment_nie_fan_tuan_friend, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNieFanTuanFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentNieFanTuanFriendBinding>inflateInternal(inflater,
                R.layout.fragment_nie_fan_tuan_friend, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the view was inflated from fragment_nie_fan_tuan_friend.
     */
    public static FragmentNieFanTuanFriendBinding bind(@NonNull View view) {
        return (FragmentNieFanTuanFriendBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_nie_fan_tuan_friend);
    }
}
