/*
 * Holds the sixteen views of fragment_login that code reads, plus the bound view model. The views
 * are edit texts, a check box, image views, text views, plain views and a ToolbarWithStatus.
 * Several fields can hold the same view, because FragmentLoginBindingImpl passes one mapped slot
 * to more than one parameter. Creation goes through the static inflate and bind methods. The
 * subclass implements setViewModel, storing the model that getViewModel returns.
 */
package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.game.mail.R;
import com.game.mail.viewmodel.ConfigViewModel;
import com.game.mail.widget.ToolbarWithStatus;

/**
 * Views of fragment_login that the code reads, and the screen's view model variable
 * (BR id 1). FragmentLoginBindingImpl fills them from the mapped views.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox cbPassword;

    /**
     * FragmentLoginBindingImpl hands this field, inputAddress and inputEdit the same view, so a
     * hint or listener set through one of them replaces one set through another.
     */
    @NonNull
    public final EditText etAccount;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final EditText inputAddress;

    @NonNull
    public final EditText inputEdit;

    /**
     * Typed AppCompatEditText while etPassword is an EditText, yet both receive the same view, so
     * the layout must use an AppCompatEditText for it.
     */
    @NonNull
    public final AppCompatEditText inputPassword;

    @NonNull
    public final ImageView ivDeleteAddress;

    @NonNull
    public final ImageView ivDeletePassword;

    /**
     * Receives the same view as vLinePassword, so a change made through either field shows on the
     * one line.
     */
    @NonNull
    public final View passwordLine;

    @NonNull
    public final TextView tvAddressError;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final TextView tvPasswordError;

    /**
     * The subclass fills this toolbar's title, subtitle and back icon description from the
     * language strings.
     */
    @NonNull
    public final ToolbarWithStatus vBack;

    @NonNull
    public final View vClear;

    @NonNull
    public final View vLineEmail;

    @NonNull
    public final View vLinePassword;

    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * The subclass passes a local field count of 1, for the single LiveData slot it observes.
     */
    protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox cbPassword,
            EditText etAccount, EditText etPassword, EditText inputAddress, EditText inputEdit,
            AppCompatEditText inputPassword, ImageView ivDeleteAddress, ImageView ivDeletePassword,
            View passwordLine, TextView tvAddressError, TextView tvNext, TextView tvPasswordError,
            ToolbarWithStatus vBack, View vClear, View vLineEmail, View vLinePassword) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbPassword = cbPassword;
        this.etAccount = etAccount;
        this.etPassword = etPassword;
        this.inputAddress = inputAddress;
        this.inputEdit = inputEdit;
        this.inputPassword = inputPassword;
        this.ivDeleteAddress = ivDeleteAddress;
        this.ivDeletePassword = ivDeletePassword;
        this.passwordLine = passwordLine;
        this.tvAddressError = tvAddressError;
        this.tvNext = tvNext;
        this.tvPasswordError = tvPasswordError;
        this.vBack = vBack;
        this.vClear = vClear;
        this.vLineEmail = vLineEmail;
        this.vLinePassword = vLinePassword;
    }

    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        // Null until setViewModel stores a model.
        return mViewModel;
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // A given parent supplies layout params, and attachToRoot decides whether the root is also
        // added to it.
        return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater,
                R.layout.fragment_login, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller adds the returned root itself.
        return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater,
                R.layout.fragment_login, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static FragmentLoginBinding bind(@NonNull View view) {
        // The cast holds only for a root inflated from fragment_login.
        return (FragmentLoginBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_login);
    }
}
