/*
 * Declares the 17 views of fragment_register_password that code can reach, as public final fields,
 * plus the protected ConfigViewModel slot. The single protected constructor takes every view by
 * position, hands the binding component, root and local field count to ViewDataBinding, and
 * assigns each field once, so the fields stay fixed for the binding's life. Instances come only
 * from inflate or bind, which pass this layout id and the default DataBindingComponent to
 * ViewDataBinding and return its result typed as this class. setViewModel is left to the concrete
 * subclass, and getViewModel returns the stored model or null.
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
 * Views of fragment_register_password that the code reads, and the screen's view model variable
 * (BR id 1). FragmentRegisterPasswordBindingImpl fills them from the mapped views.
 */
public abstract class FragmentRegisterPasswordBinding extends ViewDataBinding {
    @NonNull
    public final TextView confirmButton;

    /**
     * Typed only as View, so callers needing a ViewGroup or other subclass must cast and accept a
     * ClassCastException if the view differs.
     */
    @NonNull
    public final View container;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final EditText etRePassword;

    /**
     * Typed as AppCompatEditText, so the view placed here must be that class or a subclass, not
     * just any EditText.
     */
    @NonNull
    public final AppCompatEditText inputPassword;

    @NonNull
    public final AppCompatEditText inputRePassword;

    @NonNull
    public final ImageView ivDeletePassword;

    @NonNull
    public final ImageView ivDeleteRePassword;

    /**
     * Typed as CheckBox, so callers can read isChecked or attach a change listener without a cast.
     */
    @NonNull
    public final CheckBox passwordToggle;

    @NonNull
    public final View passwordUnderline;

    @NonNull
    public final CheckBox rePasswordToggle;

    @NonNull
    public final View rePasswordUnderline;

    @NonNull
    public final ToolbarWithStatus toolbar;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final TextView tvPasswordHint;

    @NonNull
    public final TextView tvReError;

    @NonNull
    public final View viewLine;

    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * Seventeen views arrive in a fixed order that the subclass must match exactly; same-typed
     * neighbours such as the two EditTexts or the two CheckBoxes would swap silently if reordered.
     */
    protected FragmentRegisterPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView confirmButton, View container, EditText etPassword, EditText etRePassword,
            AppCompatEditText inputPassword, AppCompatEditText inputRePassword, ImageView ivDeletePassword,
            ImageView ivDeleteRePassword, CheckBox passwordToggle, View passwordUnderline,
            CheckBox rePasswordToggle, View rePasswordUnderline, ToolbarWithStatus toolbar, TextView tvError,
            TextView tvPasswordHint, TextView tvReError, View viewLine) {
        // super must run before the assignments; it records the root and sizes the observer table
        // from _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.container = container;
        this.etPassword = etPassword;
        this.etRePassword = etRePassword;
        this.inputPassword = inputPassword;
        this.inputRePassword = inputRePassword;
        this.ivDeletePassword = ivDeletePassword;
        this.ivDeleteRePassword = ivDeleteRePassword;
        this.passwordToggle = passwordToggle;
        this.passwordUnderline = passwordUnderline;
        this.rePasswordToggle = rePasswordToggle;
        this.rePasswordUnderline = rePasswordUnderline;
        this.toolbar = toolbar;
        this.tvError = tvError;
        this.tvPasswordHint = tvPasswordHint;
        this.tvReError = tvReError;
        this.viewLine = viewLine;
    }

    /**
     * Abstract here; the concrete subclass decides how the model reaches the views.
     */
    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        // Null until setViewModel has been called on the concrete binding.
        return mViewModel;
    }

    /**
     * With attachToRoot true the inflated layout is also added to root; either way getRoot on the
     * returned binding is the layout's own root view.
     */
    @NonNull
    public static FragmentRegisterPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentRegisterPasswordBinding>inflateInternal(inflater,
                R.layout.fragment_register_password, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent and no attaching, so the layout root's own layout params are dropped and the
     * caller adds the view to a hierarchy.
     */
    @NonNull
    public static FragmentRegisterPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentRegisterPasswordBinding>inflateInternal(inflater,
                R.layout.fragment_register_password, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * For a view already inflated from fragment_register_password, such as one a fragment inflated
     * without data binding; the same default component is used as in inflate.
     */
    public static FragmentRegisterPasswordBinding bind(@NonNull View view) {
        return (FragmentRegisterPasswordBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_register_password);
    }
}
