/*
 * Declares the typed handle for the wallet home layout: three text buttons, the ivFox icon, a tab
 * indicator, two text views, a background view and three pagers, all fixed in the constructor,
 * plus the view model slot that the concrete subclass assigns. The static factories pass the
 * layout id to the data binding library, which builds the concrete binding. Only the buttons,
 * tvAddress, tvGameChainTip and ivFox receive language texts there; the rest are left for callers
 * to set up.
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
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;
import com.game.mail.R;
import com.game.mail.viewmodel.ConfigViewModel;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Views of fragment_wallet_home that the code reads, and the screen's view model variable
 * (BR id 1). FragmentWalletHomeBindingImpl fills them from the mapped views.
 */
public abstract class FragmentWalletHomeBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnAddWallet;

    @NonNull
    public final TextView btnRecentTransfer;

    @NonNull
    public final TextView btnSwitchWallet;

    @NonNull
    public final ImageView ivFox;

    @NonNull
    public final MagicIndicator tabIndicator;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvGameChainTip;

    @NonNull
    public final View vBgGameChain;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final ViewPager2 vpAssets;

    /**
     * vpWallet is the older androidx ViewPager, fed by a PagerAdapter, while viewPager and
     * vpAssets are ViewPager2, fed by a RecyclerView adapter.
     */
    @NonNull
    public final ViewPager vpWallet;

    @Bindable
    protected ConfigViewModel mViewModel;

    protected FragmentWalletHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnAddWallet, TextView btnRecentTransfer, TextView btnSwitchWallet, ImageView ivFox,
            MagicIndicator tabIndicator, TextView tvAddress, TextView tvGameChainTip, View vBgGameChain,
            ViewPager2 viewPager, ViewPager2 vpAssets, ViewPager vpWallet) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAddWallet = btnAddWallet;
        this.btnRecentTransfer = btnRecentTransfer;
        this.btnSwitchWallet = btnSwitchWallet;
        this.ivFox = ivFox;
        this.tabIndicator = tabIndicator;
        this.tvAddress = tvAddress;
        this.tvGameChainTip = tvGameChainTip;
        this.vBgGameChain = vBgGameChain;
        this.viewPager = viewPager;
        this.vpAssets = vpAssets;
        this.vpWallet = vpWallet;
    }

    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot true the view is added to root; with false, root only supplies the layout
     * params that the view's layout_ attributes are read against.
     */
    @NonNull
    public static FragmentWalletHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentWalletHomeBinding>inflateInternal(inflater,
                R.layout.fragment_wallet_home, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWalletHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the layout_ attributes of the root view are not applied,
        // and the caller adds the view itself.
        return ViewDataBinding.<FragmentWalletHomeBinding>inflateInternal(inflater,
                R.layout.fragment_wallet_home, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Works only on a view inflated from this layout, whose tags let the library locate the
     * binding.
     */
    public static FragmentWalletHomeBinding bind(@NonNull View view) {
        return (FragmentWalletHomeBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_wallet_home);
    }
}
