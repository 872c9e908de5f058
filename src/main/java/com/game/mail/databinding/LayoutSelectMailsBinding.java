/*
 * Abstract data binding for layout_select_mails, holding sendingLayout and a ConfigViewModel
 * variable. The static inflate and bind methods go through ViewDataBinding with the default
 * component, which creates the concrete subclass. That subclass supplies the view to the
 * constructor and implements setViewModel.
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
import com.game.mail.R;
import com.game.mail.viewmodel.ConfigViewModel;

/**
 * Views of layout_select_mails that the code reads, and the screen's view model variable
 * (BR id 1). LayoutSelectMailsBindingImpl fills them from the mapped views.
 */
public abstract class LayoutSelectMailsBinding extends ViewDataBinding {
    @NonNull
    public final View sendingLayout;

    /**
     * Written by the subclass's setViewModel and returned by getViewModel; it stays null until a
     * model is set.
     */
    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * The view arrives already found, so the constructor only stores it; _localFieldCount is the
     * number of observable fields tracked.
     */
    protected LayoutSelectMailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View sendingLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sendingLayout = sendingLayout;
    }

    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static LayoutSelectMailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated layout is added to root; otherwise it is
        // returned detached.
        return ViewDataBinding.<LayoutSelectMailsBinding>inflateInternal(inflater,
                R.layout.layout_select_mails, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSelectMailsBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<LayoutSelectMailsBinding>inflateInternal(inflater,
                R.layout.layout_select_mails, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The result is cast to this type, so view must be the root of an inflated
     * layout_select_mails.
     */
    public static LayoutSelectMailsBinding bind(@NonNull View view) {
        return (LayoutSelectMailsBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.layout_select_mails);
    }
}
