/*
 * Holds the views of the mail detail screen, three nested bindings and one ConfigViewModel, and
 * offers static inflate and bind entry points. The concrete binding for fragment_mail_detail
 * passes every field in through the constructor. Its binding pass writes language strings into a,
 * f and k and into two views inside b. Because of that, these fields must keep the view types that
 * binding casts them to.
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
import androidx.recyclerview.widget.RecyclerView;
import com.game.mail.R;
import com.game.mail.viewmodel.ConfigViewModel;
import com.game.mail.widget.AttachmentCardView;
import com.game.mail.widget.MessageWebView;

/**
 * Views of fragment_mail_detail that the code reads, and the screen's view model variable
 * (BR id 1). FragmentMailDetailBindingImpl fills them from the mapped views.
 */
public abstract class FragmentMailDetailBinding extends ViewDataBinding {
    /**
     * Its content description is set to the model's back word.
     */
    @NonNull
    public final ImageView a;

    /**
     * Contained binding for the included layout_mail_user_info_card. The parent invalidates it,
     * checks it and runs it together with its own pass, and writes into its m and b views.
     */
    @NonNull
    public final LayoutMailUserInfoCardBinding b;

    @NonNull
    public final AttachmentCardView c;

    /**
     * Built by calling LayoutCardInfoBinding.bind on the mapped view. Unlike b, it is not
     * registered as contained, so this binding neither invalidates nor runs it.
     */
    @NonNull
    public final LayoutCardInfoBinding cardInfo;

    @NonNull
    public final View d;

    /**
     * Cast to TextView by the binding pass to show the delete word.
     */
    @NonNull
    public final View f;

    @NonNull
    public final View g;

    @NonNull
    public final TextView h;

    @NonNull
    public final View i;

    @NonNull
    public final View j;

    /**
     * Cast to TextView by the binding pass to show the reply word.
     */
    @NonNull
    public final View k;

    @NonNull
    public final View l;

    /**
     * Like cardInfo, built with bind on a mapped view and left outside this binding's rebinding.
     */
    @NonNull
    public final LayoutMailAddressBinding layoutAddress;

    @NonNull
    public final ImageView m;

    @NonNull
    public final TextView n;

    @NonNull
    public final TextView o;

    @NonNull
    public final MessageWebView p;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View scrollView;

    /**
     * Written only through setViewModel; getViewModel returns null until a model has been set.
     */
    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * _localFieldCount is 1 here, the one observable slot used for the language LiveData.
     */
    protected FragmentMailDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView a,
            LayoutMailUserInfoCardBinding b, AttachmentCardView c, LayoutCardInfoBinding cardInfo, View d, View f,
            View g, TextView h, View i, View j, View k, View l, LayoutMailAddressBinding layoutAddress, ImageView m,
            TextView n, TextView o, MessageWebView p, RecyclerView recyclerView, View scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.b = b;
        this.c = c;
        this.cardInfo = cardInfo;
        this.d = d;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.layoutAddress = layoutAddress;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
    }

    /**
     * Implementations store the model, set its dirty bit and schedule a rebind; null makes the
     * next pass set the bound texts to null.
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
    public static FragmentMailDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentMailDetailBinding>inflateInternal(inflater,
                R.layout.fragment_mail_detail, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the caller must attach the returned root view itself.
     */
    @NonNull
    public static FragmentMailDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentMailDetailBinding>inflateInternal(inflater,
                R.layout.fragment_mail_detail, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view passed in must be the root of an inflated fragment_mail_detail tree.
     */
    public static FragmentMailDetailBinding bind(@NonNull View view) {
        return (FragmentMailDetailBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_mail_detail);
    }
}
