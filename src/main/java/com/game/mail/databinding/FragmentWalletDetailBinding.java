/*
 * Exposes the wallet detail screen's views as typed fields, together with the view model the
 * subclass binds the labels from. Instances come from the inflate overloads or from bind, all of
 * which delegate to ViewDataBinding with the default component. That component returns the
 * layout's implementation class. The fields are final and set once at construction, so they keep
 * pointing at the views mapped at that moment.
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
 * Views of fragment_wallet_detail that the code reads, and the screen's view model variable
 * (BR id 1). FragmentWalletDetailBindingImpl fills them from the mapped views.
 */
public abstract class FragmentWalletDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivWalletIcon;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvBackupWallet;

    @NonNull
    public final TextView tvChangePassword;

    @NonNull
    public final TextView tvDeleteWallet;

    @NonNull
    public final TextView tvExportKeystore;

    @NonNull
    public final TextView tvExportMnemonics;

    @NonNull
    public final TextView tvExportPrivateKey;

    @NonNull
    public final TextView tvResetPassword;

    @NonNull
    public final TextView tvShareWallet;

    @NonNull
    public final TextView tvWalletName;

    /**
     * This is not a separate widget: the implementation fills it from the same view as
     * tvWalletName, so text set through one replaces text set through the other.
     */
    @NonNull
    public final TextView walletName;

    @NonNull
    public final TextView walletNameText;

    /**
     * Written by the subclass's setViewModel. executeBindings reads it to find the language
     * strings.
     */
    @Bindable
    protected ConfigViewModel mViewModel;

    protected FragmentWalletDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivWalletIcon, TextView tvAddress, TextView tvBackupWallet, TextView tvChangePassword,
            TextView tvDeleteWallet, TextView tvExportKeystore, TextView tvExportMnemonics,
            TextView tvExportPrivateKey, TextView tvResetPassword, TextView tvShareWallet,
            TextView tvWalletName, TextView walletName, TextView walletNameText) {
        // _localFieldCount tells the base class how many observable slots to reserve. The
        // implementation passes 1, for the language LiveData.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivWalletIcon = ivWalletIcon;
        this.tvAddress = tvAddress;
        this.tvBackupWallet = tvBackupWallet;
        this.tvChangePassword = tvChangePassword;
        this.tvDeleteWallet = tvDeleteWallet;
        this.tvExportKeystore = tvExportKeystore;
        this.tvExportMnemonics = tvExportMnemonics;
        this.tvExportPrivateKey = tvExportPrivateKey;
        this.tvResetPassword = tvResetPassword;
        this.tvShareWallet = tvShareWallet;
        this.tvWalletName = tvWalletName;
        this.walletName = walletName;
        this.walletNameText = walletNameText;
    }

    /**
     * Implementations store the model, flag it dirty and request a rebind. The labels therefore
     * change on the next pass rather than at once.
     */
    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        // Null until a model has been set.
        return mViewModel;
    }

    @NonNull
    public static FragmentWalletDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, a given parent only supplies layout parameters for the root
        // of fragment_wallet_detail.
        return ViewDataBinding.<FragmentWalletDetailBinding>inflateInternal(inflater,
                R.layout.fragment_wallet_detail, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWalletDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the layout parameters declared on the root are not resolved against
        // any container.
        return ViewDataBinding.<FragmentWalletDetailBinding>inflateInternal(inflater,
                R.layout.fragment_wallet_detail, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static FragmentWalletDetailBinding bind(@NonNull View view) {
        // The view must be the inflated root of fragment_wallet_detail. The cast relies on the
        // default component returning this layout's binding.
        return (FragmentWalletDetailBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_wallet_detail);
    }
}
