/*
 * Holds the views of the mail pay screen and one ConfigViewModel, and offers static inflate and
 * bind entry points for fragment_mail_pay. The concrete binding passes each view in through the
 * constructor. No binding pass writes to these views, so they reach callers as the layout created
 * them.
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
import com.game.mail.widget.ToolbarWithStatus;

/**
 * Views of fragment_mail_pay that the code reads, and the screen's view model variable
 * (BR id 1). FragmentMailPayBindingImpl fills them from the mapped views.
 */
public abstract class FragmentMailPayBinding extends ViewDataBinding {
    /**
     * Same view object as recyclerView.
     */
    @NonNull
    public final RecyclerView a;

    @NonNull
    public final ToolbarWithStatus b;

    @NonNull
    public final TextView c;

    @NonNull
    public final TextView d;

    @NonNull
    public final TextView e;

    @NonNull
    public final TextView h;

    @NonNull
    public final TextView i;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvPromoCode;

    @NonNull
    public final TextView tvPromoTip;

    /**
     * Written only through setViewModel; getViewModel returns null until a model has been set.
     */
    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * _localFieldCount is 0 for this screen, since no observable field is bound.
     */
    protected FragmentMailPayBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView a,
            ToolbarWithStatus b, TextView c, TextView d, TextView e, TextView h, TextView i,
            RecyclerView recyclerView, TextView tvPromoCode, TextView tvPromoTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.h = h;
        this.i = i;
        this.recyclerView = recyclerView;
        this.tvPromoCode = tvPromoCode;
        this.tvPromoTip = tvPromoTip;
    }

    /**
     * Implementations store the model and schedule a rebind; no binding expression reads the model
     * here.
     */
    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot true the inflated tree is added to root; a non-null root also supplies the
     * root view's layout params.
     */
    @NonNull
    public static FragmentMailPayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentMailPayBinding>inflateInternal(inflater,
                R.layout.fragment_mail_pay, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the caller must attach the returned root view itself.
     */
    @NonNull
    public static FragmentMailPayBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentMailPayBinding>inflateInternal(inflater,
                R.layout.fragment_mail_pay, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view passed in must be the root of an inflated fragment_mail_pay tree.
     */
    public static FragmentMailPayBinding bind(@NonNull View view) {
        return (FragmentMailPayBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_mail_pay);
    }
}
