/*
 * Holds typed references to the account-manager screen's two lists and toolbar plus its view model
 * slot. The two inflate overloads and bind all resolve the activity_account_manager layout through
 * ViewDataBinding and the default binding component, so each returns the binding registered for
 * that layout. The constructor stores the views it is given. setViewModel stays abstract so the
 * subclass can mark pending work and schedule a rebind.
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
 * Views of activity_account_manager that the code reads, and the screen's view model variable
 * (BR id 1). ActivityAccountManagerBindingImpl fills them from the mapped views.
 */
public abstract class ActivityAccountManagerBinding extends ViewDataBinding {
    /**
     * recycler and recyclerView are two separate lists, filled from slots 2 and 3 of the bindings
     * array.
     */
    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Passed last to the constructor although the subclass reads it from slot 1.
     */
    @NonNull
    public final ToolbarWithStatus toolbar;

    @Bindable
    protected ConfigViewModel mViewModel;

    protected ActivityAccountManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recycler, RecyclerView recyclerView, ToolbarWithStatus toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recycler = recycler;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityAccountManagerBinding>inflateInternal(inflater,
                R.layout.activity_account_manager, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so the caller attaches the returned root view.
     */
    @NonNull
    public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivityAccountManagerBinding>inflateInternal(inflater,
                R.layout.activity_account_manager, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an already inflated view whose root must be the activity_account_manager layout.
     */
    public static ActivityAccountManagerBinding bind(@NonNull View view) {
        return (ActivityAccountManagerBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.activity_account_manager);
    }
}
