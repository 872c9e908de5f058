/*
 * Declares typed handles for activity_voice_manager: an included item_voice layout exposed as its
 * own ItemVoiceBinding, the voice list, the toolbar and the bindable view model. Instances come
 * from the static inflate and bind methods. The implementation forwards invalidation,
 * pending-binding checks, the lifecycle owner and binding passes to layoutDefault.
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
 * Views of activity_voice_manager that the code reads, and the screen's view model variable
 * (BR id 1). ActivityVoiceManagerBindingImpl fills them from the mapped views.
 */
public abstract class ActivityVoiceManagerBinding extends ViewDataBinding {
    /**
     * layoutDefault is a nested binding, not a View, and its views are reached through that
     * binding's own fields.
     */
    @NonNull
    public final ItemVoiceBinding layoutDefault;

    @NonNull
    public final RecyclerView rvVoice;

    @NonNull
    public final ToolbarWithStatus titleBar;

    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * The implementation passes 0 for _localFieldCount and supplies slots 1 to 3 in parameter
     * order; slot 1 is built from the include, not found by id.
     */
    protected ActivityVoiceManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ItemVoiceBinding layoutDefault, RecyclerView rvVoice, ToolbarWithStatus titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutDefault = layoutDefault;
        this.rvVoice = rvVoice;
        this.titleBar = titleBar;
    }

    /**
     * The implementation stores the model and schedules a rebind; no view in this layout reads it.
     */
    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityVoiceManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater: when it is true the inflated tree is added to root.
        return ViewDataBinding.<ActivityVoiceManagerBinding>inflateInternal(inflater,
                R.layout.activity_voice_manager, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVoiceManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated view is not attached, and the caller has to add it.
        return ViewDataBinding.<ActivityVoiceManagerBinding>inflateInternal(inflater,
                R.layout.activity_voice_manager, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static ActivityVoiceManagerBinding bind(@NonNull View view) {
        // Wraps a view already inflated from activity_voice_manager instead of inflating a new
        // one, and casts the result to this type.
        return (ActivityVoiceManagerBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.activity_voice_manager);
    }
}
