/*
 * Exposes the views of fragment_register_account_vip to the screen as public final fields and
 * keeps the model reference that FragmentRegisterAccountVipBindingImpl writes. All fields are
 * assigned in the one protected constructor, so they are fixed for the binding's life and only a
 * subclass can create an instance. inflate and bind hand this layout id and the default
 * DataBindingComponent to ViewDataBinding, which builds the concrete binding returned here as this
 * type; getViewModel reads back the last model set, or null before any.
 */
package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.game.mail.R;
import com.game.mail.viewmodel.ConfigViewModel;
import com.game.mail.widget.ToolbarWithStatus;

/**
 * Views of fragment_register_account_vip that the code reads, and the screen's view model variable
 * (BR id 1). FragmentRegisterAccountVipBindingImpl fills them from the mapped views.
 */
public abstract class FragmentRegisterAccountVipBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnSubmit;

    @NonNull
    public final EditText etAddress;

    @NonNull
    public final EditText etPrefix;

    @NonNull
    public final EditText etUserName;

    /**
     * The implementation writes the page title and the back icon description into this toolbar on
     * each pass.
     */
    @NonNull
    public final ToolbarWithStatus tbTitle;

    @NonNull
    public final TextView tvAddressTip;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final TextView tvFunctionTitle;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvUpgrade;

    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * Parameter order is the contract with FragmentRegisterAccountVipBindingImpl, which passes its
     * mapped views by position; several neighbours share a type, so a reorder on one side would
     * silently swap views rather than fail.
     */
    protected FragmentRegisterAccountVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnSubmit, EditText etAddress, EditText etPrefix, EditText etUserName,
            ToolbarWithStatus tbTitle, TextView tvAddressTip, TextView tvConfirm, TextView tvError,
            TextView tvFunctionTitle, TextView tvHint, TextView tvUpgrade) {
        // Must run before the assignments; it stores the root and sizes the observer table from
        // _localFieldCount, which the implementation sets to 1.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.etAddress = etAddress;
        this.etPrefix = etPrefix;
        this.etUserName = etUserName;
        this.tbTitle = tbTitle;
        this.tvAddressTip = tvAddressTip;
        this.tvConfirm = tvConfirm;
        this.tvError = tvError;
        this.tvFunctionTitle = tvFunctionTitle;
        this.tvHint = tvHint;
        this.tvUpgrade = tvUpgrade;
    }

    /**
     * Implemented by FragmentRegisterAccountVipBindingImpl, which stores the model and schedules a
     * rebind.
     */
    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        // Reads the field directly, so it reflects a new model as soon as setViewModel returns,
        // even before the views are updated.
        return mViewModel;
    }

    /**
     * attachToRoot true also adds the inflated layout to root; either way the returned binding's
     * getRoot is the layout's own root view.
     */
    @NonNull
    public static FragmentRegisterAccountVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentRegisterAccountVipBinding>inflateInternal(inflater,
                R.layout.fragment_register_account_vip, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent and no attaching, so the layout root's own layout params are dropped and the
     * caller adds the view itself.
     */
    @NonNull
    public static FragmentRegisterAccountVipBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentRegisterAccountVipBinding>inflateInternal(inflater,
                R.layout.fragment_register_account_vip, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from fragment_register_account_vip instead of inflating a new
     * one, using the same default component.
     */
    public static FragmentRegisterAccountVipBinding bind(@NonNull View view) {
        return (FragmentRegisterAccountVipBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_register_account_vip);
    }
}
