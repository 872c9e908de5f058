/*
 * Declares the data-binding contract for fragment_welcome_back. It holds a bindable
 * ConfigViewModel and offers static factories that inflate or bind the layout through
 * ViewDataBinding with the default binding component. setViewModel is abstract, so the concrete
 * binding decides how a new model marks work as pending and asks for a rebind.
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
 * Views of fragment_welcome_back that the code reads, and the screen's view model variable
 * (BR id 1). FragmentWelcomeBackBindingImpl fills them from the mapped views.
 */
public abstract class FragmentWelcomeBackBinding extends ViewDataBinding {
    @Bindable
    protected ConfigViewModel mViewModel;

    protected FragmentWelcomeBackBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentWelcomeBackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // A non-null root with attachToRoot false still supplies layout parameters to the inflated
        // view, but adding the view to root is then left to the caller.
        return ViewDataBinding.<FragmentWelcomeBackBinding>inflateInternal(inflater,
                R.layout.fragment_welcome_back, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWelcomeBackBinding inflate(@NonNull LayoutInflater inflater) {
        // With no root, layout parameters declared on the layout's top element have no parent to
        // interpret them.
        return ViewDataBinding.<FragmentWelcomeBackBinding>inflateInternal(inflater,
                R.layout.fragment_welcome_back, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static FragmentWelcomeBackBinding bind(@NonNull View view) {
        // The cast assumes view is the root of an inflated fragment_welcome_back; any other layout
        // does not produce this binding type.
        return (FragmentWelcomeBackBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_welcome_back);
    }
}
