/*
 * Holds typed references to the account-setting screen's views, among them a SwitchButton and two
 * text views, plus its view model slot. Instances come from the two inflate overloads or bind.
 * Each resolves the activity_account_setting layout through ViewDataBinding and the default
 * binding component, so the result is the binding registered for that layout. The constructor only
 * stores the views it is handed. setViewModel is abstract, so the subclass decides how a new model
 * reaches the views.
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
import com.game.mail.widget.SwitchButton;
import com.game.mail.widget.ToolbarWithStatus;

/**
 * Views of activity_account_setting that the code reads, and the screen's view model variable
 * (BR id 1). ActivityAccountSettingBindingImpl fills them from the mapped views.
 */
public abstract class ActivityAccountSettingBinding extends ViewDataBinding {
    @NonNull
    public final View actionItem;

    @NonNull
    public final TextView bindPhoneText;

    @NonNull
    public final View contentItem;

    @NonNull
    public final View dialogItem;

    @NonNull
    public final TextView mobileText;

    @NonNull
    public final View multiActionItem;

    @NonNull
    public final SwitchButton safeSwitch;

    @NonNull
    public final View secondaryActionItem;

    @NonNull
    public final ToolbarWithStatus titleBar;

    /**
     * Null until setViewModel stores a model; getViewModel returns it unchanged.
     */
    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * Assigns each view to its final field exactly as passed, in parameter order.
     */
    protected ActivityAccountSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View actionItem, TextView bindPhoneText, View contentItem, View dialogItem, TextView mobileText,
            View multiActionItem, SwitchButton safeSwitch, View secondaryActionItem, ToolbarWithStatus titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionItem = actionItem;
        this.bindPhoneText = bindPhoneText;
        this.contentItem = contentItem;
        this.dialogItem = dialogItem;
        this.mobileText = mobileText;
        this.multiActionItem = multiActionItem;
        this.safeSwitch = safeSwitch;
        this.secondaryActionItem = secondaryActionItem;
        this.titleBar = titleBar;
    }

    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot true the inflated layout is added to root; with false, root only provides
     * layout parameters.
     */
    @NonNull
    public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityAccountSettingBinding>inflateInternal(inflater,
                R.layout.activity_account_setting, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so the caller attaches the returned root view.
     */
    @NonNull
    public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivityAccountSettingBinding>inflateInternal(inflater,
                R.layout.activity_account_setting, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view inflated elsewhere; the cast holds only if its root is the
     * activity_account_setting layout.
     */
    public static ActivityAccountSettingBinding bind(@NonNull View view) {
        return (ActivityAccountSettingBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.activity_account_setting);
    }
}
