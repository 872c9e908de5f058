/*
 * Declares the gallery dialog's views that callers can reach directly, together with its view
 * model slot, and creates bindings for fragment_bottom_gallery_dialog. Callers inflate the layout,
 * with or without a parent, or bind an already inflated view; the library, using its default
 * component, returns the subclass that fills these fields and stores the model through
 * setViewModel.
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
import com.game.mail.R;
import com.game.mail.viewmodel.ConfigViewModel;

/**
 * Views of fragment_bottom_gallery_dialog that the code reads, and the screen's view model variable
 * (BR id 1). FragmentBottomGalleryDialogBindingImpl fills them from the mapped views.
 */
public abstract class FragmentBottomGalleryDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnAlbum;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnClose;

    @NonNull
    public final TextView btnMode;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View selectFileLayout;

    @NonNull
    public final TextView selectPhoto;

    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * Each view is stored once here and never reassigned, so callers can keep references to them.
     * The local field count tells the base class how many observable slots to track.
     */
    protected FragmentBottomGalleryDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnAlbum, TextView btnCancel, TextView btnClose, TextView btnMode, RecyclerView recyclerView,
            View selectFileLayout, TextView selectPhoto) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAlbum = btnAlbum;
        this.btnCancel = btnCancel;
        this.btnClose = btnClose;
        this.btnMode = btnMode;
        this.recyclerView = recyclerView;
        this.selectFileLayout = selectFileLayout;
        this.selectPhoto = selectPhoto;
    }

    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    /**
     * Holds whatever setViewModel last stored, and null before any call.
     */
    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * When root is given but attachToRoot is false, root only supplies layout params and the
     * returned tree stays detached.
     */
    @NonNull
    public static FragmentBottomGalleryDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentBottomGalleryDialogBinding>inflateInternal(inflater,
                R.layout.fragment_bottom_gallery_dialog, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * A shorthand for inflating with no parent and no attaching, as suits a dialog that attaches
     * its own view.
     */
    @NonNull
    public static FragmentBottomGalleryDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentBottomGalleryDialogBinding>inflateInternal(inflater,
                R.layout.fragment_bottom_gallery_dialog, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must come from fragment_bottom_gallery_dialog, because the library's result is cast
     * straight to this type.
     */
    public static FragmentBottomGalleryDialogBinding bind(@NonNull View view) {
        return (FragmentBottomGalleryDialogBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_bottom_gallery_dialog);
    }
}
