/*
 * Gives typed handles to fourteen views of the wallet collection layout and a ConfigViewModel
 * slot, leaving the binding work to the subclass. The static inflate methods inflate
 * fragment_wallet_collection through the default component, and bind wraps a tree already inflated
 * from it. setViewModel then stores the model and requests a rebind. Of these views, the subclass
 * writes translated text only to k and m.
 */
package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.game.mail.R;
import com.game.mail.viewmodel.ConfigViewModel;

/**
 * Views of fragment_wallet_collection that the code reads, and the screen's view model variable
 * (BR id 1). FragmentWalletCollectionBindingImpl fills them from the mapped views.
 */
public abstract class FragmentWalletCollectionBinding extends ViewDataBinding {
    @NonNull
    public final ImageView a;

    @NonNull
    public final TextView address;

    @NonNull
    public final ImageView b;

    @NonNull
    public final ImageView c;

    @NonNull
    public final TextView e;

    @NonNull
    public final TextView i;

    @NonNull
    public final TextView j;

    /**
     * Declared as View, but the subclass casts it to TextView to set its text, so the layout must
     * place a TextView here.
     */
    @NonNull
    public final View k;

    @NonNull
    public final TextView l;

    /**
     * Also cast to TextView by the subclass for its text, with the same rule on the layout.
     */
    @NonNull
    public final View m;

    @NonNull
    public final TextView n;

    @NonNull
    public final View o;

    @NonNull
    public final TextView tvCopy;

    @NonNull
    public final TextView tvSaveImage;

    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * _localFieldCount is 1 from the subclass, for the observed language LiveData.
     */
    protected FragmentWalletCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView a, TextView address, ImageView b, ImageView c, TextView e, TextView i, TextView j, View k,
            TextView l, View m, TextView n, View o, TextView tvCopy, TextView tvSaveImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.address = address;
        this.b = b;
        this.c = c;
        this.e = e;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.tvCopy = tvCopy;
        this.tvSaveImage = tvSaveImage;
    }

    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentWalletCollectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the tree to root; false leaves root, if any, as the source of
        // layout params only.
        return ViewDataBinding.<FragmentWalletCollectionBinding>inflateInternal(inflater,
                R.layout.fragment_wallet_collection, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWalletCollectionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root has no layout params until it is added to a container.
        return ViewDataBinding.<FragmentWalletCollectionBinding>inflateInternal(inflater,
                R.layout.fragment_wallet_collection, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static FragmentWalletCollectionBinding bind(@NonNull View view) {
        return (FragmentWalletCollectionBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_wallet_collection);
    }
}
