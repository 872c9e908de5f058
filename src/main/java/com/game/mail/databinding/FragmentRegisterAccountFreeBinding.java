/*
 * Declares, as public final fields, the views of fragment_register_account_free that screen code
 * can reach, plus the protected model slot the implementation writes. Every field is assigned once
 * in the protected constructor, so a screen may keep references for the binding's whole life. The
 * static inflate and bind methods all hand this layout id and the default DataBindingComponent to
 * ViewDataBinding and return the result typed as this class; getViewModel gives back whatever
 * setViewModel last stored, or null before that.
 */
package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
 * Views of fragment_register_account_free that the code reads, and the screen's view model variable
 * (BR id 1). FragmentRegisterAccountFreeBindingImpl fills them from the mapped views.
 */
public abstract class FragmentRegisterAccountFreeBinding extends ViewDataBinding {
    @NonNull
    public final TextView a;

    @NonNull
    public final TextView btnNext;

    @NonNull
    public final EditText etAccount;

    @NonNull
    public final EditText etUserName;

    @NonNull
    public final TextView f;

    @NonNull
    public final View h;

    @NonNull
    public final ImageView ivDeleteAddress;

    @NonNull
    public final ToolbarWithStatus titleBar;

    @NonNull
    public final TextView tvError;

    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * Views arrive by position from FragmentRegisterAccountFreeBindingImpl, which also passes 1 as
     * _localFieldCount for its single observed LiveData; reordering parameters on one side only
     * puts views in the wrong fields.
     */
    protected FragmentRegisterAccountFreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView a, TextView btnNext, EditText etAccount, EditText etUserName, TextView f, View h,
            ImageView ivDeleteAddress, ToolbarWithStatus titleBar, TextView tvError) {
        // super must run first; it records the root and sizes the observer table from
        // _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.btnNext = btnNext;
        this.etAccount = etAccount;
        this.etUserName = etUserName;
        this.f = f;
        this.h = h;
        this.ivDeleteAddress = ivDeleteAddress;
        this.titleBar = titleBar;
        this.tvError = tvError;
    }

    /**
     * Implemented by FragmentRegisterAccountFreeBindingImpl, which stores the model, marks it
     * dirty and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot false the inflated root gets layout params from root but is not added to
     * it; root may be null, in which case the layout root's own layout params are dropped.
     */
    @NonNull
    public static FragmentRegisterAccountFreeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentRegisterAccountFreeBinding>inflateInternal(inflater,
                R.layout.fragment_register_account_free, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the three-argument form with no parent, so the caller must place getRoot into a
     * hierarchy itself.
     */
    @NonNull
    public static FragmentRegisterAccountFreeBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentRegisterAccountFreeBinding>inflateInternal(inflater,
                R.layout.fragment_register_account_free, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * For a view already inflated from this layout, such as one a fragment inflated without data
     * binding; the same default component is used as in inflate.
     */
    public static FragmentRegisterAccountFreeBinding bind(@NonNull View view) {
        return (FragmentRegisterAccountFreeBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_register_account_free);
    }
}
