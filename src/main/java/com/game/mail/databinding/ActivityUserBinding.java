/*
 * Declares typed handles for views in activity_user, four of them RecyclerViews, together with the
 * bindable view model. Instances come from the static inflate and bind methods. The implementation
 * fills each field once, from slots 1 to 14 of the mapped views, and binds nothing into them. What
 * these views show is therefore set by the code that holds the binding.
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

/**
 * Views of activity_user that the code reads, and the screen's view model variable
 * (BR id 1). ActivityUserBindingImpl fills them from the mapped views.
 */
public abstract class ActivityUserBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView a;

    @NonNull
    public final TextView b;

    @NonNull
    public final TextView c;

    @NonNull
    public final TextView d;

    @NonNull
    public final View e;

    @NonNull
    public final RecyclerView f;

    @NonNull
    public final View g;

    @NonNull
    public final View h;

    @NonNull
    public final View i;

    @NonNull
    public final View j;

    @NonNull
    public final View k;

    @NonNull
    public final View l;

    @NonNull
    public final TextView nicknameView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Set by setViewModel and returned by getViewModel. No pass reads it, so changing it updates
     * no view.
     */
    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * The implementation passes 0 for _localFieldCount, because nothing in this layout is
     * observed. The parameters follow slot order 1 to 14, and reordering them would swap
     * same-typed views without error.
     */
    protected ActivityUserBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView a,
            TextView b, TextView c, TextView d, View e, RecyclerView f, View g, View h, View i, View j, View k,
            View l, TextView nicknameView, RecyclerView recyclerView) {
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
        this.nicknameView = nicknameView;
        this.recyclerView = recyclerView;
    }

    /**
     * The implementation stores the model and schedules a rebind that changes no view.
     */
    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater: when it is true the inflated tree is added to root.
        return ViewDataBinding.<ActivityUserBinding>inflateInternal(inflater,
                R.layout.activity_user, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated view is not attached, and the caller has to add it.
        return ViewDataBinding.<ActivityUserBinding>inflateInternal(inflater,
                R.layout.activity_user, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUserBinding bind(@NonNull View view) {
        // Wraps a view already inflated from activity_user instead of inflating a new one, and
        // casts the result to this type.
        return (ActivityUserBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.activity_user);
    }
}
