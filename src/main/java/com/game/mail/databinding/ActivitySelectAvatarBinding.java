/*
 * Holds the select-avatar screen's ConfigViewModel variable without exposing any child views, so
 * callers reach views only through getRoot or their own lookups. The inflate and bind methods go
 * through the data binding library with the default component and activity_select_avatar. They
 * return the concrete subclass typed as this class.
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
 * Views of activity_select_avatar that the code reads, and the screen's view model variable
 * (BR id 1). ActivitySelectAvatarBindingImpl fills them from the mapped views.
 */
public abstract class ActivitySelectAvatarBinding extends ViewDataBinding {
    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * Only the binding component, root and local field count reach the base class, since the
     * subclass maps the root alone.
     */
    protected ActivitySelectAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * getViewModel returns mViewModel, so an implementation must assign it for the getter to see
     * the new value.
     */
    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivitySelectAvatarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivitySelectAvatarBinding>inflateInternal(inflater,
                R.layout.activity_select_avatar, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching; the caller adds the root view.
     */
    @NonNull
    public static ActivitySelectAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivitySelectAvatarBinding>inflateInternal(inflater,
                R.layout.activity_select_avatar, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an existing activity_select_avatar view tree without inflating a new one.
     */
    public static ActivitySelectAvatarBinding bind(@NonNull View view) {
        return (ActivitySelectAvatarBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.activity_select_avatar);
    }
}
