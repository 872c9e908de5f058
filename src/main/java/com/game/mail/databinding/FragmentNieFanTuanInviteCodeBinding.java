/*
 * Holds references to the views of fragment_nie_fan_tuan_invite_code, including an invite code
 * input and a submit button, plus the ConfigViewModel slot. inflate builds a new tree and bind
 * wraps an existing one, both through ViewDataBinding with the default component. Every view
 * reference is final and set once in the constructor, so a binding always points at the tree it
 * was made for. A model passed to setViewModel is kept in mViewModel for getViewModel.
 */
package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.game.mail.R;
import com.game.mail.viewmodel.ConfigViewModel;

/**
 * Views of fragment_nie_fan_tuan_invite_code that the code reads, and the screen's view model variable
 * (BR id 1). FragmentNieFanTuanInviteCodeBindingImpl fills them from the mapped views.
 */
public abstract class FragmentNieFanTuanInviteCodeBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnSubmit;

    @NonNull
    public final ConstraintLayout clContainer;

    /**
     * The one EditText in the binding, so reading its text gives what was typed into this screen.
     */
    @NonNull
    public final EditText etInviteCode;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvDiscord;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final TextView tvMyInviteCode;

    @NonNull
    public final TextView tvReward;

    @NonNull
    public final TextView tvRule;

    @NonNull
    public final TextView tvTelegram;

    @NonNull
    public final TextView tvTip;

    /**
     * Typed only as View, like the status-bar views in the other screens' bindings.
     */
    @NonNull
    public final View vStatusBar;

    /**
     * Null until setViewModel runs; getViewModel hands back exactly what was stored.
     */
    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * The views must arrive in this order. _localFieldCount is the number of observable slots the
     * subclass registers.
     */
    protected FragmentNieFanTuanInviteCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnSubmit, ConstraintLayout clContainer, EditText etInviteCode, ImageView ivBack,
            TextView tvDiscord, TextView tvError, TextView tvMyInviteCode, TextView tvReward, TextView tvRule,
            TextView tvTelegram, TextView tvTip, View vStatusBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.clContainer = clContainer;
        this.etInviteCode = etInviteCode;
        this.ivBack = ivBack;
        this.tvDiscord = tvDiscord;
        this.tvError = tvError;
        this.tvMyInviteCode = tvMyInviteCode;
        this.tvReward = tvReward;
        this.tvRule = tvRule;
        this.tvTelegram = tvTelegram;
        this.tvTip = tvTip;
        this.vStatusBar = vStatusBar;
    }

    /**
     * Left to the subclass, which decides which dirty bits to set and whether a binding pass
     * follows.
     */
    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentNieFanTuanInviteCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentNieFanTuanInviteCodeBinding>inflateInternal(inflater,
                R.layout.fragment_nie_fan_tuan_invite_code, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent: the root gets no parent layout params and is not attached to anything.
     */
    @NonNull
    public static FragmentNieFanTuanInviteCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentNieFanTuanInviteCodeBinding>inflateInternal(inflater,
                R.layout.fragment_nie_fan_tuan_invite_code, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns a binding for an existing tree. The cast assumes the view was inflated from
     * fragment_nie_fan_tuan_invite_code.
     */
    public static FragmentNieFanTuanInviteCodeBinding bind(@NonNull View view) {
        return (FragmentNieFanTuanInviteCodeBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_nie_fan_tuan_invite_code);
    }
}
