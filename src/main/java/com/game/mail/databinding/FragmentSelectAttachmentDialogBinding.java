/*
 * Gives other code typed handles to four views of the attachment-selection dialog and a slot for
 * its ConfigViewModel, while the concrete subclass does the binding work. The static inflate
 * methods inflate fragment_select_attachment_dialog through the default binding component and
 * return whichever binding the library builds for that layout. bind does the same for a view tree
 * already inflated from it. After that a caller passes the view model to setViewModel, which the
 * subclass stores here before requesting a rebind.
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
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import net.lucode.hackware.magicindicator.MagicIndicator;
import com.game.mail.R;
import com.game.mail.viewmodel.ConfigViewModel;

/**
 * Views of fragment_select_attachment_dialog that the code reads, and the screen's view model variable
 * (BR id 1). FragmentSelectAttachmentDialogBindingImpl fills them from the mapped views.
 */
public abstract class FragmentSelectAttachmentDialogBinding extends ViewDataBinding {
    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final MagicIndicator attachmentIndicator;

    /**
     * Set through the subclass's setViewModel and read back by getViewModel; it stays null until a
     * model is passed.
     */
    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * _localFieldCount is how many observable slots the subclass may register; the subclass passes
     * 0 because it observes nothing.
     */
    protected FragmentSelectAttachmentDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ViewPager2 viewPager, ImageView ivClose, TextView tvConfirm, MagicIndicator attachmentIndicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
        this.ivClose = ivClose;
        this.tvConfirm = tvConfirm;
        this.attachmentIndicator = attachmentIndicator;
    }

    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentSelectAttachmentDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root; with false, root, if given,
        // only supplies layout params.
        return ViewDataBinding.<FragmentSelectAttachmentDialogBinding>inflateInternal(inflater,
                R.layout.fragment_select_attachment_dialog, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSelectAttachmentDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentSelectAttachmentDialogBinding>inflateInternal(inflater,
                R.layout.fragment_select_attachment_dialog, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSelectAttachmentDialogBinding bind(@NonNull View view) {
        return (FragmentSelectAttachmentDialogBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_select_attachment_dialog);
    }
}
