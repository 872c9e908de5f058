/*
 * Declares the views of the complete-phone-number screen that callers can reach directly, together
 * with its view model slot, and creates bindings for fragment_complete_phone_number. The three
 * factory methods all delegate to the data binding library with its default component; the library
 * returns the subclass, which passes the mapped views into the protected constructor and
 * implements setViewModel. Fields are marked non-null and final, so they are set once, at
 * construction.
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
 * Views of fragment_complete_phone_number that the code reads, and the screen's view model variable
 * (BR id 1). FragmentCompletePhoneNumberBindingImpl fills them from the mapped views.
 */
public abstract class FragmentCompletePhoneNumberBinding extends ViewDataBinding {
    @NonNull
    public final EditText a;

    @NonNull
    public final ImageView b;

    @NonNull
    public final TextView c;

    @NonNull
    public final ToolbarWithStatus d;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final EditText etPhoneNumber;

    @NonNull
    public final TextView f;

    @NonNull
    public final View g;

    @NonNull
    public final TextView h;

    @NonNull
    public final View i;

    @NonNull
    public final View sendButton;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final View viewLine;

    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * Takes thirteen views in the order the fields are declared; the subclass may pass the same
     * view for several parameters.
     */
    protected FragmentCompletePhoneNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText a, ImageView b, TextView c, ToolbarWithStatus d, EditText etPhone, EditText etPhoneNumber,
            TextView f, View g, TextView h, View i, View sendButton, TextView tvError, View viewLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.etPhone = etPhone;
        this.etPhoneNumber = etPhoneNumber;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.sendButton = sendButton;
        this.tvError = tvError;
        this.viewLine = viewLine;
    }

    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    /**
     * Returns the model most recently stored by setViewModel, or null before the first call.
     */
    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot set, the layout is added under root; with it cleared, root, if given, only
     * shapes the layout params.
     */
    @NonNull
    public static FragmentCompletePhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentCompletePhoneNumberBinding>inflateInternal(inflater,
                R.layout.fragment_complete_phone_number, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Has no parent, so layout params declared on the layout's root are dropped.
     */
    @NonNull
    public static FragmentCompletePhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentCompletePhoneNumberBinding>inflateInternal(inflater,
                R.layout.fragment_complete_phone_number, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Only meaningful for a view inflated from fragment_complete_phone_number, since the result is
     * cast to this type.
     */
    public static FragmentCompletePhoneNumberBinding bind(@NonNull View view) {
        return (FragmentCompletePhoneNumberBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_complete_phone_number);
    }
}
