/*
 * Declares the receive-mail screen's binding: an EditText, an ImageView, a ToolbarWithStatus and
 * several TextViews, plus the view model held for binding. Static factories inflate
 * fragment_receive_mail, or bind an existing root, through ViewDataBinding. That returns the
 * generated implementation, which fills these fields.
 */
package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Views of fragment_receive_mail that the code reads, and the screen's view model variable
 * (BR id 1). FragmentReceiveMailBindingImpl fills them from the mapped views.
 */
public abstract class FragmentReceiveMailBinding extends ViewDataBinding {
    @NonNull
    public final TextView a;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final EditText etCode;

    @NonNull
    public final ImageView ivDeleteAddress;

    @NonNull
    public final ToolbarWithStatus titleBar;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvTitle;

    /**
     * Written by the implementation's setViewModel; getViewModel returns null until then.
     */
    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * The constructor only stores the views it is given; the implementation decides which mapped
     * slot feeds each one.
     */
    protected FragmentReceiveMailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView a,
            TextView btnConfirm, EditText etCode, ImageView ivDeleteAddress, ToolbarWithStatus titleBar,
            TextView tvError, TextView tvTip, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.btnConfirm = btnConfirm;
        this.etCode = etCode;
        this.ivDeleteAddress = ivDeleteAddress;
        this.titleBar = titleBar;
        this.tvError = tvError;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
    }

    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentReceiveMailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With a non-null root, its layout parameters shape the inflated view, and attachToRoot
        // true also adds the view to root.
        return ViewDataBinding.<FragmentReceiveMailBinding>inflateInternal(inflater,
                R.layout.fragment_receive_mail, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentReceiveMailBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout parameters are not applied.
        return ViewDataBinding.<FragmentReceiveMailBinding>inflateInternal(inflater,
                R.layout.fragment_receive_mail, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root inflated from fragment_receive_mail.
     */
    public static FragmentReceiveMailBinding bind(@NonNull View view) {
        return (FragmentReceiveMailBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_receive_mail);
    }
}
