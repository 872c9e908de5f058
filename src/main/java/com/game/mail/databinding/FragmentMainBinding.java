/*
 * Holds the views of the main mail list screen, five nested bindings and one ConfigViewModel, and
 * offers static inflate and bind entry points for fragment_main. The concrete binding passes each
 * field in through the constructor. Its binding pass writes language strings into several views
 * and into views inside layoutHead, selectMailsLayout and folderMenu. Fields it casts, such as
 * allSelectLayout and deleteLayout, must stay the view types the casts expect.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of fragment_main that the code reads, and the screen's view model variable
 * (BR id 1). FragmentMainBindingImpl fills them from the mapped views.
 */
public abstract class FragmentMainBinding extends ViewDataBinding {
    /**
     * Declared as View, but the binding pass casts it to TextView to show the cancel word.
     */
    @NonNull
    public final View allSelectLayout;

    @NonNull
    public final View checkAllRead;

    /**
     * Declared as View, but cast to TextView by the binding pass to show the delete word.
     */
    @NonNull
    public final View deleteLayout;

    @NonNull
    public final View editModeLayout;

    @NonNull
    public final View editModeMask;

    /**
     * Built with bind on a mapped view, so it is not part of this binding's rebinding, though the
     * pass writes eight folder words into its menu views.
     */
    @NonNull
    public final LayoutFolderMenuBinding folderMenu;

    /**
     * Built with bind on a mapped view; the binding pass writes nothing into it.
     */
    @NonNull
    public final LayoutMailFilterBinding headerLayout;

    @NonNull
    public final ImageView ivAllSelect;

    /**
     * Its content description is set to the refresh word.
     */
    @NonNull
    public final ImageView ivEmpty;

    @NonNull
    public final ImageView ivSelectAll;

    @NonNull
    public final ImageView ivSignRead;

    /**
     * Contained binding for the included layout_activity_main_head. Its tvFolderName gets the
     * inbox word, its ivMore gets the write-mail description, and it is invalidated and run with
     * this binding.
     */
    @NonNull
    public final LayoutActivityMainHeadBinding layoutHead;

    @NonNull
    public final View loadingLayout;

    @NonNull
    public final View mailContainer;

    @NonNull
    public final View moveFolder;

    @NonNull
    public final View p;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Contained binding for the included layout_select_mails. Its sendingLayout is cast to
     * TextView for the wait-send word, and it is run together with this binding.
     */
    @NonNull
    public final LayoutSelectMailsBinding selectMailsLayout;

    @NonNull
    public final View selectMailsWrap;

    @NonNull
    public final View selectModeLayout;

    /**
     * Shows the loading tip word.
     */
    @NonNull
    public final TextView tipText;

    /**
     * Built with bind on a mapped view and left outside this binding's rebinding.
     */
    @NonNull
    public final LayoutTopBarBinding topBar;

    @NonNull
    public final TextView tvAllSelect;

    /**
     * Receives the select-all word on each binding pass.
     */
    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final TextView tvSelectAll;

    @NonNull
    public final TextView tvSelectedCount;

    @NonNull
    public final TextView tvSignRead;

    /**
     * Written only through setViewModel; getViewModel returns null until a model has been set.
     */
    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * _localFieldCount is 1, the observable slot for the language LiveData.
     */
    protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount, View allSelectLayout,
            View checkAllRead, View deleteLayout, View editModeLayout, View editModeMask,
            LayoutFolderMenuBinding folderMenu, LayoutMailFilterBinding headerLayout, ImageView ivAllSelect,
            ImageView ivEmpty, ImageView ivSelectAll, ImageView ivSignRead,
            LayoutActivityMainHeadBinding layoutHead, View loadingLayout, View mailContainer, View moveFolder,
            View p, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
            LayoutSelectMailsBinding selectMailsLayout, View selectMailsWrap, View selectModeLayout,
            TextView tipText, LayoutTopBarBinding topBar, TextView tvAllSelect, TextView tvEmpty,
            TextView tvSelectAll, TextView tvSelectedCount, TextView tvSignRead) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allSelectLayout = allSelectLayout;
        this.checkAllRead = checkAllRead;
        this.deleteLayout = deleteLayout;
        this.editModeLayout = editModeLayout;
        this.editModeMask = editModeMask;
        this.folderMenu = folderMenu;
        this.headerLayout = headerLayout;
        this.ivAllSelect = ivAllSelect;
        this.ivEmpty = ivEmpty;
        this.ivSelectAll = ivSelectAll;
        this.ivSignRead = ivSignRead;
        this.layoutHead = layoutHead;
        this.loadingLayout = loadingLayout;
        this.mailContainer = mailContainer;
        this.moveFolder = moveFolder;
        this.p = p;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.selectMailsLayout = selectMailsLayout;
        this.selectMailsWrap = selectMailsWrap;
        this.selectModeLayout = selectModeLayout;
        this.tipText = tipText;
        this.topBar = topBar;
        this.tvAllSelect = tvAllSelect;
        this.tvEmpty = tvEmpty;
        this.tvSelectAll = tvSelectAll;
        this.tvSelectedCount = tvSelectedCount;
        this.tvSignRead = tvSignRead;
    }

    /**
     * Implementations store the model, set its dirty bit and schedule a rebind; null makes the
     * next pass set every bound text to null.
     */
    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot true the inflated tree is added to root; a non-null root also supplies the
     * root view's layout params.
     */
    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater,
                R.layout.fragment_main, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the caller must attach the returned root view itself.
     */
    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater,
                R.layout.fragment_main, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view passed in must be the root of an inflated fragment_main tree.
     */
    public static FragmentMainBinding bind(@NonNull View view) {
        return (FragmentMainBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_main);
    }
}
