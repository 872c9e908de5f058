/*
 * Holds the views of fragment_config that code reads: seven TitleWithInputView inputs, a
 * LinearLayout container, an AppCompatTextView login button and two SwitchButton views. It also
 * holds the bound view model. Instances come only from the static inflate and bind methods, which
 * hand the layout id to ViewDataBinding with the default binding component. The concrete subclass
 * passes in the views it found and implements setViewModel, which decides what lands in mViewModel
 * for getViewModel to return.
 */
package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.game.mail.R;
import com.game.mail.viewmodel.ConfigViewModel;
import com.game.mail.widget.SwitchButton;
import com.game.mail.widget.TitleWithInputView;

/**
 * Views of fragment_config that the code reads, and the screen's view model variable
 * (BR id 1). FragmentConfigBindingImpl fills them from the mapped views.
 */
public abstract class FragmentConfigBinding extends ViewDataBinding {
    @NonNull
    public final TitleWithInputView mailAddressInput;

    @NonNull
    public final TitleWithInputView passwordInput;

    @NonNull
    public final TitleWithInputView receivePortInput;

    @NonNull
    public final TitleWithInputView sendPortInput;

    @NonNull
    public final TitleWithInputView receiveServerInput;

    @NonNull
    public final TitleWithInputView sendServerInput;

    @NonNull
    public final TitleWithInputView userNameInput;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final AppCompatTextView loginButton;

    @NonNull
    public final SwitchButton xLineLeft;

    @NonNull
    public final SwitchButton xLineRight;

    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * Each view argument becomes a final field, so the references are fixed for the binding's
     * life. The local field count tells the base class how many observed slots to keep.
     */
    protected FragmentConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TitleWithInputView mailAddressInput, TitleWithInputView passwordInput,
            TitleWithInputView receivePortInput, TitleWithInputView sendPortInput,
            TitleWithInputView receiveServerInput, TitleWithInputView sendServerInput,
            TitleWithInputView userNameInput, LinearLayout container, AppCompatTextView loginButton,
            SwitchButton xLineLeft, SwitchButton xLineRight) {
        // The base class keeps the root view and binding component, and sizes its observer table
        // from the count, before the fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.mailAddressInput = mailAddressInput;
        this.passwordInput = passwordInput;
        this.receivePortInput = receivePortInput;
        this.sendPortInput = sendPortInput;
        this.receiveServerInput = receiveServerInput;
        this.sendServerInput = sendServerInput;
        this.userNameInput = userNameInput;
        this.container = container;
        this.loginButton = loginButton;
        this.xLineLeft = xLineLeft;
        this.xLineRight = xLineRight;
    }

    /**
     * Left to the subclass, which decides which dirty bits to set and when to rebind; getViewModel
     * returns only what that implementation stores in mViewModel.
     */
    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        // Null until something assigns mViewModel.
        return mViewModel;
    }

    @NonNull
    public static FragmentConfigBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // A given parent supplies layout params for the root, and attachToRoot decides whether the
        // root is also added to that parent.
        return ViewDataBinding.<FragmentConfigBinding>inflateInternal(inflater,
                R.layout.fragment_config, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentConfigBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, for callers that place the returned root
        // themselves.
        return ViewDataBinding.<FragmentConfigBinding>inflateInternal(inflater,
                R.layout.fragment_config, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static FragmentConfigBinding bind(@NonNull View view) {
        // The cast requires the view to be the root of fragment_config.
        return (FragmentConfigBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_config);
    }
}
