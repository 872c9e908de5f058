/*
 * Abstract data binding for activity_notification_datetime, holding eight views the screen's code
 * uses, among them the SwitchButton and the ToolbarWithStatus, plus the ConfigViewModel variable.
 * The static inflate and bind helpers go through ViewDataBinding with the default component, so
 * the library builds the concrete binding registered for this layout. The subclass implements
 * setViewModel to store the model and schedule a rebind; getViewModel returns it, null until set.
 */
package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.game.mail.R;
import com.game.mail.viewmodel.ConfigViewModel;
import com.game.mail.widget.SwitchButton;
import com.game.mail.widget.ToolbarWithStatus;

/**
 * Views of activity_notification_datetime that the code reads, and the screen's view model variable
 * (BR id 1). ActivityNotificationDatetimeBindingImpl fills them from the mapped views.
 */
public abstract class ActivityNotificationDatetimeBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clDate;

    @NonNull
    public final ConstraintLayout clSetting;

    @NonNull
    public final ConstraintLayout clTime;

    @NonNull
    public final SwitchButton switchNotification;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final ToolbarWithStatus titleBar;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvTime;

    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * _localFieldCount is how many observable slots the subclass watches; each view is stored
     * exactly as passed.
     */
    protected ActivityNotificationDatetimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clDate, ConstraintLayout clSetting, ConstraintLayout clTime,
            SwitchButton switchNotification, TextView timeText, ToolbarWithStatus titleBar, TextView tvDate,
            TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clDate = clDate;
        this.clSetting = clSetting;
        this.clTime = clTime;
        this.switchNotification = switchNotification;
        this.timeText = timeText;
        this.titleBar = titleBar;
        this.tvDate = tvDate;
        this.tvTime = tvTime;
    }

    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityNotificationDatetimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root is used only for the inflated view's layout parameters.
        return ViewDataBinding.<ActivityNotificationDatetimeBinding>inflateInternal(inflater,
                R.layout.activity_notification_datetime, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNotificationDatetimeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the inflated root gets no layout parameters from one.
        return ViewDataBinding.<ActivityNotificationDatetimeBinding>inflateInternal(inflater,
                R.layout.activity_notification_datetime, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already inflated activity_notification_datetime view instead of inflating another.
     */
    public static ActivityNotificationDatetimeBinding bind(@NonNull View view) {
        return (ActivityNotificationDatetimeBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.activity_notification_datetime);
    }
}
