/*
 * Gives the fragment code fragment_wallet_recycler_view's two RecyclerViews and a view model slot.
 * inflate and bind resolve the layout through the data binding library into
 * FragmentWalletRecyclerViewBindingImpl, which passes the mapped views in and implements
 * setViewModel. The binding pass writes neither view, so the view model slot only stores a
 * reference for callers.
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
 * Views of fragment_wallet_recycler_view that the code reads, and the screen's view model variable
 * (BR id 1). FragmentWalletRecyclerViewBindingImpl fills them from the mapped views.
 */
public abstract class FragmentWalletRecyclerViewBinding extends ViewDataBinding {
    /**
     * The subclass fills this field from mapped slot 1.
     */
    @NonNull
    public final RecyclerView a;

    /**
     * The subclass fills this field from mapped slot 2; the binding pass never sets its adapter or
     * data.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Only setViewModel in the subclass writes this field; it is null until then.
     */
    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * The subclass passes 0 as _localFieldCount because this layout observes no LiveData or
     * observable fields.
     */
    protected FragmentWalletRecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView a, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.recyclerView = recyclerView;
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
    public static FragmentWalletRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentWalletRecyclerViewBinding>inflateInternal(inflater,
                R.layout.fragment_wallet_recycler_view, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWalletRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentWalletRecyclerViewBinding>inflateInternal(inflater,
                R.layout.fragment_wallet_recycler_view, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * view must be the root of an inflated fragment_wallet_recycler_view, or the lookup and cast
     * fail.
     */
    public static FragmentWalletRecyclerViewBinding bind(@NonNull View view) {
        return (FragmentWalletRecyclerViewBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_wallet_recycler_view);
    }
}
