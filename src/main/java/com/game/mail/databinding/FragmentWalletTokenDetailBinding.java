/*
 * Declares typed handles to the token detail screen's views and a slot for its ConfigViewModel.
 * FragmentWalletTokenDetailBindingImpl does the binding work. Callers get an instance in one of
 * two ways: the static inflate overloads build the layout, or bind wraps a root that is already
 * inflated. Both routes go through ViewDataBinding with the default binding component. The view
 * fields are final and are set once in the constructor from the Impl's mapped view array.
 * mViewModel changes only through setViewModel.
 */
package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Views of fragment_wallet_token_detail that the code reads, and the screen's view model variable
 * (BR id 1). FragmentWalletTokenDetailBindingImpl fills them from the mapped views.
 */
public abstract class FragmentWalletTokenDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView balance;

    @NonNull
    public final View bottomActionContainer;

    @NonNull
    public final ImageView coinImage;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView price;

    /**
     * Declared as a plain View, but the Impl casts it to TextView to set its label. So does it
     * with bottomActionContainer and transactions. The layout must therefore supply a TextView or
     * a subclass for all three.
     */
    @NonNull
    public final View transactions;

    @NonNull
    public final View transferHistory;

    @NonNull
    public final TextView tvAddress;

    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass registers. The Impl passes
     * 1, for the language LiveData.
     */
    protected FragmentWalletTokenDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView balance, View bottomActionContainer, ImageView coinImage, TextView name, TextView price,
            View transactions, View transferHistory, TextView tvAddress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.balance = balance;
        this.bottomActionContainer = bottomActionContainer;
        this.coinImage = coinImage;
        this.name = name;
        this.price = price;
        this.transactions = transactions;
        this.transferHistory = transferHistory;
        this.tvAddress = tvAddress;
    }

    /**
     * The Impl stores the model, marks it dirty and requests a rebind, so the labels refresh on
     * the next pass rather than at once.
     */
    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentWalletTokenDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot means what it does in LayoutInflater.inflate: when true, the inflated tree
        // is added to root.
        return ViewDataBinding.<FragmentWalletTokenDetailBinding>inflateInternal(inflater,
                R.layout.fragment_wallet_token_detail, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWalletTokenDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the layout's root element are not resolved
        // against a container.
        return ViewDataBinding.<FragmentWalletTokenDetailBinding>inflateInternal(inflater,
                R.layout.fragment_wallet_token_detail, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from fragment_wallet_token_detail, so the returned binding
     * points at views that already exist.
     */
    public static FragmentWalletTokenDetailBinding bind(@NonNull View view) {
        return (FragmentWalletTokenDetailBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_wallet_token_detail);
    }
}
