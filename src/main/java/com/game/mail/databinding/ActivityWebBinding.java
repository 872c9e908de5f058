/*
 * Declares typed handles for the web screen's views, including its WebView, plus a view model slot
 * that a subclass fills through setViewModel. The static inflate and bind methods get the binding
 * from the data binding runtime, using the default component for activity_web. The runtime passes
 * the mapped views to the protected constructor. getViewModel returns whatever setViewModel last
 * stored.
 */
package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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
 * Views of activity_web that the code reads, and the screen's view model variable
 * (BR id 1). ActivityWebBindingImpl fills them from the mapped views.
 */
public abstract class ActivityWebBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final View layoutTop;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vLine;

    @NonNull
    public final View vStatus;

    @NonNull
    public final WebView webView;

    /**
     * Stays null until setViewModel runs.
     */
    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * The view arguments follow the subclass's slot order, 1 to 7.
     */
    protected ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack,
            ImageView ivClose, View layoutTop, TextView tvTitle, View vLine, View vStatus, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.layoutTop = layoutTop;
        this.tvTitle = tvTitle;
        this.vLine = vLine;
        this.vStatus = vStatus;
        this.webView = webView;
    }

    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot false, root only lends layout parameters to the inflated view.
     */
    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater,
                R.layout.activity_web, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so the view is not attached and gets no parent layout parameters.
     */
    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater,
                R.layout.activity_web, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Expects a view inflated from activity_web, because the cast depends on the runtime mapping
     * that layout to this binding.
     */
    public static ActivityWebBinding bind(@NonNull View view) {
        return (ActivityWebBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.activity_web);
    }
}
