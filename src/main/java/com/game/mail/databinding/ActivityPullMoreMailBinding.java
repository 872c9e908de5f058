/*
 * Exposes the pull-more-mail screen's button and title bar as typed fields and holds its
 * ConfigViewModel variable, leaving view lookup and rebinding to the Impl subclass. Every static
 * inflate and bind method goes through the data binding library with the default component and the
 * activity_pull_more_mail layout. Callers therefore get a concrete Impl instance typed as this
 * class.
 */
package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.game.mail.R;
import com.game.mail.viewmodel.ConfigViewModel;
import com.game.mail.widget.ToolbarWithStatus;

/**
 * Views of activity_pull_more_mail that the code reads, and the screen's view model variable
 * (BR id 1). ActivityPullMoreMailBindingImpl fills them from the mapped views.
 */
public abstract class ActivityPullMoreMailBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnApply;

    @NonNull
    public final ToolbarWithStatus titleBar;

    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks. The views arrive
     * already cast from the mapped bindings array.
     */
    protected ActivityPullMoreMailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnApply,
            ToolbarWithStatus titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnApply = btnApply;
        this.titleBar = titleBar;
    }

    /**
     * The subclass stores the model in mViewModel before flagging a rebind, so getViewModel
     * returns the last value set.
     */
    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityPullMoreMailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityPullMoreMailBinding>inflateInternal(inflater,
                R.layout.activity_pull_more_mail, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching; the caller adds the returned root view
     * itself.
     */
    @NonNull
    public static ActivityPullMoreMailBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivityPullMoreMailBinding>inflateInternal(inflater,
                R.layout.activity_pull_more_mail, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view tree already inflated from activity_pull_more_mail instead of inflating a new
     * one.
     */
    public static ActivityPullMoreMailBinding bind(@NonNull View view) {
        return (ActivityPullMoreMailBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.activity_pull_more_mail);
    }
}
