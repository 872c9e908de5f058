/*
 * Declares the views of the registration result layout that other code reaches, together with the
 * view model slot, and offers the ways to create the binding. inflate builds the views from
 * fragment_register_result, and bind wraps views already inflated from it. Both pass the layout id
 * and the default component to ViewDataBinding, which builds the concrete binding. The view fields
 * are final and set once in the constructor. mViewModel is written only by the subclass's
 * setViewModel.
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
import com.game.mail.widget.ToolbarWithStatus;

/**
 * Views of fragment_register_result that the code reads, and the screen's view model variable
 * (BR id 1). FragmentRegisterResultBindingImpl fills them from the mapped views.
 */
public abstract class FragmentRegisterResultBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final ImageView ivAnimals;

    @NonNull
    public final ImageView ivState;

    @NonNull
    public final ToolbarWithStatus titleBar;

    @NonNull
    public final TextView tvBack;

    @NonNull
    public final TextView tvButtonTip;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvFailDesc;

    @NonNull
    public final TextView tvReQuery;

    @NonNull
    public final TextView tvTitle;

    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * _localFieldCount is the number of observed slots; the subclass passes 1, for the language
     * LiveData.
     */
    protected FragmentRegisterResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnConfirm, ImageView ivAnimals, ImageView ivState, ToolbarWithStatus titleBar,
            TextView tvBack, TextView tvButtonTip, TextView tvDesc, TextView tvFailDesc, TextView tvReQuery,
            TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.ivAnimals = ivAnimals;
        this.ivState = ivState;
        this.titleBar = titleBar;
        this.tvBack = tvBack;
        this.tvButtonTip = tvButtonTip;
        this.tvDesc = tvDesc;
        this.tvFailDesc = tvFailDesc;
        this.tvReQuery = tvReQuery;
        this.tvTitle = tvTitle;
    }

    /**
     * The implementation stores the model, ORs 0x2 into its flags and requests a rebind, so the
     * views change on the next pass.
     */
    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentRegisterResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the new tree is added to root; root may be null when the
        // caller attaches the view later.
        return ViewDataBinding.<FragmentRegisterResultBinding>inflateInternal(inflater,
                R.layout.fragment_register_result, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRegisterResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the other overload with a null parent and no attaching.
        return ViewDataBinding.<FragmentRegisterResultBinding>inflateInternal(inflater,
                R.layout.fragment_register_result, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRegisterResultBinding bind(@NonNull View view) {
        // view must be the root of a tree inflated from fragment_register_result for the cast to
        // hold.
        return (FragmentRegisterResultBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_register_result);
    }
}
