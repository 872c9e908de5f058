/*
 * Gives typed handles to the add-coin screen's action button, list and assets text, plus a
 * ConfigViewModel slot, with the binding logic in the subclass. The static inflate methods inflate
 * fragment_wallet_add_coin through the default component, and bind wraps a tree already inflated
 * from it. setViewModel then stores the model and requests a rebind.
 */
package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.game.mail.R;
import com.game.mail.viewmodel.ConfigViewModel;

/**
 * Views of fragment_wallet_add_coin that the code reads, and the screen's view model variable
 * (BR id 1). FragmentWalletAddCoinBindingImpl fills them from the mapped views.
 */
public abstract class FragmentWalletAddCoinBinding extends ViewDataBinding {
    /**
     * Declared as plain View, but the subclass casts it to TextView to set its text, so the layout
     * must put a TextView here.
     */
    @NonNull
    public final View actionButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvAssets;

    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * The subclass passes 1 for _localFieldCount: one slot for the observed language LiveData.
     */
    protected FragmentWalletAddCoinBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View actionButton, RecyclerView recyclerView, TextView tvAssets) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
        this.tvAssets = tvAssets;
    }

    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentWalletAddCoinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentWalletAddCoinBinding>inflateInternal(inflater,
                R.layout.fragment_wallet_add_coin, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWalletAddCoinBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params until it is added to a container.
        return ViewDataBinding.<FragmentWalletAddCoinBinding>inflateInternal(inflater,
                R.layout.fragment_wallet_add_coin, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static FragmentWalletAddCoinBinding bind(@NonNull View view) {
        return (FragmentWalletAddCoinBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_wallet_add_coin);
    }
}
