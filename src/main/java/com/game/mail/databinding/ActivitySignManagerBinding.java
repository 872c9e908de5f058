/*
 * Declares the typed handles for the signature-manager screen: the account list, the toolbar and
 * the view model field that the generated implementation observes. Callers get an instance from
 * the static inflate or bind methods for layout activity_sign_manager. They then call
 * setViewModel, whose implementation stores the model and schedules a rebind.
 */
package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.game.mail.R;
import com.game.mail.viewmodel.ConfigViewModel;
import com.game.mail.widget.ToolbarWithStatus;

/**
 * Views of activity_sign_manager that the code reads, and the screen's view model variable
 * (BR id 1). ActivitySignManagerBindingImpl fills them from the mapped views.
 */
public abstract class ActivitySignManagerBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView accountListRv;

    @NonNull
    public final ToolbarWithStatus titleToolbar;

    /**
     * Set by setViewModel in the implementation and returned unchanged by getViewModel, so it is
     * null until a model is set.
     */
    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots; the implementation passes 1, for the
     * language LiveData.
     */
    protected ActivitySignManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView accountListRv, ToolbarWithStatus titleToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountListRv = accountListRv;
        this.titleToolbar = titleToolbar;
    }

    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivitySignManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater: when it is true the inflated tree is added to root.
        return ViewDataBinding.<ActivitySignManagerBinding>inflateInternal(inflater,
                R.layout.activity_sign_manager, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySignManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated view is not attached, and the caller has to add it.
        return ViewDataBinding.<ActivitySignManagerBinding>inflateInternal(inflater,
                R.layout.activity_sign_manager, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySignManagerBinding bind(@NonNull View view) {
        // Wraps a view already inflated from activity_sign_manager instead of inflating a new one,
        // and casts the result to this type.
        return (ActivitySignManagerBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.activity_sign_manager);
    }
}
