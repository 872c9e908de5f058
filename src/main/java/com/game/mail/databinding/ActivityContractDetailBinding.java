/*
 * Holds four mapped views of activity_contract_detail as final fields, under their one-letter
 * names, plus a nullable ConfigViewModel. The fields are set once, from the views the subclass
 * passes to the constructor. setViewModel is abstract, so the subclass decides how a new model
 * marks the binding dirty. The inflate overloads and bind all use
 * R.layout.activity_contract_detail and the default DataBindingComponent, and return this type.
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
import com.game.mail.viewmodel.ConfigViewModel;
import com.game.mail.widget.ColorHeaderView;
import com.game.mail.widget.ToolbarWithStatus;

/**
 * Views of activity_contract_detail that the code reads, and the screen's view model variable
 * (BR id 1). ActivityContractDetailBindingImpl fills them from the mapped views.
 */
public abstract class ActivityContractDetailBinding extends ViewDataBinding {
    @NonNull
    public final ColorHeaderView a;

    @NonNull
    public final ToolbarWithStatus b;

    @NonNull
    public final TextView c;

    @NonNull
    public final TextView d;

    /**
     * Only the subclass's setViewModel writes it, and that method announces the change with
     * notifyPropertyChanged(1).
     */
    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * The subclass passes 0 for _localFieldCount, because it registers no observable field.
     */
    protected ActivityContractDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ColorHeaderView a, ToolbarWithStatus b, TextView c, TextView d) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    /**
     * Storing the model here is not enough on its own; an implementation also has to request the
     * rebind.
     */
    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    /**
     * Returns null before any model is set, or after null is set.
     */
    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * When attachToRoot is false, root is used only for layout params and the caller attaches the
     * returned root.
     */
    @NonNull
    public static ActivityContractDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityContractDetailBinding>inflateInternal(inflater,
                R.layout.activity_contract_detail, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent at all, so no layout params are derived from a container.
     */
    @NonNull
    public static ActivityContractDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivityContractDetailBinding>inflateInternal(inflater,
                R.layout.activity_contract_detail, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the library's binding for the view to this type, so the view must be the root of this
     * layout.
     */
    public static ActivityContractDetailBinding bind(@NonNull View view) {
        return (ActivityContractDetailBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.activity_contract_detail);
    }
}
