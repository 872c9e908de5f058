/*
 * Holds the views of activity_attachment_preview as final fields, plus the nullable
 * ConfigViewModel that the subclass binds from. The constructor sets the fields once, from the
 * views the subclass maps. setViewModel is abstract so the subclass can mark its dirty bit and
 * request a rebind on every change. Both inflate overloads and bind pass
 * R.layout.activity_attachment_preview and the library's default DataBindingComponent, and cast or
 * type the result to this class.
 */
package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.game.mail.R;
import com.game.mail.viewmodel.ConfigViewModel;

/**
 * Views of activity_attachment_preview that the code reads, and the screen's view model variable
 * (BR id 1). ActivityAttachmentPreviewBindingImpl fills them from the mapped views.
 */
public abstract class ActivityAttachmentPreviewBinding extends ViewDataBinding {
    @NonNull
    public final View back;

    @NonNull
    public final View goDetail;

    @NonNull
    public final View more;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View statusBar;

    @NonNull
    public final TextView tvFileName;

    @NonNull
    public final TextView tvFromAddress;

    @NonNull
    public final TextView tvMailSubject;

    @NonNull
    public final TextView tvSentDate;

    @NonNull
    public final ViewPager2 viewPager;

    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * _localFieldCount sizes the observable slots the subclass registers. The preview binding
     * passes 1, for slot 0, its language LiveData.
     */
    protected ActivityAttachmentPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View back, View goDetail, View more, RecyclerView recyclerView, View statusBar, TextView tvFileName,
            TextView tvFromAddress, TextView tvMailSubject, TextView tvSentDate, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.goDetail = goDetail;
        this.more = more;
        this.recyclerView = recyclerView;
        this.statusBar = statusBar;
        this.tvFileName = tvFileName;
        this.tvFromAddress = tvFromAddress;
        this.tvMailSubject = tvMailSubject;
        this.tvSentDate = tvSentDate;
        this.viewPager = viewPager;
    }

    /**
     * Implementations must also schedule a rebind, because storing mViewModel alone changes no
     * view.
     */
    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    /**
     * Returns whatever was last set. This is null before the first setViewModel and after null is
     * passed.
     */
    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates with root supplying layout params. The new hierarchy is added to root only when
     * attachToRoot is true.
     */
    @NonNull
    public static ActivityAttachmentPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityAttachmentPreviewBinding>inflateInternal(inflater,
                R.layout.activity_attachment_preview, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the root view gets no parent layout params and stays detached
     * until the caller adds it.
     */
    @NonNull
    public static ActivityAttachmentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivityAttachmentPreviewBinding>inflateInternal(inflater,
                R.layout.activity_attachment_preview, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Expects a view inflated from activity_attachment_preview, and casts the library's result to
     * this binding.
     */
    public static ActivityAttachmentPreviewBinding bind(@NonNull View view) {
        return (ActivityAttachmentPreviewBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.activity_attachment_preview);
    }
}
