/*
 * Holds typed references to the views of the activity_pick_media layout and the view model slot.
 * It offers three ways to obtain them: inflate under a parent, inflate with no parent, or bind a
 * root that is already inflated. All three go through the data binding runtime with the default
 * component, which creates the concrete binding for this layout id and passes the found views into
 * the protected constructor. The fields are final and assigned once there, so a binding always
 * points at the views of the one layout it was built from.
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
import androidx.recyclerview.widget.RecyclerView;
import com.game.mail.R;
import com.game.mail.viewmodel.ConfigViewModel;

/**
 * Views of activity_pick_media that the code reads, and the screen's view model variable
 * (BR id 1). ActivityPickMediaBindingImpl fills them from the mapped views.
 */
public abstract class ActivityPickMediaBinding extends ViewDataBinding {
    @NonNull
    public final TextView dirNameText;

    @NonNull
    public final TextView dirTitle;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RecyclerView rvDir;

    @NonNull
    public final RecyclerView rvImage;

    @NonNull
    public final TextView tvDir;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vStatusBar;

    /**
     * Written only by the subclass setter, which announces each change through
     * notifyPropertyChanged with id 1; getViewModel below returns it as is, null before the first
     * set.
     */
    @Bindable
    protected ConfigViewModel mViewModel;

    protected ActivityPickMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView dirNameText, TextView dirTitle, ImageView ivBack, RecyclerView rvDir, RecyclerView rvImage,
            TextView tvDir, TextView tvTitle, View vStatusBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dirNameText = dirNameText;
        this.dirTitle = dirTitle;
        this.ivBack = ivBack;
        this.rvDir = rvDir;
        this.rvImage = rvImage;
        this.tvDir = tvDir;
        this.tvTitle = tvTitle;
        this.vStatusBar = vStatusBar;
    }

    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot true the inflated layout is added to root; with false, root only supplies
     * the layout parameters for the top view and the caller adds it.
     */
    @NonNull
    public static ActivityPickMediaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityPickMediaBinding>inflateInternal(inflater,
                R.layout.activity_pick_media, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attaching, so the caller must add getRoot() to a view
     * hierarchy itself.
     */
    @NonNull
    public static ActivityPickMediaBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivityPickMediaBinding>inflateInternal(inflater,
                R.layout.activity_pick_media, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of an inflated activity_pick_media layout; the result is cast, so
     * the runtime must map that layout to this binding type.
     */
    public static ActivityPickMediaBinding bind(@NonNull View view) {
        return (ActivityPickMediaBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.activity_pick_media);
    }
}
