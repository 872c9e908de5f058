/*
 * Declares typed handles for the wallet screen's views and a view model slot, and leaves the
 * binding logic to a subclass that implements setViewModel. Callers get an instance in one of two
 * ways: by inflating activity_wallet through an inflate overload, or by binding a view that is
 * already inflated. Both paths go through the data binding runtime with the default component,
 * which creates the concrete binding and passes each mapped view to the protected constructor.
 * After that, setViewModel stores the model in mViewModel and getViewModel reads it back.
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
 * Views of activity_wallet that the code reads, and the screen's view model variable
 * (BR id 1). ActivityWalletBindingImpl fills them from the mapped views.
 */
public abstract class ActivityWalletBinding extends ViewDataBinding {
    @NonNull
    public final View groupShadow;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivCloseCurrent;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivRefresh;

    @NonNull
    public final ImageView ivTitleIcon;

    @NonNull
    public final View titleBar;

    @NonNull
    public final View titleDivider;

    @NonNull
    public final View titleLayout;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final View titleView;

    @NonNull
    public final View vStatusBar;

    /**
     * The subclass's setViewModel writes this field and getViewModel reads it. It stays null until
     * a model is set.
     */
    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass registers. The view
     * arguments arrive in the order of the subclass's slot indexes 1 to 12.
     */
    protected ActivityWalletBinding(Object _bindingComponent, View _root, int _localFieldCount, View groupShadow,
            ImageView ivBack, ImageView ivCloseCurrent, ImageView ivMore, ImageView ivRefresh,
            ImageView ivTitleIcon, View titleBar, View titleDivider, View titleLayout, TextView titleTv,
            View titleView, View vStatusBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupShadow = groupShadow;
        this.ivBack = ivBack;
        this.ivCloseCurrent = ivCloseCurrent;
        this.ivMore = ivMore;
        this.ivRefresh = ivRefresh;
        this.ivTitleIcon = ivTitleIcon;
        this.titleBar = titleBar;
        this.titleDivider = titleDivider;
        this.titleLayout = titleLayout;
        this.titleTv = titleTv;
        this.titleView = titleView;
        this.vStatusBar = vStatusBar;
    }

    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot true the inflated layout is added to root. With false, root only supplies
     * layout parameters, as in standard LayoutInflater behaviour.
     */
    @NonNull
    public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityWalletBinding>inflateInternal(inflater,
                R.layout.activity_wallet, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the view is not attached anywhere and gets no parent layout
     * parameters.
     */
    @NonNull
    public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivityWalletBinding>inflateInternal(inflater,
                R.layout.activity_wallet, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must have been inflated from activity_wallet, because the cast relies on the
     * runtime mapping that layout id to this binding.
     */
    public static ActivityWalletBinding bind(@NonNull View view) {
        return (ActivityWalletBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.activity_wallet);
    }
}
