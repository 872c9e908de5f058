/*
 * Gives typed access to the activity_mail_setting views (imapSmtp, updatePassword and the header
 * toolbar) and to the screen's ConfigViewModel. inflate creates the tree from
 * R.layout.activity_mail_setting and bind wraps an existing one, both through ViewDataBinding with
 * the default DataBindingComponent. The views are set once in the constructor, so only mViewModel
 * changes later.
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
import com.game.mail.widget.ToolbarWithStatus;

/**
 * Views of activity_mail_setting that the code reads, and the screen's view model variable
 * (BR id 1). ActivityMailSettingBindingImpl fills them from the mapped views.
 */
public abstract class ActivityMailSettingBinding extends ViewDataBinding {
    @NonNull
    public final View imapSmtp;

    @NonNull
    public final ToolbarWithStatus mailSettingHeaderLayout;

    /**
     * Typed only as View; the subclass casts it to TextView to write its text.
     */
    @NonNull
    public final View updatePassword;

    /**
     * Changed only through the subclass's setViewModel, which notifies BR id 1.
     */
    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * One local field slot, for the language LiveData the subclass observes.
     */
    protected ActivityMailSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, View imapSmtp,
            ToolbarWithStatus mailSettingHeaderLayout, View updatePassword) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imapSmtp = imapSmtp;
        this.mailSettingHeaderLayout = mailSettingHeaderLayout;
        this.updatePassword = updatePassword;
    }

    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        // Null until setViewModel runs.
        return mViewModel;
    }

    @NonNull
    public static ActivityMailSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityMailSettingBinding>inflateInternal(inflater,
                R.layout.activity_mail_setting, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMailSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the caller adds the returned root view.
        return ViewDataBinding.<ActivityMailSettingBinding>inflateInternal(inflater,
                R.layout.activity_mail_setting, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMailSettingBinding bind(@NonNull View view) {
        // view has to be the root of an activity_mail_setting tree.
        return (ActivityMailSettingBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.activity_mail_setting);
    }
}
