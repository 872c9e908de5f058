/*
 * Declares the typed handle for the import entrance layout: the keystore, mnemonic and private-key
 * buttons, fixed in the constructor, plus the view model slot that the concrete subclass assigns
 * and getViewModel returns. The static factories pass the layout id to the data binding library,
 * which builds the concrete binding; its binding pass labels the three buttons from the language
 * strings.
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
 * Views of fragment_wallet_import_entrance that the code reads, and the screen's view model variable
 * (BR id 1). FragmentWalletImportEntranceBindingImpl fills them from the mapped views.
 */
public abstract class FragmentWalletImportEntranceBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnKeystore;

    @NonNull
    public final TextView btnMnemonic;

    @NonNull
    public final TextView btnPrivateKey;

    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * Stores each button as passed; the subclass passes mapped slots 1, 2 and 3 in that order.
     */
    protected FragmentWalletImportEntranceBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnKeystore, TextView btnMnemonic, TextView btnPrivateKey) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnKeystore = btnKeystore;
        this.btnMnemonic = btnMnemonic;
        this.btnPrivateKey = btnPrivateKey;
    }

    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentWalletImportEntranceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only lends layout params for the view's layout_ attributes
        // and the caller attaches the view.
        return ViewDataBinding.<FragmentWalletImportEntranceBinding>inflateInternal(inflater,
                R.layout.fragment_wallet_import_entrance, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWalletImportEntranceBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentWalletImportEntranceBinding>inflateInternal(inflater,
                R.layout.fragment_wallet_import_entrance, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Needs the root of this layout as inflated, whose tags let the library find the binding.
     */
    public static FragmentWalletImportEntranceBinding bind(@NonNull View view) {
        return (FragmentWalletImportEntranceBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_wallet_import_entrance);
    }
}
