/*
 * Holds the thirteen mapped views of activity_contract_setting as final fields, under their
 * one-letter names, plus a nullable ConfigViewModel. The constructor stores each view once, in the
 * order its parameters are listed. A subclass must supply the views and implement setViewModel so
 * that a new model marks the binding dirty. The inflate overloads and bind use
 * R.layout.activity_contract_setting with the default DataBindingComponent and return this type.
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
import com.game.mail.widget.ColorHeaderView;
import com.game.mail.widget.SwitchButton;
import com.game.mail.widget.ToolbarWithStatus;

/**
 * Views of activity_contract_setting that the code reads, and the screen's view model variable
 * (BR id 1). ActivityContractSettingBindingImpl fills them from the mapped views.
 */
public abstract class ActivityContractSettingBinding extends ViewDataBinding {
    @NonNull
    public final ColorHeaderView a;

    @NonNull
    public final ImageView b;

    @NonNull
    public final View c;

    @NonNull
    public final View d;

    @NonNull
    public final View e;

    @NonNull
    public final SwitchButton f;

    @NonNull
    public final SwitchButton g;

    @NonNull
    public final SwitchButton h;

    @NonNull
    public final ToolbarWithStatus i;

    @NonNull
    public final TextView j;

    @NonNull
    public final TextView k;

    @NonNull
    public final TextView l;

    @NonNull
    public final TextView m;

    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * Parameters are assigned in order, a through m. A caller that swaps two views of the same
     * type, such as two SwitchButtons, compiles but puts them in the wrong fields.
     */
    protected ActivityContractSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ColorHeaderView a, ImageView b, View c, View d, View e, SwitchButton f, SwitchButton g, SwitchButton h,
            ToolbarWithStatus i, TextView j, TextView k, TextView l, TextView m) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
    }

    /**
     * Storing the model without requesting a rebind would leave the views unchanged.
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
     * root gives layout params, and the hierarchy joins it only when attachToRoot is true.
     */
    @NonNull
    public static ActivityContractSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityContractSettingBinding>inflateInternal(inflater,
                R.layout.activity_contract_setting, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the caller has to attach the returned root.
     */
    @NonNull
    public static ActivityContractSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivityContractSettingBinding>inflateInternal(inflater,
                R.layout.activity_contract_setting, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of this layout, because the library's binding is cast to this
     * type.
     */
    public static ActivityContractSettingBinding bind(@NonNull View view) {
        return (ActivityContractSettingBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.activity_contract_setting);
    }
}
