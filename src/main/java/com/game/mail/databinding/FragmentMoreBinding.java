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
 * Views of fragment_more that the code reads, and the screen's view model variable
 * (BR id 1). FragmentMoreBindingImpl fills them from the mapped views.
 */
public abstract class FragmentMoreBinding extends ViewDataBinding {
    @Bindable
    protected ConfigViewModel mViewModel;

    protected FragmentMoreBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentMoreBinding>inflateInternal(inflater,
                R.layout.fragment_more, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentMoreBinding>inflateInternal(inflater,
                R.layout.fragment_more, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMoreBinding bind(@NonNull View view) {
        return (FragmentMoreBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_more);
    }
}
