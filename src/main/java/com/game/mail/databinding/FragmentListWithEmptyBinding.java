/*
 * Holds the views of fragment_list_with_empty that code reads, plus the bound view model. The
 * views are three ImageViews, two RecyclerViews and vEmpty. The static inflate and bind methods
 * create the binding through ViewDataBinding with the default component.
 * FragmentListWithEmptyBindingImpl passes in the views found in the layout and implements
 * setViewModel, which stores the model that getViewModel reads back.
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

/**
 * Views of fragment_list_with_empty that the code reads, and the screen's view model variable
 * (BR id 1). FragmentListWithEmptyBindingImpl fills them from the mapped views.
 */
public abstract class FragmentListWithEmptyBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconIv;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ImageView ivEmpty;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final View vEmpty;

    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * The subclass passes a local field count of 0, as it observes nothing; each view becomes a
     * final field fixed for the binding's life.
     */
    protected FragmentListWithEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView iconIv, ImageView image, ImageView ivEmpty, RecyclerView recyclerView, RecyclerView rv,
            View vEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconIv = iconIv;
        this.image = image;
        this.ivEmpty = ivEmpty;
        this.recyclerView = recyclerView;
        this.rv = rv;
        this.vEmpty = vEmpty;
    }

    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        // Null until setViewModel is called with a model.
        return mViewModel;
    }

    @NonNull
    public static FragmentListWithEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // A given parent supplies layout params, and attachToRoot also adds the new root to it.
        return ViewDataBinding.<FragmentListWithEmptyBinding>inflateInternal(inflater,
                R.layout.fragment_list_with_empty, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentListWithEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller places the returned root.
        return ViewDataBinding.<FragmentListWithEmptyBinding>inflateInternal(inflater,
                R.layout.fragment_list_with_empty, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static FragmentListWithEmptyBinding bind(@NonNull View view) {
        // The cast holds only for a root inflated from fragment_list_with_empty.
        return (FragmentListWithEmptyBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_list_with_empty);
    }
}
