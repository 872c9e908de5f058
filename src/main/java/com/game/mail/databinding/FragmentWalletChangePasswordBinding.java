/*
 * Gives typed handles to nine views of the change-password layout and a ConfigViewModel slot,
 * leaving the binding work to the subclass. The static inflate methods inflate
 * fragment_wallet_change_password through the default component, and bind wraps a tree already
 * inflated from it. The caller then passes a model to setViewModel. From then on the subclass
 * fills the hints of a, b and c and the text of tvConfirm from the model's language strings.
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
 * Views of fragment_wallet_change_password that the code reads, and the screen's view model variable
 * (BR id 1). FragmentWalletChangePasswordBindingImpl fills them from the mapped views.
 */
public abstract class FragmentWalletChangePasswordBinding extends ViewDataBinding {
    @NonNull
    public final TextView a;

    @NonNull
    public final TextView b;

    @NonNull
    public final TextView c;

    @NonNull
    public final TextView e;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvShow;

    @NonNull
    public final TextView tvStrengthProgress;

    @NonNull
    public final View vStrengthProgress;

    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * _localFieldCount is 1 from the subclass, the one slot used to observe the language LiveData.
     */
    protected FragmentWalletChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView a, TextView b, TextView c, TextView e, EditText etPassword, TextView tvConfirm,
            TextView tvShow, TextView tvStrengthProgress, View vStrengthProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.b = b;
        this.c = c;
        this.e = e;
        this.etPassword = etPassword;
        this.tvConfirm = tvConfirm;
        this.tvShow = tvShow;
        this.tvStrengthProgress = tvStrengthProgress;
        this.vStrengthProgress = vStrengthProgress;
    }

    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentWalletChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the tree is added to root; otherwise root, if given, only
        // supplies layout params.
        return ViewDataBinding.<FragmentWalletChangePasswordBinding>inflateInternal(inflater,
                R.layout.fragment_wallet_change_password, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWalletChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentWalletChangePasswordBinding>inflateInternal(inflater,
                R.layout.fragment_wallet_change_password, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static FragmentWalletChangePasswordBinding bind(@NonNull View view) {
        // The layout id picks which binding class the library creates, so the cast matches views
        // inflated from this layout.
        return (FragmentWalletChangePasswordBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_wallet_change_password);
    }
}
