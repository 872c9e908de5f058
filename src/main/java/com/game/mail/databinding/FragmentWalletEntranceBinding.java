/*
 * Gives callers typed access to the wallet entrance screen's views and its view model. Instances
 * are built through the inflate overloads or bind, each delegating to ViewDataBinding with the
 * default component. The subclass supplies the views at construction and binds the vbAgree and
 * tvNext texts from the model's language strings.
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
 * Views of fragment_wallet_entrance that the code reads, and the screen's view model variable
 * (BR id 1). FragmentWalletEntranceBindingImpl fills them from the mapped views.
 */
public abstract class FragmentWalletEntranceBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView13;

    @NonNull
    public final TextView tvNext;

    /**
     * Declared as a plain View, but the implementation treats it as a TextView when it sets the
     * text.
     */
    @NonNull
    public final View vbAgree;

    @NonNull
    public final TextView tvCreate;

    @NonNull
    public final TextView tvImport;

    /**
     * Written by the subclass's setViewModel and read in its binding pass.
     */
    @Bindable
    protected ConfigViewModel mViewModel;

    protected FragmentWalletEntranceBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView textView13, TextView tvNext, View vbAgree, TextView tvCreate, TextView tvImport) {
        // The implementation passes 1 here, reserving the single observable slot used for the
        // language LiveData.
        super(_bindingComponent, _root, _localFieldCount);
        this.textView13 = textView13;
        this.tvNext = tvNext;
        this.vbAgree = vbAgree;
        this.tvCreate = tvCreate;
        this.tvImport = tvImport;
    }

    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentWalletEntranceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, a given parent only provides layout parameters for the root.
        return ViewDataBinding.<FragmentWalletEntranceBinding>inflateInternal(inflater,
                R.layout.fragment_wallet_entrance, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWalletEntranceBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentWalletEntranceBinding>inflateInternal(inflater,
                R.layout.fragment_wallet_entrance, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static FragmentWalletEntranceBinding bind(@NonNull View view) {
        // The view has to be the root of fragment_wallet_entrance for the cast to hold.
        return (FragmentWalletEntranceBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_wallet_entrance);
    }
}
