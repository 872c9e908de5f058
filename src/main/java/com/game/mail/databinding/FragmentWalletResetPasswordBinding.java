/*
 * Gives the fragment code the reset-password screen's text fields, labels and plain views, plus a
 * view model slot. inflate and bind resolve the layout through the data binding library into
 * FragmentWalletResetPasswordBindingImpl, which passes the mapped views to the constructor and
 * implements setViewModel. The subclass fills several fields from the same mapped slot, so two
 * field names can refer to one view. The binding pass sets the hints of the mnemonic and password
 * fields and the text of d from the view model's language strings.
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
 * Views of fragment_wallet_reset_password that the code reads, and the screen's view model variable
 * (BR id 1). FragmentWalletResetPasswordBindingImpl fills them from the mapped views.
 */
public abstract class FragmentWalletResetPasswordBinding extends ViewDataBinding {
    /**
     * The subclass fills this field and etPassword from the same slot, so a hint or text set
     * through either name changes the same EditText.
     */
    @NonNull
    public final EditText b;

    /**
     * Declared as View, but the subclass casts it to TextView to write its text, so the layout
     * view must be a TextView.
     */
    @NonNull
    public final View d;

    /**
     * The subclass fills this field and tvShowPassword from the same slot.
     */
    @NonNull
    public final TextView e;

    @NonNull
    public final EditText etConfirmPassword;

    /**
     * Its hint comes from the language strings on each binding pass.
     */
    @NonNull
    public final EditText etMnemonic;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final TextView f;

    @NonNull
    public final View g;

    /**
     * Filled from the same mapped slot as e.
     */
    @NonNull
    public final TextView tvShowPassword;

    /**
     * Only setViewModel in the subclass writes this field; it is null until then.
     */
    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * The subclass passes 1 as _localFieldCount, for the language LiveData slot.
     */
    protected FragmentWalletResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText b, View d, TextView e, EditText etConfirmPassword, EditText etMnemonic, EditText etPassword,
            TextView f, View g, TextView tvShowPassword) {
        super(_bindingComponent, _root, _localFieldCount);
        this.b = b;
        this.d = d;
        this.e = e;
        this.etConfirmPassword = etConfirmPassword;
        this.etMnemonic = etMnemonic;
        this.etPassword = etPassword;
        this.f = f;
        this.g = g;
        this.tvShowPassword = tvShowPassword;
    }

    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * When attachToRoot is true the view is added to root; a null root leaves it without parent
     * layout params.
     */
    @NonNull
    public static FragmentWalletResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentWalletResetPasswordBinding>inflateInternal(inflater,
                R.layout.fragment_wallet_reset_password, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWalletResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentWalletResetPasswordBinding>inflateInternal(inflater,
                R.layout.fragment_wallet_reset_password, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * view must be the root of an inflated fragment_wallet_reset_password, or the lookup and cast
     * fail.
     */
    public static FragmentWalletResetPasswordBinding bind(@NonNull View view) {
        return (FragmentWalletResetPasswordBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_wallet_reset_password);
    }
}
