/*
 * Declares the views of the reset password layout that other code reaches, together with the view
 * model slot, and offers the ways to create the binding. inflate builds the views from
 * fragment_reset_password, and bind wraps views already inflated from it. Both hand the layout id
 * and the default component to ViewDataBinding, which builds the concrete binding. The view fields
 * are final and set once by the constructor, and mViewModel is written only through the subclass's
 * setViewModel.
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
 * Views of fragment_reset_password that the code reads, and the screen's view model variable
 * (BR id 1). FragmentResetPasswordBindingImpl fills them from the mapped views.
 */
public abstract class FragmentResetPasswordBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnNext;

    @NonNull
    public final EditText etAccount;

    @NonNull
    public final EditText etUserName;

    @NonNull
    public final ImageView ivDeleteAddress;

    @NonNull
    public final EditText passwordEdit;

    @NonNull
    public final ToolbarWithStatus titleBar;

    @NonNull
    public final View viewLine;

    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * _localFieldCount is the count of observed slots; the subclass passes 1, for the language
     * LiveData.
     */
    protected FragmentResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnNext, EditText etAccount, EditText etUserName, ImageView ivDeleteAddress,
            EditText passwordEdit, ToolbarWithStatus titleBar, View viewLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.etAccount = etAccount;
        this.etUserName = etUserName;
        this.ivDeleteAddress = ivDeleteAddress;
        this.passwordEdit = passwordEdit;
        this.titleBar = titleBar;
        this.viewLine = viewLine;
    }

    /**
     * The implementation stores the model, ORs 0x2 into its flags and requests a rebind, so the
     * views change on the next pass.
     */
    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the new tree joins root; root may be null when the caller
        // attaches it later.
        return ViewDataBinding.<FragmentResetPasswordBinding>inflateInternal(inflater,
                R.layout.fragment_reset_password, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the other overload with a null parent and no attaching.
        return ViewDataBinding.<FragmentResetPasswordBinding>inflateInternal(inflater,
                R.layout.fragment_reset_password, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static FragmentResetPasswordBinding bind(@NonNull View view) {
        // view must be the root of a tree inflated from fragment_reset_password for the cast to
        // hold.
        return (FragmentResetPasswordBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_reset_password);
    }
}
