/*
 * Declares the typed handle for the wallet import layout, all fixed in the constructor: a confirm
 * button, the content, password, confirm-password and wallet-name fields, two show-password
 * labels, and a strength bar with its label. It also holds the view model slot that the concrete
 * subclass assigns. Several fields are second names for one view, because the subclass passes the
 * same mapped view to both; a listener or text set through either is seen through the other. The
 * static factories pass the layout id to the data binding library, which builds the concrete
 * binding.
 */
package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.game.mail.R;
import com.game.mail.viewmodel.ConfigViewModel;

/**
 * Views of fragment_wallet_import that the code reads, and the screen's view model variable
 * (BR id 1). FragmentWalletImportBindingImpl fills them from the mapped views.
 */
public abstract class FragmentWalletImportBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final EditText confirmPasswordInput;

    @NonNull
    public final EditText contentInput;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final EditText etWalletName;

    @NonNull
    public final EditText passwordInput;

    @NonNull
    public final TextView tvShow;

    @NonNull
    public final TextView tvShowPassword;

    @NonNull
    public final TextView tvStrengthProgress;

    @NonNull
    public final View vStrengthProgress;

    @NonNull
    public final EditText walletNameInput;

    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * Each field is stored as passed; which mapped view it holds is fixed by the order of the
     * subclass's arguments.
     */
    protected FragmentWalletImportBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnConfirm, EditText confirmPasswordInput, EditText contentInput, EditText etContent,
            EditText etPassword, EditText etWalletName, EditText passwordInput, TextView tvShow,
            TextView tvShowPassword, TextView tvStrengthProgress, View vStrengthProgress,
            EditText walletNameInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.confirmPasswordInput = confirmPasswordInput;
        this.contentInput = contentInput;
        this.etContent = etContent;
        this.etPassword = etPassword;
        this.etWalletName = etWalletName;
        this.passwordInput = passwordInput;
        this.tvShow = tvShow;
        this.tvShowPassword = tvShowPassword;
        this.tvStrengthProgress = tvStrengthProgress;
        this.vStrengthProgress = vStrengthProgress;
        this.walletNameInput = walletNameInput;
    }

    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentWalletImportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; either way, root's layout
        // params decide how the view's layout_ attributes are read.
        return ViewDataBinding.<FragmentWalletImportBinding>inflateInternal(inflater,
                R.layout.fragment_wallet_import, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWalletImportBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root view's layout_ attributes go unapplied and the view stays
        // detached.
        return ViewDataBinding.<FragmentWalletImportBinding>inflateInternal(inflater,
                R.layout.fragment_wallet_import, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static FragmentWalletImportBinding bind(@NonNull View view) {
        // Needs a view inflated from this layout, since its tags are how the library finds the
        // binding.
        return (FragmentWalletImportBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_wallet_import);
    }
}
