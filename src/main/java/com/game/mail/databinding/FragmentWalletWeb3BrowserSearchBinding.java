/*
 * Declares typed handles to the fragment_wallet_web_3_browser_search screen: two text inputs, a
 * delete icon and three RecyclerViews, plus its ConfigViewModel slot.
 * FragmentWalletWeb3BrowserSearchBindingImpl passes in the mapped views and writes the search hint
 * from the language strings. Instances come from the inflate overloads or from bind on an existing
 * root, through ViewDataBinding with the default binding component.
 */
package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.game.mail.R;
import com.game.mail.viewmodel.ConfigViewModel;

/**
 * Views of fragment_wallet_web_3_browser_search that the code reads, and the screen's view model variable
 * (BR id 1). FragmentWalletWeb3BrowserSearchBindingImpl fills them from the mapped views.
 */
public abstract class FragmentWalletWeb3BrowserSearchBinding extends ViewDataBinding {
    /**
     * The Impl sets its hint from urlInputTipStr on every pass that has a dirty bit.
     */
    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView ivDelete;

    /**
     * The binding pass never touches rvHint, rvHistory or rvSuggestions. Their adapters and layout
     * managers must be set by code holding the binding.
     */
    @NonNull
    public final RecyclerView rvHint;

    @NonNull
    public final RecyclerView rvHistory;

    @NonNull
    public final RecyclerView rvSuggestions;

    /**
     * Comes from slot 1, which sViewsWithIds does not list. The Impl clears its tag in init.
     */
    @NonNull
    public final EditText searchInput;

    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * The Impl passes 1 observable slot, for the language LiveData. It passes slot 1 last, for
     * searchInput.
     */
    protected FragmentWalletWeb3BrowserSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText etSearch, ImageView ivDelete, RecyclerView rvHint, RecyclerView rvHistory,
            RecyclerView rvSuggestions, EditText searchInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.ivDelete = ivDelete;
        this.rvHint = rvHint;
        this.rvHistory = rvHistory;
        this.rvSuggestions = rvSuggestions;
        this.searchInput = searchInput;
    }

    /**
     * The Impl stores the model, marks it dirty and requests a rebind, so the hint refreshes on
     * the next pass.
     */
    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentWalletWeb3BrowserSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated tree is added to root, as with
        // LayoutInflater.inflate.
        return ViewDataBinding.<FragmentWalletWeb3BrowserSearchBinding>inflateInternal(inflater,
                R.layout.fragment_wallet_web_3_browser_search, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWalletWeb3BrowserSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the layout's root element are not resolved
        // against a container.
        return ViewDataBinding.<FragmentWalletWeb3BrowserSearchBinding>inflateInternal(inflater,
                R.layout.fragment_wallet_web_3_browser_search, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a root that was already inflated from fragment_wallet_web_3_browser_search.
     */
    public static FragmentWalletWeb3BrowserSearchBinding bind(@NonNull View view) {
        return (FragmentWalletWeb3BrowserSearchBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_wallet_web_3_browser_search);
    }
}
