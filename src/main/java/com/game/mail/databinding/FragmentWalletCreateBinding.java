/*
 * Gives typed handles to twelve views of the create-wallet layout and a ConfigViewModel slot, with
 * the binding work left to the subclass. The static inflate methods inflate fragment_wallet_create
 * through the default component, and bind wraps a tree already inflated from it. A caller then
 * passes a model to setViewModel, and the subclass stores it here. The subclass then fills the
 * hint of b, the hint of confirmPasswordInput and the text of d from the model's language strings.
 */
package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.game.mail.R;
import com.game.mail.viewmodel.ConfigViewModel;

/**
 * Views of fragment_wallet_create that the code reads, and the screen's view model variable
 * (BR id 1). FragmentWalletCreateBindingImpl fills them from the mapped views.
 */
public abstract class FragmentWalletCreateBinding extends ViewDataBinding {
    @NonNull
    public final EditText a;

    @NonNull
    public final EditText b;

    @NonNull
    public final EditText c;

    @NonNull
    public final EditText confirmPasswordInput;

    /**
     * Declared as View, but the subclass casts it to TextView to set its text, so the layout must
     * put a TextView here.
     */
    @NonNull
    public final View d;

    @NonNull
    public final TextView e;

    @NonNull
    public final AppCompatEditText etPassword;

    @NonNull
    public final TextView f;

    @NonNull
    public final View g;

    @NonNull
    public final EditText passwordInput;

    @NonNull
    public final TextView tvShowPassword;

    @NonNull
    public final EditText walletNameInput;

    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * _localFieldCount is 1 from the subclass, the slot for the observed language LiveData.
     */
    protected FragmentWalletCreateBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText a,
            EditText b, EditText c, EditText confirmPasswordInput, View d, TextView e, AppCompatEditText etPassword,
            TextView f, View g, EditText passwordInput, TextView tvShowPassword, EditText walletNameInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.b = b;
        this.c = c;
        this.confirmPasswordInput = confirmPasswordInput;
        this.d = d;
        this.e = e;
        this.etPassword = etPassword;
        this.f = f;
        this.g = g;
        this.passwordInput = passwordInput;
        this.tvShowPassword = tvShowPassword;
        this.walletNameInput = walletNameInput;
    }

    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentWalletCreateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the tree to root; false uses root, if given, only for layout
        // params.
        return ViewDataBinding.<FragmentWalletCreateBinding>inflateInternal(inflater,
                R.layout.fragment_wallet_create, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWalletCreateBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentWalletCreateBinding>inflateInternal(inflater,
                R.layout.fragment_wallet_create, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static FragmentWalletCreateBinding bind(@NonNull View view) {
        // The layout id picks which binding class the library builds, so the cast fits views
        // inflated from this layout.
        return (FragmentWalletCreateBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_wallet_create);
    }
}
