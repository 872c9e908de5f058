/*
 * Gives typed access to the activity_language views, including a separate binding for its included
 * item layout, and to the screen's ConfigViewModel. inflate creates the tree from
 * R.layout.activity_language and bind wraps an existing one, both through ViewDataBinding with the
 * default DataBindingComponent. The views are handed over once in the constructor, and only
 * mViewModel changes afterwards.
 */
package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Views of activity_language that the code reads, and the screen's view model variable
 * (BR id 1). ActivityLanguageBindingImpl fills them from the mapped views.
 */
public abstract class ActivityLanguageBinding extends ViewDataBinding {
    /**
     * Typed as ItemLanguageBinding, so the included layout's views are reached through that
     * binding.
     */
    @NonNull
    public final ItemLanguageBinding layoutDefault;

    @NonNull
    public final RecyclerView rvLanguage;

    @NonNull
    public final ToolbarWithStatus titleBar;

    /**
     * Changed only through the subclass's setViewModel, which notifies BR id 1.
     */
    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * One local field slot, for the language LiveData the subclass observes.
     */
    protected ActivityLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ItemLanguageBinding layoutDefault, RecyclerView rvLanguage, ToolbarWithStatus titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutDefault = layoutDefault;
        this.rvLanguage = rvLanguage;
        this.titleBar = titleBar;
    }

    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        // Null until a model is set.
        return mViewModel;
    }

    @NonNull
    public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityLanguageBinding>inflateInternal(inflater,
                R.layout.activity_language, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the caller adds the returned root view.
        return ViewDataBinding.<ActivityLanguageBinding>inflateInternal(inflater,
                R.layout.activity_language, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLanguageBinding bind(@NonNull View view) {
        // view has to be the root of an activity_language tree.
        return (ActivityLanguageBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.activity_language);
    }
}
