/*
 * Gives the fragment code the mnemonics verify screen's confirm button, the two word lists, the
 * error text and the view model slot. inflate and bind resolve the layout through the data binding
 * library into FragmentWalletMnemonicsVerifyBindingImpl, which passes the mapped views to the
 * constructor and implements setViewModel. Of these views, the binding pass writes only the
 * confirm button's label, taken from the view model's language strings; the lists and tvError are
 * left to the calling code.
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
 * Views of fragment_wallet_mnemonics_verify that the code reads, and the screen's view model variable
 * (BR id 1). FragmentWalletMnemonicsVerifyBindingImpl fills them from the mapped views.
 */
public abstract class FragmentWalletMnemonicsVerifyBinding extends ViewDataBinding {
    /**
     * Declared as View, but the subclass casts it to TextView to set its label, so the layout view
     * must be a TextView.
     */
    @NonNull
    public final View confirmButton;

    /**
     * Neither RecyclerView is written by the subclass's executeBindings, so nothing the binding
     * does touches their adapters or contents.
     */
    @NonNull
    public final RecyclerView inputRecyclerView;

    /**
     * The binding pass never writes this view, so any text or visibility comes from the caller.
     */
    @NonNull
    public final TextView tvError;

    @NonNull
    public final RecyclerView wordsRecyclerView;

    /**
     * Only the subclass's setViewModel writes this field; it is null until then.
     */
    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * The subclass passes 1 as _localFieldCount, for its single observed slot, the language
     * LiveData.
     */
    protected FragmentWalletMnemonicsVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View confirmButton, RecyclerView inputRecyclerView, TextView tvError, RecyclerView wordsRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.inputRecyclerView = inputRecyclerView;
        this.tvError = tvError;
        this.wordsRecyclerView = wordsRecyclerView;
    }

    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * When attachToRoot is true the view is added to root; a null root leaves the view without
     * parent layout params.
     */
    @NonNull
    public static FragmentWalletMnemonicsVerifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentWalletMnemonicsVerifyBinding>inflateInternal(inflater,
                R.layout.fragment_wallet_mnemonics_verify, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWalletMnemonicsVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentWalletMnemonicsVerifyBinding>inflateInternal(inflater,
                R.layout.fragment_wallet_mnemonics_verify, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * view must be the root of an inflated fragment_wallet_mnemonics_verify, or the cast and
     * lookup fail.
     */
    public static FragmentWalletMnemonicsVerifyBinding bind(@NonNull View view) {
        return (FragmentWalletMnemonicsVerifyBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_wallet_mnemonics_verify);
    }
}
