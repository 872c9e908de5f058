/*
 * Declares the typed handle for the mnemonic export layout: the list and the copy label, fixed
 * once in the constructor, and the view model slot that the concrete subclass assigns in
 * setViewModel and getViewModel reads back. Callers get an instance only through the static
 * factories, which pass the layout id to the data binding library so that it builds the concrete
 * binding for that layout.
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
 * Views of fragment_wallet_export_mnemonics that the code reads, and the screen's view model variable
 * (BR id 1). FragmentWalletExportMnemonicsBindingImpl fills them from the mapped views.
 */
public abstract class FragmentWalletExportMnemonicsBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvMnemonics;

    @NonNull
    public final TextView tvCopy;

    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * _localFieldCount is how many observable slots the base class keeps; the subclass passes 1,
     * for the language LiveData.
     */
    protected FragmentWalletExportMnemonicsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rvMnemonics, TextView tvCopy) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvMnemonics = rvMnemonics;
        this.tvCopy = tvCopy;
    }

    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentWalletExportMnemonicsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentWalletExportMnemonicsBinding>inflateInternal(inflater,
                R.layout.fragment_wallet_export_mnemonics, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * With no parent, the root view's layout_ attributes are not resolved against a container and
     * the view stays detached for the caller to add.
     */
    @NonNull
    public static FragmentWalletExportMnemonicsBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentWalletExportMnemonicsBinding>inflateInternal(inflater,
                R.layout.fragment_wallet_export_mnemonics, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of this layout as inflated, because the library finds the binding
     * from the layout's tags; the result is then cast to this type.
     */
    public static FragmentWalletExportMnemonicsBinding bind(@NonNull View view) {
        return (FragmentWalletExportMnemonicsBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_wallet_export_mnemonics);
    }
}
