/*
 * Gives typed access to the sending screen's toolbar and content list and holds its
 * ConfigViewModel variable. Both view fields are final and set once by the constructor from views
 * the subclass has mapped. The static inflate and bind methods go through the data binding library
 * with the default component and activity_sending, and return the concrete subclass typed as this
 * class.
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
 * Views of activity_sending that the code reads, and the screen's view model variable
 * (BR id 1). ActivitySendingBindingImpl fills them from the mapped views.
 */
public abstract class ActivitySendingBinding extends ViewDataBinding {
    /**
     * The subclass binds this toolbar's page title and back icon description from the view model's
     * language strings.
     */
    @NonNull
    public final ToolbarWithStatus layoutToolbar;

    @NonNull
    public final RecyclerView rvContent;

    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * The argument order matches the subclass's casts of bindings[1] and bindings[2].
     */
    protected ActivitySendingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ToolbarWithStatus layoutToolbar, RecyclerView rvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutToolbar = layoutToolbar;
        this.rvContent = rvContent;
    }

    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivitySendingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivitySendingBinding>inflateInternal(inflater,
                R.layout.activity_sending, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching; the caller adds the root view.
     */
    @NonNull
    public static ActivitySendingBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivitySendingBinding>inflateInternal(inflater,
                R.layout.activity_sending, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an existing activity_sending view tree without inflating a new one.
     */
    public static ActivitySendingBinding bind(@NonNull View view) {
        return (ActivitySendingBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.activity_sending);
    }
}
