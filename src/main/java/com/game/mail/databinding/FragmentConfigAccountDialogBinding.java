/*
 * Holds the views of fragment_config_account_dialog that code reads, plus the view model it binds.
 * It creates the binding either by inflating that layout or by attaching to a root already
 * inflated from it. All three static factories go through ViewDataBinding with the default binding
 * component. FragmentConfigAccountDialogBindingImpl supplies the views and implements
 * setViewModel, which stores the model in mViewModel for getViewModel to return.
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
import com.game.mail.widget.ToolbarWithStatus;
import com.game.mail.viewmodel.ConfigViewModel;

/**
 * Views of fragment_config_account_dialog that the code reads, and the screen's view model variable
 * (BR id 1). FragmentConfigAccountDialogBindingImpl fills them from the mapped views.
 */
public abstract class FragmentConfigAccountDialogBinding extends ViewDataBinding {
    @NonNull
    public final ToolbarWithStatus titleBar;

    @NonNull
    public final TextView tvImap;

    @NonNull
    public final TextView tvPop3;

    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * The local field count sizes the base class's table of observed slots; the subclass passes 0,
     * since it watches no observable.
     */
    protected FragmentConfigAccountDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ToolbarWithStatus titleBar, TextView tvImap, TextView tvPop3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.tvImap = tvImap;
        this.tvPop3 = tvPop3;
    }

    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        // Null until setViewModel is called with a model, and null again after it is called with
        // null.
        return mViewModel;
    }

    @NonNull
    public static FragmentConfigAccountDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentConfigAccountDialogBinding>inflateInternal(inflater,
                R.layout.fragment_config_account_dialog, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the three-argument form with a null parent and attachToRoot false, so the root takes
     * no layout params from a parent and the caller adds it to a view tree.
     */
    @NonNull
    public static FragmentConfigAccountDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentConfigAccountDialogBinding>inflateInternal(inflater,
                R.layout.fragment_config_account_dialog, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The returned binding is cast to this type, so the view must be the root of
     * fragment_config_account_dialog.
     */
    public static FragmentConfigAccountDialogBinding bind(@NonNull View view) {
        return (FragmentConfigAccountDialogBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_config_account_dialog);
    }
}
