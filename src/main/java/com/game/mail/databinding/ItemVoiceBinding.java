/*
 * Declares the data-binding contract for item_voice: the ImageView ivCheck and TextView tvName,
 * plus a bindable ConfigViewModel. The static factories inflate or bind through ViewDataBinding
 * with the default binding component. setViewModel is abstract, so the concrete binding decides
 * how a new model marks bindings as pending.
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

/**
 * Views of item_voice that the code reads, and the screen's view model variable
 * (BR id 1). ItemVoiceBindingImpl fills them from the mapped views.
 */
public abstract class ItemVoiceBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final TextView tvName;

    /**
     * getViewModel returns this field as last set, and null before any model is assigned.
     */
    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * The subclass passes in the views it found; they are stored once and never reassigned.
     */
    protected ItemVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCheck,
            TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCheck = ivCheck;
        this.tvName = tvName;
    }

    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemVoiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, a non-null root only provides layout parameters and the caller
        // adds the view.
        return ViewDataBinding.<ItemVoiceBinding>inflateInternal(inflater,
                R.layout.item_voice, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ItemVoiceBinding>inflateInternal(inflater,
                R.layout.item_voice, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes view is the root of an inflated item_voice; another layout does not yield
     * this binding type.
     */
    public static ItemVoiceBinding bind(@NonNull View view) {
        return (ItemVoiceBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.item_voice);
    }
}
