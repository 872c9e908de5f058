/*
 * Declares the phone-code screen's views that callers can reach directly, together with its view
 * model slot. It also offers three ways to get a binding: inflate the layout with a parent,
 * inflate it without one, or bind a view that was already inflated from it. Each path goes through
 * the data binding library with the default component, which builds the subclass that assigns
 * these views and implements setViewModel.
 */
package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.game.mail.R;
import com.game.mail.viewmodel.ConfigViewModel;
import com.game.mail.widget.ToolbarWithStatus;
import com.game.widget.VerifyCodeView;

/**
 * Views of fragment_binding_phone_code that the code reads, and the screen's view model variable
 * (BR id 1). FragmentBindingPhoneCodeBindingImpl fills them from the mapped views.
 */
public abstract class FragmentBindingPhoneCodeBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnSendCode;

    @NonNull
    public final TextView phoneText;

    @NonNull
    public final TextView resendButton;

    @NonNull
    public final View sendCodeButton;

    @NonNull
    public final ToolbarWithStatus titleBar;

    @NonNull
    public final VerifyCodeView verifyCodeView;

    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * The view references are final and assigned only here, so they stay fixed for the binding's
     * life. _localFieldCount sizes the base class's table of observed fields; the subclass passes
     * 1, for its language LiveData.
     */
    protected FragmentBindingPhoneCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnSendCode, TextView phoneText, TextView resendButton, View sendCodeButton,
            ToolbarWithStatus titleBar, VerifyCodeView verifyCodeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSendCode = btnSendCode;
        this.phoneText = phoneText;
        this.resendButton = resendButton;
        this.sendCodeButton = sendCodeButton;
        this.titleBar = titleBar;
        this.verifyCodeView = verifyCodeView;
    }

    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    /**
     * Returns the last model given to setViewModel, or null if none has been set.
     */
    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * When attachToRoot is true the inflated tree is added to root; root may be null, and then
     * nothing is attached.
     */
    @NonNull
    public static FragmentBindingPhoneCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentBindingPhoneCodeBinding>inflateInternal(inflater,
                R.layout.fragment_binding_phone_code, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * With no parent, the layout params declared on the layout's root view are not applied.
     */
    @NonNull
    public static FragmentBindingPhoneCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentBindingPhoneCodeBinding>inflateInternal(inflater,
                R.layout.fragment_binding_phone_code, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Intended for a view that was inflated from fragment_binding_phone_code; the base class's
     * result is cast to this type.
     */
    public static FragmentBindingPhoneCodeBinding bind(@NonNull View view) {
        return (FragmentBindingPhoneCodeBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_binding_phone_code);
    }
}
