/*
 * Holds typed references to the account-detail screen's views plus its view model slot. Like the
 * other screens, it offers two inflate overloads and bind, which all resolve the
 * activity_account_detail layout through ViewDataBinding and the default binding component. The
 * constructor copies each view it receives into a final field. setViewModel stays abstract so the
 * subclass decides how a new model marks work and triggers a rebind.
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
import com.game.mail.R;
import com.game.mail.viewmodel.ConfigViewModel;
import com.game.mail.widget.ColorHeaderView;
import com.game.mail.widget.ToolbarWithStatus;

/**
 * Views of activity_account_detail that the code reads, and the screen's view model variable
 * (BR id 1). ActivityAccountDetailBindingImpl fills them from the mapped views.
 */
public abstract class ActivityAccountDetailBinding extends ViewDataBinding {
    @NonNull
    public final View accountLayout;

    /**
     * Declared as a plain View, though the subclass writes text to it by treating it as a
     * TextView.
     */
    @NonNull
    public final View actionLayout;

    @NonNull
    public final ColorHeaderView avatarView;

    /** tvNickname again, under the name the nickname dialog reads. */
    @NonNull
    public final TextView nickNameText;

    @NonNull
    public final View nicknameLayout;

    @NonNull
    public final TextView signText;

    @NonNull
    public final View signatureLayout;

    @NonNull
    public final ToolbarWithStatus titleBar;

    /**
     * The same view object as nickNameText, so text written through either reference appears in
     * the one view.
     */
    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvSignature;

    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * Stores the views as given without checking them; one object may arrive in two parameters, as
     * nickNameText and tvNickname do.
     */
    protected ActivityAccountDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View accountLayout, View actionLayout, ColorHeaderView avatarView, TextView nickNameText,
            View nicknameLayout, TextView signText, View signatureLayout, ToolbarWithStatus titleBar,
            TextView tvNickname, TextView tvSignature) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountLayout = accountLayout;
        this.actionLayout = actionLayout;
        this.avatarView = avatarView;
        this.nickNameText = nickNameText;
        this.nicknameLayout = nicknameLayout;
        this.signText = signText;
        this.signatureLayout = signatureLayout;
        this.titleBar = titleBar;
        this.tvNickname = tvNickname;
        this.tvSignature = tvSignature;
    }

    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityAccountDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityAccountDetailBinding>inflateInternal(inflater,
                R.layout.activity_account_detail, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the three-argument form with no parent and no attaching, so the caller must add the
     * root view itself.
     */
    @NonNull
    public static ActivityAccountDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivityAccountDetailBinding>inflateInternal(inflater,
                R.layout.activity_account_detail, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view inflated elsewhere; the cast holds only if its root is the
     * activity_account_detail layout.
     */
    public static ActivityAccountDetailBinding bind(@NonNull View view) {
        return (ActivityAccountDetailBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.activity_account_detail);
    }
}
