/*
 * Declares the invite-success screen's binding: the views the code reads, the view model held for
 * binding, and static factories that inflate or bind the layout. The factories go through
 * ViewDataBinding, which returns the generated implementation for the layout id. That
 * implementation stores the view model and copies its language strings into the views.
 */
package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.game.mail.R;
import com.game.mail.viewmodel.ConfigViewModel;

/**
 * Views of fragment_nie_fan_tuan_invite_success that the code reads, and the screen's view model variable
 * (BR id 1). FragmentNieFanTuanInviteSuccessBindingImpl fills them from the mapped views.
 */
public abstract class FragmentNieFanTuanInviteSuccessBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnDone;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvStartGame;

    @NonNull
    public final View vStatusBar;

    /**
     * The implementation's setViewModel writes this field, notifies listeners and schedules a
     * rebind; getViewModel returns null until then.
     */
    @Bindable
    protected ConfigViewModel mViewModel;

    protected FragmentNieFanTuanInviteSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnDone, ImageView ivBack, TextView tvStartGame, View vStatusBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDone = btnDone;
        this.ivBack = ivBack;
        this.tvStartGame = tvStartGame;
        this.vStatusBar = vStatusBar;
    }

    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentNieFanTuanInviteSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentNieFanTuanInviteSuccessBinding>inflateInternal(inflater,
                R.layout.fragment_nie_fan_tuan_invite_success, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNieFanTuanInviteSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater does not apply the root's layout parameters from the layout
        // file, so callers that need them should use the three-argument form.
        return ViewDataBinding.<FragmentNieFanTuanInviteSuccessBinding>inflateInternal(inflater,
                R.layout.fragment_nie_fan_tuan_invite_success, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root inflated from fragment_nie_fan_tuan_invite_success, since the
     * returned binding is looked up by that layout id.
     */
    public static FragmentNieFanTuanInviteSuccessBinding bind(@NonNull View view) {
        return (FragmentNieFanTuanInviteSuccessBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_nie_fan_tuan_invite_success);
    }
}
