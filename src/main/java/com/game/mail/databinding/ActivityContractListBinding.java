/*
 * Holds the mapped views of activity_contract_list as final fields, plus a nullable
 * ConfigViewModel. c and titleBar are separate fields, and the subclass fills both from the same
 * slot. The fields are set once, through the constructor. setViewModel is abstract so the subclass
 * can mark the binding dirty. The inflate overloads and bind use R.layout.activity_contract_list
 * and the default DataBindingComponent.
 */
package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Views of activity_contract_list that the code reads, and the screen's view model variable
 * (BR id 1). ActivityContractListBindingImpl fills them from the mapped views.
 */
public abstract class ActivityContractListBinding extends ViewDataBinding {
    @NonNull
    public final EditText a;

    @NonNull
    public final RecyclerView b;

    @NonNull
    public final ToolbarWithStatus c;

    /** The toolbar c again, under the name the title updaters read. */
    @NonNull
    public final ToolbarWithStatus titleBar;

    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * The list subclass passes 0 for _localFieldCount, and passes the same view for c and
     * titleBar.
     */
    protected ActivityContractListBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText a,
            RecyclerView b, ToolbarWithStatus c, ToolbarWithStatus titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.b = b;
        this.c = c;
        this.titleBar = titleBar;
    }

    /**
     * An implementation must request a rebind itself, since setting the field alone changes
     * nothing.
     */
    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    /**
     * Returns null until a model is set, or once null is set again.
     */
    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * root lends layout params, and the view is attached to it only when attachToRoot is true.
     */
    @NonNull
    public static ActivityContractListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityContractListBinding>inflateInternal(inflater,
                R.layout.activity_contract_list, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached and without parent layout params.
     */
    @NonNull
    public static ActivityContractListBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivityContractListBinding>inflateInternal(inflater,
                R.layout.activity_contract_list, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of this layout, because the library's binding is cast to this
     * type.
     */
    public static ActivityContractListBinding bind(@NonNull View view) {
        return (ActivityContractListBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.activity_contract_list);
    }
}
