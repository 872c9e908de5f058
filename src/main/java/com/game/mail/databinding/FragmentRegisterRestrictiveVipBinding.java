/*
 * Declares the views of the restrictive VIP registration layout that other code reaches, together
 * with the view model slot, and offers the ways to create the binding. inflate builds the views
 * from fragment_register_restrictive_vip, and bind wraps views already inflated from it. Both hand
 * the layout id and the default binding component to ViewDataBinding, which builds the concrete
 * binding. The view fields are final and set once by the constructor, so a binding always refers
 * to the views it was made with. mViewModel changes only through the subclass's setViewModel.
 */
package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Views of fragment_register_restrictive_vip that the code reads, and the screen's view model variable
 * (BR id 1). FragmentRegisterRestrictiveVipBindingImpl fills them from the mapped views.
 */
public abstract class FragmentRegisterRestrictiveVipBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final EditText etUserName;

    @NonNull
    public final EditText input;

    @NonNull
    public final ToolbarWithStatus titleBar;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvLength;

    @NonNull
    public final TextView tvTipEnd;

    @NonNull
    public final TextView tvTipStart;

    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * _localFieldCount is the number of observed slots; the subclass passes 1, the slot for the
     * language LiveData.
     */
    protected FragmentRegisterRestrictiveVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnConfirm, EditText etUserName, EditText input, ToolbarWithStatus titleBar, TextView tvError,
            TextView tvHint, TextView tvLength, TextView tvTipEnd, TextView tvTipStart) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.etUserName = etUserName;
        this.input = input;
        this.titleBar = titleBar;
        this.tvError = tvError;
        this.tvHint = tvHint;
        this.tvLength = tvLength;
        this.tvTipEnd = tvTipEnd;
        this.tvTipStart = tvTipStart;
    }

    /**
     * The implementation stores the model, ORs bit 0x2 into its flags and requests a rebind, so
     * the views change on the next binding pass, not at once.
     */
    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentRegisterRestrictiveVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the new tree is added to root; root may be null when the
        // caller attaches the view itself.
        return ViewDataBinding.<FragmentRegisterRestrictiveVipBinding>inflateInternal(inflater,
                R.layout.fragment_register_restrictive_vip, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRegisterRestrictiveVipBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the other overload with a null parent and no attaching.
        return ViewDataBinding.<FragmentRegisterRestrictiveVipBinding>inflateInternal(inflater,
                R.layout.fragment_register_restrictive_vip, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRegisterRestrictiveVipBinding bind(@NonNull View view) {
        // view must be the root of a tree inflated from fragment_register_restrictive_vip for the
        // cast to this type to hold.
        return (FragmentRegisterRestrictiveVipBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_register_restrictive_vip);
    }
}
