/*
 * Gives callers a typed handle on the wallet-creation loading layout. The two inflate overloads
 * and bind all delegate to ViewDataBinding with the default binding component, which builds the
 * concrete implementation. The view model is written by subclasses and read back through
 * getViewModel.
 */
package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.game.mail.R;
import com.game.mail.viewmodel.ConfigViewModel;

/**
 * Views of fragment_wallet_create_loading that the code reads, and the screen's view model variable
 * (BR id 1). FragmentWalletCreateLoadingBindingImpl fills them from the mapped views.
 */
public abstract class FragmentWalletCreateLoadingBinding extends ViewDataBinding {
    /**
     * Set once in the constructor from the view the implementation mapped for this id.
     */
    @NonNull
    public final ImageView loadingIcon;

    @Bindable
    protected ConfigViewModel mViewModel;

    protected FragmentWalletCreateLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView loadingIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingIcon = loadingIcon;
    }

    /**
     * The implementation also marks the binding dirty, so the next binding pass sees the new
     * model.
     */
    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        // Null until setViewModel, or setVariable with id 1, has run.
        return mViewModel;
    }

    @NonNull
    public static FragmentWalletCreateLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, the parent only supplies layout parameters for the inflated
        // root.
        return ViewDataBinding.<FragmentWalletCreateLoadingBinding>inflateInternal(inflater,
                R.layout.fragment_wallet_create_loading, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWalletCreateLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentWalletCreateLoadingBinding>inflateInternal(inflater,
                R.layout.fragment_wallet_create_loading, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of fragment_wallet_create_loading for the cast of the generic
     * result to hold.
     */
    public static FragmentWalletCreateLoadingBinding bind(@NonNull View view) {
        return (FragmentWalletCreateLoadingBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_wallet_create_loading);
    }
}
