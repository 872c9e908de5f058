/*
 * Typed entry point for the fragment_new_mail_list layout, which exposes no views of its own, only
 * the bound view model. inflate and bind hand R.layout.fragment_new_mail_list and the default
 * component to ViewDataBinding, which supplies the concrete binding. Callers then set the model
 * through the abstract setViewModel.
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
 * Views of fragment_new_mail_list that the code reads, and the screen's view model variable
 * (BR id 1). FragmentNewMailListBindingImpl fills them from the mapped views.
 */
public abstract class FragmentNewMailListBinding extends ViewDataBinding {
    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * Takes no view arguments because the layout maps no ids; the concrete class passes 0
     * observable slots.
     */
    protected FragmentNewMailListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentNewMailListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentNewMailListBinding>inflateInternal(inflater,
                R.layout.fragment_new_mail_list, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNewMailListBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false).
        return ViewDataBinding.<FragmentNewMailListBinding>inflateInternal(inflater,
                R.layout.fragment_new_mail_list, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an existing root of fragment_new_mail_list rather than inflating a new tree.
     */
    public static FragmentNewMailListBinding bind(@NonNull View view) {
        return (FragmentNewMailListBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_new_mail_list);
    }
}
