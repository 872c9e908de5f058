/*
 * Declares typed handles for the views of fragment_binding_phone, plus a view model slot that a
 * subclass fills through setViewModel. The views include two EditText fields, several TextViews, a
 * delete icon and a ToolbarWithStatus. inflate and bind go through the data binding runtime with
 * the default component. The runtime builds the concrete binding and passes every mapped view to
 * the protected constructor in its declared order. getViewModel returns the model that was last
 * stored.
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
 * Views of fragment_binding_phone that the code reads, and the screen's view model variable
 * (BR id 1). FragmentBindingPhoneBindingImpl fills them from the mapped views.
 */
public abstract class FragmentBindingPhoneBinding extends ViewDataBinding {
    @NonNull
    public final TextView a;

    @NonNull
    public final TextView btnSendCode;

    @NonNull
    public final TextView c;

    /**
     * This field and input are plain EditText handles, so any text is read from or written to the
     * views directly.
     */
    @NonNull
    public final EditText etPhoneNumber;

    @NonNull
    public final TextView g;

    @NonNull
    public final View h;

    @NonNull
    public final EditText input;

    @NonNull
    public final ImageView ivDeletePassword;

    @NonNull
    public final View rootLayout;

    @NonNull
    public final ToolbarWithStatus titleBar;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvCountryCode;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final View viewLine;

    /**
     * Stays null until setViewModel runs.
     */
    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * The view arguments follow the field order. _localFieldCount tells the base class how many
     * observable slots the subclass registers.
     */
    protected FragmentBindingPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView a,
            TextView btnSendCode, TextView c, EditText etPhoneNumber, TextView g, View h, EditText input,
            ImageView ivDeletePassword, View rootLayout, ToolbarWithStatus titleBar, TextView tvConfirm,
            TextView tvCountryCode, TextView tvError, View viewLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.btnSendCode = btnSendCode;
        this.c = c;
        this.etPhoneNumber = etPhoneNumber;
        this.g = g;
        this.h = h;
        this.input = input;
        this.ivDeletePassword = ivDeletePassword;
        this.rootLayout = rootLayout;
        this.titleBar = titleBar;
        this.tvConfirm = tvConfirm;
        this.tvCountryCode = tvCountryCode;
        this.tvError = tvError;
        this.viewLine = viewLine;
    }

    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot false, root supplies layout parameters without the view being added to it.
     */
    @NonNull
    public static FragmentBindingPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentBindingPhoneBinding>inflateInternal(inflater,
                R.layout.fragment_binding_phone, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the view is detached and gets no parent layout parameters.
     */
    @NonNull
    public static FragmentBindingPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentBindingPhoneBinding>inflateInternal(inflater,
                R.layout.fragment_binding_phone, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must come from fragment_binding_phone for the cast to this binding to hold.
     */
    public static FragmentBindingPhoneBinding bind(@NonNull View view) {
        return (FragmentBindingPhoneBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_binding_phone);
    }
}
