/*
 * Declares typed handles to the progress bar and web container of fragment_wallet_web_3_browser,
 * plus its ConfigViewModel slot. FragmentWalletWeb3BrowserBindingImpl passes the two views in and
 * runs the binding cycle. The binding pass writes to neither view, so any change to them comes
 * from code holding this binding. Instances come from the inflate overloads or from bind on an
 * existing root, through ViewDataBinding with the default binding component.
 */
package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.game.mail.R;
import com.game.mail.viewmodel.ConfigViewModel;

/**
 * Views of fragment_wallet_web_3_browser that the code reads, and the screen's view model variable
 * (BR id 1). FragmentWalletWeb3BrowserBindingImpl fills them from the mapped views.
 */
public abstract class FragmentWalletWeb3BrowserBinding extends ViewDataBinding {
    /**
     * The Impl casts slot 1 to ProgressBar, so the layout must declare a ProgressBar or a subclass
     * there.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * The Impl casts slot 2 to FrameLayout, so the layout must declare a FrameLayout or a subclass
     * there.
     */
    @NonNull
    public final FrameLayout webContainer;

    /**
     * Holds whatever setViewModel last received. Nothing in the binding pass reads it.
     */
    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * The Impl passes 0 observable slots, because no expression on this screen observes data.
     */
    protected FragmentWalletWeb3BrowserBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ProgressBar progressBar, FrameLayout webContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.webContainer = webContainer;
    }

    /**
     * The Impl stores the model, sets a dirty bit, notifies listeners for variable 1 and requests
     * a rebind.
     */
    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentWalletWeb3BrowserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated tree is added to root, as with
        // LayoutInflater.inflate.
        return ViewDataBinding.<FragmentWalletWeb3BrowserBinding>inflateInternal(inflater,
                R.layout.fragment_wallet_web_3_browser, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWalletWeb3BrowserBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the layout's root element are not resolved
        // against a container.
        return ViewDataBinding.<FragmentWalletWeb3BrowserBinding>inflateInternal(inflater,
                R.layout.fragment_wallet_web_3_browser, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a root that was already inflated from fragment_wallet_web_3_browser.
     */
    public static FragmentWalletWeb3BrowserBinding bind(@NonNull View view) {
        return (FragmentWalletWeb3BrowserBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_wallet_web_3_browser);
    }
}
