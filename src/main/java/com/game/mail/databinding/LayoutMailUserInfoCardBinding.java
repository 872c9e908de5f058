/*
 * Abstract data binding for layout_mail_user_info_card: typed fields for the mapped views plus a
 * ConfigViewModel variable. The static inflate and bind methods go through ViewDataBinding with
 * the default component, which creates the concrete subclass. That subclass passes the found views
 * to the constructor and implements setViewModel. Every view field is final and set once, in the
 * constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import com.game.mail.R;
import com.game.mail.viewmodel.ConfigViewModel;
import com.game.mail.widget.ColorHeaderView;

/**
 * Views of layout_mail_user_info_card that the code reads, and the screen's view model variable
 * (BR id 1). LayoutMailUserInfoCardBindingImpl fills them from the mapped views.
 */
public abstract class LayoutMailUserInfoCardBinding extends ViewDataBinding {
    @NonNull
    public final View a;

    @NonNull
    public final TextView b;

    @NonNull
    public final ColorHeaderView c;

    @NonNull
    public final TextView d;

    @NonNull
    public final TextView e;

    @NonNull
    public final TextView f;

    @NonNull
    public final TextView g;

    @NonNull
    public final TextView h;

    @NonNull
    public final RecyclerView j;

    @NonNull
    public final RecyclerView k;

    @NonNull
    public final View m;

    /**
     * Written by the subclass's setViewModel and read back by getViewModel; it stays null until a
     * model is set.
     */
    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable fields the binding tracks. The views arrive
     * already found, so the constructor only stores them.
     */
    protected LayoutMailUserInfoCardBinding(Object _bindingComponent, View _root, int _localFieldCount, View a,
            TextView b, ColorHeaderView c, TextView d, TextView e, TextView f, TextView g, TextView h,
            RecyclerView j, RecyclerView k, View m) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.j = j;
        this.k = k;
        this.m = m;
    }

    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        // Returns whatever setViewModel last stored, which can be null.
        return mViewModel;
    }

    @NonNull
    public static LayoutMailUserInfoCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout and binds it through the default
        // DataBindingComponent. When attachToRoot is true, the root view is added to the given
        // root.
        return ViewDataBinding.<LayoutMailUserInfoCardBinding>inflateInternal(inflater,
                R.layout.layout_mail_user_info_card, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutMailUserInfoCardBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<LayoutMailUserInfoCardBinding>inflateInternal(inflater,
                R.layout.layout_mail_user_info_card, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The result is cast to this type, so view must be the root of an inflated
     * layout_mail_user_info_card.
     */
    public static LayoutMailUserInfoCardBinding bind(@NonNull View view) {
        return (LayoutMailUserInfoCardBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.layout_mail_user_info_card);
    }
}
