/*
 * Holds the views of fragment_im_list that code reads, plus the bound view model. The views are a
 * header view, a title view, a more icon, a ColorHeaderView, a SmartRefreshLayout and three
 * RecyclerViews. The static methods inflate the layout, or bind a root already inflated from it,
 * through ViewDataBinding with the default component. FragmentImListBindingImpl supplies the
 * views, implements setViewModel and watches the model's language to set the header text.
 */
package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.game.mail.R;
import com.game.mail.viewmodel.ConfigViewModel;
import com.game.mail.widget.ColorHeaderView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of fragment_im_list that the code reads, and the screen's view model variable
 * (BR id 1). FragmentImListBindingImpl fills them from the mapped views.
 */
public abstract class FragmentImListBinding extends ViewDataBinding {
    /**
     * Declared as a plain View, but FragmentImListBindingImpl casts it to TextView to set the
     * language's mail string, so the layout must give this id to a TextView.
     */
    @NonNull
    public final View headerButton;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvContract;

    @NonNull
    public final RecyclerView rvConversation;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final View titleBar;

    @NonNull
    public final ColorHeaderView userImage;

    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * The local field count comes from the subclass, which passes 1 for the single LiveData slot
     * it observes.
     */
    protected FragmentImListBinding(Object _bindingComponent, View _root, int _localFieldCount, View headerButton,
            ImageView ivMore, SmartRefreshLayout refreshLayout, RecyclerView rvContract,
            RecyclerView rvConversation, RecyclerView rvList, View titleBar, ColorHeaderView userImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerButton = headerButton;
        this.ivMore = ivMore;
        this.refreshLayout = refreshLayout;
        this.rvContract = rvContract;
        this.rvConversation = rvConversation;
        this.rvList = rvList;
        this.titleBar = titleBar;
        this.userImage = userImage;
    }

    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        // Null until setViewModel stores a model; the subclass reads this same field at the start
        // of each binding pass.
        return mViewModel;
    }

    @NonNull
    public static FragmentImListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent supplies layout params, and with attachToRoot true the inflated layout is
        // also added to it.
        return ViewDataBinding.<FragmentImListBinding>inflateInternal(inflater,
                R.layout.fragment_im_list, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentImListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller adds the returned root to a view tree itself.
        return ViewDataBinding.<FragmentImListBinding>inflateInternal(inflater,
                R.layout.fragment_im_list, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static FragmentImListBinding bind(@NonNull View view) {
        // The cast holds only when the view is the root of fragment_im_list.
        return (FragmentImListBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_im_list);
    }
}
