/*
 * Declares what a data binding for layout_activity_main_head exposes: ten views handed in by a
 * subclass constructor, and a ConfigViewModel held in mViewModel. The static inflate and bind
 * methods go through ViewDataBinding with the default DataBindingComponent, which produces
 * LayoutActivityMainHeadBindingImpl. That subclass supplies the views from its mapped bindings
 * array. setViewModel is abstract so the subclass can store the model, set its dirty bit and
 * request a rebind.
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

/**
 * Views of layout_activity_main_head that the code reads, and the screen's view model variable
 * (BR id 1). LayoutActivityMainHeadBindingImpl fills them from the mapped views.
 */
public abstract class LayoutActivityMainHeadBinding extends ViewDataBinding {
    @NonNull
    public final ColorHeaderView accountInfo;

    @NonNull
    public final View headBackground;

    @NonNull
    public final ImageView ivImModel;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivSetting;

    @NonNull
    public final TextView tvFolderName;

    @NonNull
    public final TextView tvUnread;

    @NonNull
    public final View unreadDivider;

    @NonNull
    public final ImageView unreadImg;

    @NonNull
    public final View unreadLayout;

    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks.
     * LayoutActivityMainHeadBindingImpl passes 0, which matches its onFieldChange never reporting
     * a change.
     */
    protected LayoutActivityMainHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ColorHeaderView accountInfo, View headBackground, ImageView ivImModel, ImageView ivMore,
            ImageView ivSetting, TextView tvFolderName, TextView tvUnread, View unreadDivider, ImageView unreadImg,
            View unreadLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountInfo = accountInfo;
        this.headBackground = headBackground;
        this.ivImModel = ivImModel;
        this.ivMore = ivMore;
        this.ivSetting = ivSetting;
        this.tvFolderName = tvFolderName;
        this.tvUnread = tvUnread;
        this.unreadDivider = unreadDivider;
        this.unreadImg = unreadImg;
        this.unreadLayout = unreadLayout;
    }

    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    /**
     * This returns whatever setViewModel last stored, and null before any model is set.
     */
    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static LayoutActivityMainHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Both inflate overloads use the same layout id and default component, and differ only in
        // whether a parent and attach flag are given.
        return ViewDataBinding.<LayoutActivityMainHeadBinding>inflateInternal(inflater,
                R.layout.layout_activity_main_head, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutActivityMainHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<LayoutActivityMainHeadBinding>inflateInternal(inflater,
                R.layout.layout_activity_main_head, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static LayoutActivityMainHeadBinding bind(@NonNull View view) {
        // The cast holds only when the view was inflated from layout_activity_main_head, since the
        // layout id decides which binding class ViewDataBinding.bind creates.
        return (LayoutActivityMainHeadBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.layout_activity_main_head);
    }
}
