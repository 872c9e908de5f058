/*
 * Gives the fragment code the wallet scan screen's two frame containers, album image, retry text
 * and a view model slot. inflate and bind resolve the layout through the data binding library into
 * FragmentWalletScanBindingImpl, which passes the mapped views in and implements setViewModel. The
 * binding pass writes none of these views, so their content and visibility are set by the calling
 * code.
 */
package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * Views of fragment_wallet_scan that the code reads, and the screen's view model variable
 * (BR id 1). FragmentWalletScanBindingImpl fills them from the mapped views.
 */
public abstract class FragmentWalletScanBinding extends ViewDataBinding {
    /**
     * The subclass fills this field from mapped slot 1, and no binding expression writes it.
     */
    @NonNull
    public final FrameLayout flScanContainer;

    /**
     * The binding pass never changes this container's visibility; the caller does that.
     */
    @NonNull
    public final FrameLayout flScanError;

    /**
     * The binding pass never sets this image or its click handling.
     */
    @NonNull
    public final ImageView ivAlbum;

    /**
     * The binding pass never sets this view's text, so its layout text stays until the caller
     * changes it.
     */
    @NonNull
    public final TextView tvRetry;

    /**
     * Only setViewModel in the subclass writes this field; it is null until then.
     */
    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * The subclass passes 0 as _localFieldCount because this layout observes no LiveData.
     */
    protected FragmentWalletScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout flScanContainer, FrameLayout flScanError, ImageView ivAlbum, TextView tvRetry) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flScanContainer = flScanContainer;
        this.flScanError = flScanError;
        this.ivAlbum = ivAlbum;
        this.tvRetry = tvRetry;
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
    public static FragmentWalletScanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentWalletScanBinding>inflateInternal(inflater,
                R.layout.fragment_wallet_scan, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWalletScanBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentWalletScanBinding>inflateInternal(inflater,
                R.layout.fragment_wallet_scan, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * view must be the root of an inflated fragment_wallet_scan, or the lookup and cast fail.
     */
    public static FragmentWalletScanBinding bind(@NonNull View view) {
        return (FragmentWalletScanBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_wallet_scan);
    }
}
