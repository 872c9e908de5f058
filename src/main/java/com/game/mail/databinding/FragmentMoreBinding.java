/*
 * Gives a fragment typed access to eight text views of the fragment_more layout and to the view
 * model bound to them. The static inflate and bind methods hand R.layout.fragment_more and the
 * default component to ViewDataBinding, which creates the concrete binding. That class passes the
 * found views to the protected constructor and implements setViewModel. Callers inflate or bind
 * first, then set the model.
 */
package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.game.mail.R;
import com.game.mail.viewmodel.ConfigViewModel;

/**
 * Views of fragment_more that the code reads, and the screen's view model variable
 * (BR id 1). FragmentMoreBindingImpl fills them from the mapped views.
 */
public abstract class FragmentMoreBinding extends ViewDataBinding {
    @Bindable
    protected ConfigViewModel mViewModel;

    @NonNull
    public final TextView btnClose;

    @NonNull
    public final TextView tvJunkMark;

    @NonNull
    public final TextView tvRead;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final AppCompatTextView tvInboxFolder;

    @NonNull
    public final AppCompatTextView tvSentFolder;

    @NonNull
    public final AppCompatTextView tvTrashFolder;

    @NonNull
    public final AppCompatTextView tvJunkFolder;

    /**
     * Only the concrete binding calls this, passing views in the order of its mapped slots.
     * _localFieldCount is the number of observable slots the base class allocates, and is 0 for
     * this layout.
     */
    protected FragmentMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnClose,
            TextView tvJunkMark, TextView tvRead, TextView tvDelete, AppCompatTextView tvInboxFolder,
            AppCompatTextView tvSentFolder, AppCompatTextView tvTrashFolder, AppCompatTextView tvJunkFolder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.tvJunkMark = tvJunkMark;
        this.tvRead = tvRead;
        this.tvDelete = tvDelete;
        this.tvInboxFolder = tvInboxFolder;
        this.tvSentFolder = tvSentFolder;
        this.tvTrashFolder = tvTrashFolder;
        this.tvJunkFolder = tvJunkFolder;
    }

    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot true the inflated tree is added to root; with false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentMoreBinding>inflateInternal(inflater,
                R.layout.fragment_more, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Equivalent to inflate(inflater, null, false): the tree stays detached and no parent layout
     * parameters apply.
     */
    @NonNull
    public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentMoreBinding>inflateInternal(inflater,
                R.layout.fragment_more, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from fragment_more instead of inflating a new one, casting the
     * generic ViewDataBinding the library returns.
     */
    public static FragmentMoreBinding bind(@NonNull View view) {
        return (FragmentMoreBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_more);
    }
}
