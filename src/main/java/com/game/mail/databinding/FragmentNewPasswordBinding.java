/*
 * Holds final references to nineteen views of fragment_new_password, among them two check boxes, a
 * ToolbarWithStatus and two error texts, plus the bound view model. The fields are set once by the
 * protected constructor, which the concrete binding feeds from its mapped array. inflate and bind
 * resolve that concrete class for R.layout.fragment_new_password through ViewDataBinding and the
 * default component. setViewModel, implemented there, stores the model and queues a rebind that
 * writes hints and labels.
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
 * Views of fragment_new_password that the code reads, and the screen's view model variable
 * (BR id 1). FragmentNewPasswordBindingImpl fills them from the mapped views.
 */
public abstract class FragmentNewPasswordBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatEditText a;

    @NonNull
    public final AppCompatEditText b;

    @NonNull
    public final View c;

    @NonNull
    public final View d;

    @NonNull
    public final CheckBox e;

    @NonNull
    public final EditText etNewPassword;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final EditText etRePassword;

    @NonNull
    public final CheckBox f;

    @NonNull
    public final ToolbarWithStatus g;

    @NonNull
    public final View i;

    @NonNull
    public final AppCompatEditText inputRePassword;

    @NonNull
    public final ImageView ivDeletePassword;

    @NonNull
    public final View j;

    @NonNull
    public final View l;

    @NonNull
    public final View m;

    @NonNull
    public final View passwordLine;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final TextView tvReError;

    /**
     * Null until setViewModel runs. A pass that runs while it is null sets every hint and label
     * that executeBindings writes to null.
     */
    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * Each argument is positional and many share a type, so this order must match the casts in
     * FragmentNewPasswordBindingImpl. Swapping etPassword and etRePassword would still compile but
     * would fill the wrong field.
     */
    protected FragmentNewPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatEditText a, AppCompatEditText b, View c, View d, CheckBox e, EditText etNewPassword,
            EditText etPassword, EditText etRePassword, CheckBox f, ToolbarWithStatus g, View i,
            AppCompatEditText inputRePassword, ImageView ivDeletePassword, View j, View l, View m,
            View passwordLine, TextView tvError, TextView tvReError) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.etNewPassword = etNewPassword;
        this.etPassword = etPassword;
        this.etRePassword = etRePassword;
        this.f = f;
        this.g = g;
        this.i = i;
        this.inputRePassword = inputRePassword;
        this.ivDeletePassword = ivDeletePassword;
        this.j = j;
        this.l = l;
        this.m = m;
        this.passwordLine = passwordLine;
        this.tvError = tvError;
        this.tvReError = tvReError;
    }

    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot false, root only lends layout parameters and the caller adds the view
     * itself.
     */
    @NonNull
    public static FragmentNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentNewPasswordBinding>inflateInternal(inflater,
                R.layout.fragment_new_password, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false), with no parent layout parameters applied.
        return ViewDataBinding.<FragmentNewPasswordBinding>inflateInternal(inflater,
                R.layout.fragment_new_password, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * For a view already inflated from fragment_new_password; the library's generic result is cast
     * down to this type.
     */
    public static FragmentNewPasswordBinding bind(@NonNull View view) {
        return (FragmentNewPasswordBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_new_password);
    }
}
