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
import androidx.recyclerview.widget.RecyclerView;
import com.game.mail.R;
import com.game.mail.viewmodel.ConfigViewModel;

/**
 * Views of activity_im_detail that the code reads, and the screen's view model variable
 * (BR id 1). ActivityImDetailBindingImpl fills them from the mapped views.
 */
public abstract class ActivityImDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView a;

    @NonNull
    public final TextView c;

    @NonNull
    public final EditText etMessage;

    @NonNull
    public final RecyclerView l;

    @NonNull
    public final EditText messageInput;

    @NonNull
    public final RecyclerView rvSelectAttachment;

    @Bindable
    protected ConfigViewModel mViewModel;

    protected ActivityImDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView a,
            TextView c, EditText etMessage, RecyclerView l, EditText messageInput,
            RecyclerView rvSelectAttachment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.c = c;
        this.etMessage = etMessage;
        this.l = l;
        this.messageInput = messageInput;
        this.rvSelectAttachment = rvSelectAttachment;
    }

    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityImDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityImDetailBinding>inflateInternal(inflater,
                R.layout.activity_im_detail, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityImDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivityImDetailBinding>inflateInternal(inflater,
                R.layout.activity_im_detail, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static ActivityImDetailBinding bind(@NonNull View view) {
        return (ActivityImDetailBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.activity_im_detail);
    }
}
