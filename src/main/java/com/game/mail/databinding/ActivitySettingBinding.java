/*
 * Gives typed access to the settings screen's header view, toolbar and seven entry views, and
 * holds its ConfigViewModel variable. All view fields are final and set once by the constructor
 * from views a subclass has mapped. The static inflate and bind methods go through the data
 * binding library with the default component and activity_setting, and return the concrete binding
 * typed as this class.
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
import com.game.mail.R;
import com.game.mail.viewmodel.ConfigViewModel;
import com.game.mail.widget.ColorHeaderView;
import com.game.mail.widget.ToolbarWithStatus;

/**
 * Views of activity_setting that the code reads, and the screen's view model variable
 * (BR id 1). ActivitySettingBindingImpl fills them from the mapped views.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
    /**
     * Typed only as View, like the other six entry fields, so only View methods such as click
     * listeners are available without a cast.
     */
    @NonNull
    public final View aiTv;

    /**
     * The only entry typed as ColorHeaderView rather than as a plain View.
     */
    @NonNull
    public final ColorHeaderView avatarNameView;

    @NonNull
    public final View deleteTv;

    @NonNull
    public final View languageTv;

    @NonNull
    public final View notificationTv;

    @NonNull
    public final View promptTv;

    @NonNull
    public final View signTv;

    @NonNull
    public final View themeTv;

    @NonNull
    public final ToolbarWithStatus titleToolbar;

    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * The argument order is the field order, from aiTv first to titleToolbar last, and a subclass
     * must pass the views in that order.
     */
    protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount, View aiTv,
            ColorHeaderView avatarNameView, View deleteTv, View languageTv, View notificationTv, View promptTv,
            View signTv, View themeTv, ToolbarWithStatus titleToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aiTv = aiTv;
        this.avatarNameView = avatarNameView;
        this.deleteTv = deleteTv;
        this.languageTv = languageTv;
        this.notificationTv = notificationTv;
        this.promptTv = promptTv;
        this.signTv = signTv;
        this.themeTv = themeTv;
        this.titleToolbar = titleToolbar;
    }

    /**
     * getViewModel returns mViewModel, so an implementation has to assign it for the getter to see
     * the value.
     */
    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater,
                R.layout.activity_setting, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching; the caller adds the root view.
     */
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater,
                R.layout.activity_setting, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an existing activity_setting view tree without inflating a new one.
     */
    public static ActivitySettingBinding bind(@NonNull View view) {
        return (ActivitySettingBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.activity_setting);
    }
}
