/*
 * Abstract data binding for the activity_main layout, holding as final fields the eleven views the
 * screen's code works with, plus the ConfigViewModel variable that bindings read. Instances come
 * only from the static inflate and bind helpers. These go through ViewDataBinding with the default
 * binding component, so the library builds the concrete binding registered for
 * R.layout.activity_main. The subclass implements setViewModel to store the model in mViewModel
 * and schedule a rebind; getViewModel returns that stored reference, null until one is set.
 */
package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.game.mail.R;
import com.game.mail.viewmodel.ConfigViewModel;

/**
 * Views of activity_main that the code reads, and the screen's view model variable
 * (BR id 1). ActivityMainBindingImpl fills them from the mapped views.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivGuide;

    @NonNull
    public final ImageView ivSaveDraftState;

    @NonNull
    public final ImageView ivSendState;

    @NonNull
    public final LinearLayout llSaveDraftState;

    @NonNull
    public final LinearLayout llSendState;

    @NonNull
    public final ProgressBar pbSaveDraftState;

    @NonNull
    public final ProgressBar pbSendState;

    @NonNull
    public final TextView sendTv;

    @NonNull
    public final TextView tvCheck;

    @NonNull
    public final TextView tvGuide;

    @NonNull
    public final TextView tvSaveDraftState;

    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass watches; each view argument
     * arrives already cast from the mapped view array and is stored unchanged.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivGuide,
            ImageView ivSaveDraftState, ImageView ivSendState, LinearLayout llSaveDraftState,
            LinearLayout llSendState, ProgressBar pbSaveDraftState, ProgressBar pbSendState, TextView sendTv,
            TextView tvCheck, TextView tvGuide, TextView tvSaveDraftState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivGuide = ivGuide;
        this.ivSaveDraftState = ivSaveDraftState;
        this.ivSendState = ivSendState;
        this.llSaveDraftState = llSaveDraftState;
        this.llSendState = llSendState;
        this.pbSaveDraftState = pbSaveDraftState;
        this.pbSendState = pbSendState;
        this.sendTv = sendTv;
        this.tvCheck = tvCheck;
        this.tvGuide = tvGuide;
        this.tvSaveDraftState = tvSaveDraftState;
    }

    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates activity_main and builds its binding in one step; when attachToRoot is false,
        // root only supplies layout parameters for the inflated view.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater,
                R.layout.activity_main, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent, so the inflated root gets no layout
        // parameters from one.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater,
                R.layout.activity_main, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Builds the binding for a view that was already inflated from activity_main, without
     * inflating a second copy.
     */
    public static ActivityMainBinding bind(@NonNull View view) {
        return (ActivityMainBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.activity_main);
    }
}
