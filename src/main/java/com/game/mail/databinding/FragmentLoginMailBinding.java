/*
 * Holds the views of the mail login screen that other code reads, together with one
 * ConfigViewModel, and offers static inflate and bind entry points. Each entry point asks
 * ViewDataBinding to build the concrete binding for fragment_login_mail. That binding's
 * constructor passes every view in. Its binding pass then writes the model's language strings into
 * several of these views, so labels and hints follow the model once it is set.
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
 * Views of fragment_login_mail that the code reads, and the screen's view model variable
 * (BR id 1). FragmentLoginMailBindingImpl fills them from the mapped views.
 */
public abstract class FragmentLoginMailBinding extends ViewDataBinding {
    @NonNull
    public final TextView a;

    @NonNull
    public final ImageView b;

    /**
     * Declared as a plain View, but the binding pass casts it to TextView to set the login word,
     * so the layout must keep a TextView under this id.
     */
    @NonNull
    public final View c;

    /**
     * Receives the mail address hint; etAccount refers to this same view object.
     */
    @NonNull
    public final EditText d;

    /**
     * Receives the secret hint; etPassword and inputPassword refer to this same view object.
     */
    @NonNull
    public final AppCompatEditText e;

    @NonNull
    public final EditText etAccount;

    @NonNull
    public final EditText etPassword;

    /**
     * Its text is set to the model's show word on each binding pass.
     */
    @NonNull
    public final CheckBox f;

    /**
     * Its back icon, when present, gets the back word as content description.
     */
    @NonNull
    public final ToolbarWithStatus g;

    @NonNull
    public final EditText inputPassword;

    @NonNull
    public final TextView tvMailSuffix;

    /**
     * Written only through setViewModel; getViewModel returns null until a model has been set.
     */
    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the base class tracks; the login binding
     * passes 1, the slot for the language LiveData.
     */
    protected FragmentLoginMailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView a,
            ImageView b, View c, EditText d, AppCompatEditText e, EditText etAccount, EditText etPassword,
            CheckBox f, ToolbarWithStatus g, EditText inputPassword, TextView tvMailSuffix) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.etAccount = etAccount;
        this.etPassword = etPassword;
        this.f = f;
        this.g = g;
        this.inputPassword = inputPassword;
        this.tvMailSuffix = tvMailSuffix;
    }

    /**
     * Implementations store the model, mark it dirty and schedule a rebind; null is accepted and
     * makes the next pass set every bound text and hint to null.
     */
    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot true the inflated tree is added to root; a non-null root also supplies the
     * layout params for the inflated root view.
     */
    @NonNull
    public static FragmentLoginMailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentLoginMailBinding>inflateInternal(inflater,
                R.layout.fragment_login_mail, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the caller must add the returned root view to a container
     * itself.
     */
    @NonNull
    public static FragmentLoginMailBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentLoginMailBinding>inflateInternal(inflater,
                R.layout.fragment_login_mail, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view passed in must be the root of an inflated fragment_login_mail tree.
     */
    public static FragmentLoginMailBinding bind(@NonNull View view) {
        return (FragmentLoginMailBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_login_mail);
    }
}
