/*
 * Gives callers typed access to the keystore export screen's three text views and its view model.
 * Instances are created through the inflate overloads or bind, all of which go through
 * ViewDataBinding with the default component. The subclass supplies the views at construction, and
 * the final fields do not change afterwards.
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
import com.game.mail.R;
import com.game.mail.viewmodel.ConfigViewModel;

/**
 * Views of fragment_wallet_export_keystore that the code reads, and the screen's view model variable
 * (BR id 1). FragmentWalletExportKeystoreBindingImpl fills them from the mapped views.
 */
public abstract class FragmentWalletExportKeystoreBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvCopy;

    /**
     * Filled from the same mapped view as tvContent, so text written through either field replaces
     * the other's.
     */
    @NonNull
    public final TextView tvKeystore;

    /**
     * Holds whatever the subclass's setViewModel last stored, and null before then.
     */
    @Bindable
    protected ConfigViewModel mViewModel;

    protected FragmentWalletExportKeystoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvContent, TextView tvCopy, TextView tvKeystore) {
        // The implementation passes 0 here, so no observable is watched on this screen.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvContent = tvContent;
        this.tvCopy = tvCopy;
        this.tvKeystore = tvKeystore;
    }

    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentWalletExportKeystoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // A non-null parent with attachToRoot false is used only for the root's layout parameters.
        return ViewDataBinding.<FragmentWalletExportKeystoreBinding>inflateInternal(inflater,
                R.layout.fragment_wallet_export_keystore, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWalletExportKeystoreBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentWalletExportKeystoreBinding>inflateInternal(inflater,
                R.layout.fragment_wallet_export_keystore, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static FragmentWalletExportKeystoreBinding bind(@NonNull View view) {
        // The cast assumes the view is the root of fragment_wallet_export_keystore.
        return (FragmentWalletExportKeystoreBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_wallet_export_keystore);
    }
}
