/*
 * Abstract data binding for activity_my_vip, holding the fifteen views the VIP screen's code uses,
 * among them the ToolbarWithStatus title bar, plus the ConfigViewModel variable. The static
 * inflate and bind helpers go through ViewDataBinding with the default binding component, so the
 * library creates the concrete binding registered for R.layout.activity_my_vip. The subclass
 * implements setViewModel to store the model in mViewModel and schedule a rebind; getViewModel
 * returns that stored reference, null until one is set.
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
import com.game.mail.widget.ToolbarWithStatus;

/**
 * Views of activity_my_vip that the code reads, and the screen's view model variable
 * (BR id 1). ActivityMyVipBindingImpl fills them from the mapped views.
 */
public abstract class ActivityMyVipBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivVipCard;

    @NonNull
    public final ImageView ivVipDecor;

    @NonNull
    public final ImageView ivVipIcon;

    @NonNull
    public final ImageView ivVipImage;

    @NonNull
    public final ToolbarWithStatus titleBar;

    @NonNull
    public final TextView tvAccount;

    @NonNull
    public final TextView tvCallSupport;

    @NonNull
    public final TextView tvRenewal;

    @NonNull
    public final TextView tvUpgrade;

    @NonNull
    public final TextView tvVipAlrightHigh;

    @NonNull
    public final TextView tvVipDescribe;

    @NonNull
    public final TextView tvVipDuration;

    @NonNull
    public final TextView tvVipTimeout;

    @NonNull
    public final TextView tvVipTip;

    @NonNull
    public final View vipBackground;

    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass watches; the
     * views arrive already cast from the mapped array and are stored unchanged.
     */
    protected ActivityMyVipBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivVipCard,
            ImageView ivVipDecor, ImageView ivVipIcon, ImageView ivVipImage,
            ToolbarWithStatus titleBar, TextView tvAccount,
            TextView tvCallSupport, TextView tvRenewal, TextView tvUpgrade, TextView tvVipAlrightHigh,
            TextView tvVipDescribe, TextView tvVipDuration, TextView tvVipTimeout, TextView tvVipTip,
            View vipBackground) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivVipCard = ivVipCard;
        this.ivVipDecor = ivVipDecor;
        this.ivVipIcon = ivVipIcon;
        this.ivVipImage = ivVipImage;
        this.titleBar = titleBar;
        this.tvAccount = tvAccount;
        this.tvCallSupport = tvCallSupport;
        this.tvRenewal = tvRenewal;
        this.tvUpgrade = tvUpgrade;
        this.tvVipAlrightHigh = tvVipAlrightHigh;
        this.tvVipDescribe = tvVipDescribe;
        this.tvVipDuration = tvVipDuration;
        this.tvVipTimeout = tvVipTimeout;
        this.tvVipTip = tvVipTip;
        this.vipBackground = vipBackground;
    }

    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityMyVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates activity_my_vip and builds the binding in one step; with attachToRoot false,
        // root only supplies layout parameters.
        return ViewDataBinding.<ActivityMyVipBinding>inflateInternal(inflater,
                R.layout.activity_my_vip, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyVipBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent, so the root view gets no layout
        // parameters from one.
        return ViewDataBinding.<ActivityMyVipBinding>inflateInternal(inflater,
                R.layout.activity_my_vip, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view already inflated from activity_my_vip instead of inflating a new one.
     */
    public static ActivityMyVipBinding bind(@NonNull View view) {
        return (ActivityMyVipBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.activity_my_vip);
    }
}
