/*
 * Publishes the views of fragment_register_before as public final fields and holds the
 * ConfigViewModel reference that FragmentRegisterBeforeBindingImpl manages. The protected
 * constructor is the only place the fields are set, and the implementation decides by argument
 * position which mapped view goes into each. Callers get an instance through inflate or bind,
 * which pass this layout id and the default DataBindingComponent to ViewDataBinding and return the
 * result typed as this class.
 */
package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.game.mail.R;
import com.game.mail.viewmodel.ConfigViewModel;
import com.game.mail.widget.ToolbarWithStatus;

/**
 * Views of fragment_register_before that the code reads, and the screen's view model variable
 * (BR id 1). FragmentRegisterBeforeBindingImpl fills them from the mapped views.
 */
public abstract class FragmentRegisterBeforeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView a;

    @NonNull
    public final ImageView b;

    @NonNull
    public final ToolbarWithStatus c;

    @NonNull
    public final TextView d;

    @NonNull
    public final View e;

    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * The implementation passes 1 as _localFieldCount, one observer slot for the language
     * LiveData, and its views in this exact order.
     */
    protected FragmentRegisterBeforeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView a,
            ImageView b, ToolbarWithStatus c, TextView d, View e) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    /**
     * Implemented by FragmentRegisterBeforeBindingImpl, which stores the model and asks for a
     * rebind.
     */
    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        // Returns null before setViewModel, so callers must check before use.
        return mViewModel;
    }

    /**
     * With attachToRoot false the view takes layout params from root but is not added to it; root
     * may be null.
     */
    @NonNull
    public static FragmentRegisterBeforeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentRegisterBeforeBinding>inflateInternal(inflater,
                R.layout.fragment_register_before, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the caller attaches getRoot to a hierarchy itself.
     */
    @NonNull
    public static FragmentRegisterBeforeBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentRegisterBeforeBinding>inflateInternal(inflater,
                R.layout.fragment_register_before, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from fragment_register_before, using the same default
     * component as inflate.
     */
    public static FragmentRegisterBeforeBinding bind(@NonNull View view) {
        return (FragmentRegisterBeforeBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_register_before);
    }
}
