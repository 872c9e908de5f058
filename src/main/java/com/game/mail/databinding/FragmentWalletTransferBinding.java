/*
 * Declares typed handles to the transfer screen's views and a slot for its ConfigViewModel.
 * FragmentWalletTransferBindingImpl supplies the constructor arguments and the binding pass. The
 * fields cover the address and amount inputs, the balance, fee and gas labels, the symbol, the
 * confirm button and the address error text. Code holding the binding reaches these views
 * directly. Instances come from the inflate overloads or from bind on an existing root, all
 * through ViewDataBinding with the default binding component.
 */
package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Views of fragment_wallet_transfer that the code reads, and the screen's view model variable
 * (BR id 1). FragmentWalletTransferBindingImpl fills them from the mapped views.
 */
public abstract class FragmentWalletTransferBinding extends ViewDataBinding {
    /**
     * The Impl fills a from bindings[4], the same slot as etAddress, so both fields refer to one
     * view.
     */
    @NonNull
    public final TextView a;

    /**
     * The Impl fills b from bindings[5], the same slot as etAmount.
     */
    @NonNull
    public final TextView b;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final EditText etAddress;

    @NonNull
    public final EditText etAmount;

    /**
     * The Impl fills i from bindings[11], the same slot as tvGas.
     */
    @NonNull
    public final TextView i;

    @NonNull
    public final ImageView ivCoin;

    @NonNull
    public final TextView tvAll;

    @NonNull
    public final TextView tvBalance;

    @NonNull
    public final TextView tvFee;

    @NonNull
    public final TextView tvGas;

    @NonNull
    public final TextView tvGasUsd;

    @NonNull
    public final TextView tvSymbol;

    /**
     * The Impl sets only its text, taken from transferToAddressError. Any other change to it comes
     * from code holding the binding.
     */
    @NonNull
    public final TextView tvToAddressError;

    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * Takes 14 view references in the order the Impl passes them. Because a, b and i repeat other
     * slots, only 11 distinct views arrive.
     */
    protected FragmentWalletTransferBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView a,
            TextView b, TextView btnConfirm, EditText etAddress, EditText etAmount, TextView i, ImageView ivCoin,
            TextView tvAll, TextView tvBalance, TextView tvFee, TextView tvGas, TextView tvGasUsd,
            TextView tvSymbol, TextView tvToAddressError) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.b = b;
        this.btnConfirm = btnConfirm;
        this.etAddress = etAddress;
        this.etAmount = etAmount;
        this.i = i;
        this.ivCoin = ivCoin;
        this.tvAll = tvAll;
        this.tvBalance = tvBalance;
        this.tvFee = tvFee;
        this.tvGas = tvGas;
        this.tvGasUsd = tvGasUsd;
        this.tvSymbol = tvSymbol;
        this.tvToAddressError = tvToAddressError;
    }

    /**
     * The Impl stores the model, marks it dirty and requests a rebind. The hint, error and button
     * texts refresh on the next pass.
     */
    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentWalletTransferBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated tree is added to root, as with
        // LayoutInflater.inflate.
        return ViewDataBinding.<FragmentWalletTransferBinding>inflateInternal(inflater,
                R.layout.fragment_wallet_transfer, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWalletTransferBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the layout's root element are not resolved
        // against a container.
        return ViewDataBinding.<FragmentWalletTransferBinding>inflateInternal(inflater,
                R.layout.fragment_wallet_transfer, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a root that was already inflated from fragment_wallet_transfer, so the fields point at
     * views that already exist.
     */
    public static FragmentWalletTransferBinding bind(@NonNull View view) {
        return (FragmentWalletTransferBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_wallet_transfer);
    }
}
