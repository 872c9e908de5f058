/*
 * Holds typed references to the about-us screen's views plus its view model slot, and gives
 * callers three ways to get an instance. Both inflate overloads and bind pass the
 * activity_about_us layout id and the default binding component to ViewDataBinding, which builds
 * the binding registered for that layout, so the result is the concrete subclass seen through this
 * type. The constructor only stores the views it receives. setViewModel stays abstract so the
 * subclass can mark pending work and schedule a rebind.
 */
package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.game.mail.R;
import com.game.mail.viewmodel.ConfigViewModel;
import com.game.mail.widget.ToolbarWithStatus;

/**
 * Views of activity_about_us that the code reads, and the screen's view model variable
 * (BR id 1). ActivityAboutUsBindingImpl fills them from the mapped views.
 */
public abstract class ActivityAboutUsBinding extends ViewDataBinding {
    @NonNull
    public final ToolbarWithStatus btnBack;

    @NonNull
    public final View checkUpdateLH;

    @NonNull
    public final View icon;

    @NonNull
    public final RelativeLayout rlLanguage;

    @NonNull
    public final TextView tvVersionName;

    /**
     * Null until setViewModel is called; getViewModel returns whatever was last stored.
     */
    @Bindable
    protected ConfigViewModel mViewModel;

    protected ActivityAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ToolbarWithStatus btnBack, View checkUpdateLH, View icon, RelativeLayout rlLanguage,
            TextView tvVersionName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.checkUpdateLH = checkUpdateLH;
        this.icon = icon;
        this.rlLanguage = rlLanguage;
        this.tvVersionName = tvVersionName;
    }

    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot true the inflated layout is added to root; with false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityAboutUsBinding>inflateInternal(inflater,
                R.layout.activity_about_us, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivityAboutUsBinding>inflateInternal(inflater,
                R.layout.activity_about_us, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view inflated elsewhere; the cast holds only if that view's root is the
     * activity_about_us layout.
     */
    public static ActivityAboutUsBinding bind(@NonNull View view) {
        return (ActivityAboutUsBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.activity_about_us);
    }
}
