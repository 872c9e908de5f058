/*
 * Gives typed access to the activity_im_detail views and to the screen's ConfigViewModel. inflate
 * builds the tree from R.layout.activity_im_detail and bind wraps one already inflated, both
 * through ViewDataBinding with the default DataBindingComponent. The subclass hands the views to
 * the constructor once, so only mViewModel changes afterwards.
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
import androidx.recyclerview.widget.RecyclerView;
import com.game.mail.R;
import com.game.mail.viewmodel.ConfigViewModel;
import com.game.mail.widget.ColorHeaderView;
import com.game.mail.widget.ToolbarWithStatus;

/**
 * Views of activity_im_detail that the code reads, and the screen's view model variable
 * (BR id 1). ActivityImDetailBindingImpl fills them from the mapped views.
 */
public abstract class ActivityImDetailBinding extends ViewDataBinding {
    @NonNull
    public final ColorHeaderView a;

    @NonNull
    public final EditText etMessage;

    @NonNull
    public final RecyclerView rvDetail;

    @NonNull
    public final RecyclerView rvSelectAttachment;

    @NonNull
    public final ToolbarWithStatus titleBar;

    @NonNull
    public final TextView tvAlbum;

    @NonNull
    public final TextView tvAttachment;

    @NonNull
    public final TextView tvCamera;

    @NonNull
    public final TextView tvSend;

    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass registers: one, for the
     * language LiveData.
     */
    protected ActivityImDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ColorHeaderView a,
            EditText etMessage, RecyclerView rvDetail, RecyclerView rvSelectAttachment, ToolbarWithStatus titleBar,
            TextView tvAlbum, TextView tvAttachment, TextView tvCamera, TextView tvSend) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.etMessage = etMessage;
        this.rvDetail = rvDetail;
        this.rvSelectAttachment = rvSelectAttachment;
        this.titleBar = titleBar;
        this.tvAlbum = tvAlbum;
        this.tvAttachment = tvAttachment;
        this.tvCamera = tvCamera;
        this.tvSend = tvSend;
    }

    /**
     * The implementation stores the model, marks it dirty and queues a rebind; null clears the
     * bound texts.
     */
    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        // Null until setViewModel runs.
        return mViewModel;
    }

    @NonNull
    public static ActivityImDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies LayoutParams for the layout's root view; attachToRoot also adds the tree
        // to root.
        return ViewDataBinding.<ActivityImDetailBinding>inflateInternal(inflater,
                R.layout.activity_im_detail, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityImDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the caller adds the returned root view and gives it
        // LayoutParams itself.
        return ViewDataBinding.<ActivityImDetailBinding>inflateInternal(inflater,
                R.layout.activity_im_detail, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static ActivityImDetailBinding bind(@NonNull View view) {
        // view has to be the root of an activity_im_detail tree.
        return (ActivityImDetailBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.activity_im_detail);
    }
}
