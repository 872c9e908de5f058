/*
 * Gives typed access to the activity_local CharIndexView, search field, country list and toolbar,
 * and to the screen's ConfigViewModel. inflate creates the tree from R.layout.activity_local and
 * bind wraps an existing one, both through ViewDataBinding with the default DataBindingComponent.
 * The subclass passes the views in once, and only mViewModel changes afterwards.
 */
package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.game.mail.R;
import com.game.mail.viewmodel.ConfigViewModel;
import com.game.mail.widget.ToolbarWithStatus;
import com.game.widget.CharIndexView;

/**
 * Views of activity_local that the code reads, and the screen's view model variable
 * (BR id 1). ActivityLocalBindingImpl fills them from the mapped views.
 */
public abstract class ActivityLocalBinding extends ViewDataBinding {
    @NonNull
    public final CharIndexView charIndexView;

    /**
     * Its hint is rewritten from the language strings on every binding pass.
     */
    @NonNull
    public final EditText etSearch;

    @NonNull
    public final RecyclerView rvCountry;

    @NonNull
    public final ToolbarWithStatus titleBar;

    /**
     * Changed only by the subclass's setViewModel, which notifies BR id 1.
     */
    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * _localFieldCount 1 reserves the slot the subclass uses for the language LiveData.
     */
    protected ActivityLocalBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CharIndexView charIndexView, EditText etSearch, RecyclerView rvCountry, ToolbarWithStatus titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.charIndexView = charIndexView;
        this.etSearch = etSearch;
        this.rvCountry = rvCountry;
        this.titleBar = titleBar;
    }

    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        // Null until setViewModel runs.
        return mViewModel;
    }

    @NonNull
    public static ActivityLocalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies LayoutParams for the layout's root view; attachToRoot also adds the tree
        // to root.
        return ViewDataBinding.<ActivityLocalBinding>inflateInternal(inflater,
                R.layout.activity_local, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLocalBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivityLocalBinding>inflateInternal(inflater,
                R.layout.activity_local, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLocalBinding bind(@NonNull View view) {
        // view has to be the root of an activity_local tree.
        return (ActivityLocalBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.activity_local);
    }
}
