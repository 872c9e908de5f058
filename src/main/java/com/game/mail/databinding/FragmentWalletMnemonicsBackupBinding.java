/*
 * Gives the fragment code the mnemonics backup screen's copy button, next button, word list and
 * view model slot. The static inflate and bind methods pass the layout id to the data binding
 * library, which creates FragmentWalletMnemonicsBackupBindingImpl. That subclass hands the mapped
 * views to the constructor and implements setViewModel. Until a view model is set, the binding
 * pass has no language strings, so the button labels stay empty.
 */
package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.game.mail.R;
import com.game.mail.viewmodel.ConfigViewModel;

/**
 * Views of fragment_wallet_mnemonics_backup that the code reads, and the screen's view model variable
 * (BR id 1). FragmentWalletMnemonicsBackupBindingImpl fills them from the mapped views.
 */
public abstract class FragmentWalletMnemonicsBackupBinding extends ViewDataBinding {
    /**
     * Declared as View, but the subclass casts it to TextView to write its label, so the layout
     * view must be a TextView or the first binding pass throws ClassCastException.
     */
    @NonNull
    public final View copyButton;

    @NonNull
    public final View nextButton;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Only the subclass's setViewModel writes this field; it stays null until that call, and
     * getViewModel returns it unchanged.
     */
    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass registers; it passes 1, for
     * the language LiveData.
     */
    protected FragmentWalletMnemonicsBackupBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View copyButton, View nextButton, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.copyButton = copyButton;
        this.nextButton = nextButton;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * When attachToRoot is true the inflated view is added to root; with a null root the view gets
     * no layout params from a parent.
     */
    @NonNull
    public static FragmentWalletMnemonicsBackupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentWalletMnemonicsBackupBinding>inflateInternal(inflater,
                R.layout.fragment_wallet_mnemonics_backup, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWalletMnemonicsBackupBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentWalletMnemonicsBackupBinding>inflateInternal(inflater,
                R.layout.fragment_wallet_mnemonics_backup, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * view must be the root of an inflated fragment_wallet_mnemonics_backup, and the cast relies
     * on the library returning this screen's binding for that layout.
     */
    public static FragmentWalletMnemonicsBackupBinding bind(@NonNull View view) {
        return (FragmentWalletMnemonicsBackupBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_wallet_mnemonics_backup);
    }
}
