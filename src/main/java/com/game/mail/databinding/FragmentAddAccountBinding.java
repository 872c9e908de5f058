/*
 * Declares typed handles for the toolbar and RecyclerView of fragment_add_account, plus a view
 * model slot that a subclass fills through setViewModel. The static inflate and bind methods go
 * through the data binding runtime with the default component for that layout. The runtime builds
 * the concrete binding and passes the two mapped views to the protected constructor.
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
import com.game.mail.widget.ToolbarWithStatus;
import com.game.mail.viewmodel.ConfigViewModel;

/**
 * Views of fragment_add_account that the code reads, and the screen's view model variable
 * (BR id 1). FragmentAddAccountBindingImpl fills them from the mapped views.
 */
public abstract class FragmentAddAccountBinding extends ViewDataBinding {
    @NonNull
    public final ToolbarWithStatus titleBar;

    @NonNull
    public final RecyclerView rvMailType;

    /**
     * Stays null until setViewModel runs, and getViewModel returns it.
     */
    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * titleBar and rvMailType arrive in the subclass's slot order, 1 and 2.
     */
    protected FragmentAddAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ToolbarWithStatus titleBar, RecyclerView rvMailType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.rvMailType = rvMailType;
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
    public static FragmentAddAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentAddAccountBinding>inflateInternal(inflater,
                R.layout.fragment_add_account, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * With no parent, the view is detached and gets no parent layout parameters.
     */
    @NonNull
    public static FragmentAddAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentAddAccountBinding>inflateInternal(inflater,
                R.layout.fragment_add_account, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast relies on the view having been inflated from fragment_add_account.
     */
    public static FragmentAddAccountBinding bind(@NonNull View view) {
        return (FragmentAddAccountBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_add_account);
    }
}
