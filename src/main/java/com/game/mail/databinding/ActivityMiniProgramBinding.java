/*
 * View binding for activity_mini_program that looks up thirteen views once and exposes them as
 * final fields, so callers never search the tree themselves. inflate always inflates without
 * attaching, adds the view to the parent itself when asked, and then passes the root to bind. bind
 * walks the required ids in a fixed order. It either returns a binding holding every view or
 * throws an exception naming the first id it could not find. getRoot returns the ConstraintLayout
 * root that bind was given.
 */
package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.mail.R;

/**
 * Views of activity_mini_program: the toolbar (back, title text or image, close), the divider
 * under it, and the page area with its web view, progress bar and refresh layout (shown when a load fails).
 */
public final class ActivityMiniProgramBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to ConstraintLayout; getRoot returns this same view.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout flToolbar;

    @NonNull
    public final RelativeLayout toolbar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final View view;

    @NonNull
    public final RelativeLayout rlChild;

    @NonNull
    public final WebView webView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout llRefresh;

    @NonNull
    public final TextView tvRefresh;

    /**
     * Stores the views as given; bind, the only caller here, passes views it found under
     * rootLayout.
     */
    public ActivityMiniProgramBinding(@NonNull ConstraintLayout rootLayout, @NonNull FrameLayout flToolbar,
            @NonNull RelativeLayout toolbar, @NonNull ImageView ivBack, @NonNull TextView tvTitle,
            @NonNull ImageView ivTitle, @NonNull ImageView ivClose, @NonNull View view, @NonNull RelativeLayout rlChild,
            @NonNull WebView webView, @NonNull ProgressBar progressBar, @NonNull LinearLayout llRefresh,
            @NonNull TextView tvRefresh) {
        this.rootLayout = rootLayout;
        this.flToolbar = flToolbar;
        this.toolbar = toolbar;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.ivTitle = ivTitle;
        this.ivClose = ivClose;
        this.view = view;
        this.rlChild = rlChild;
        this.webView = webView;
        this.progressBar = progressBar;
        this.llRefresh = llRefresh;
        this.tvRefresh = tvRefresh;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityMiniProgramBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMiniProgramBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root rather than the
        // parent, which is what bind and its ConstraintLayout cast need.
        View root = inflater.inflate(R.layout.activity_mini_program, parent, false);
        if (attachToParent) {
            // Attaching by hand after inflating gives the same tree as attaching during inflation,
            // while the returned view stays the layout root.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated activity_mini_program, or throws NullPointerException naming
     * the first one not found.
     */
    @NonNull
    public static ActivityMiniProgramBinding bind(@NonNull View root) {
        int id;
        // In this labelled block, any missing view breaks out to the throw below, and id still
        // holds the failed lookup because it is assigned before each lookup. If tv_title is
        // absent, for example, the lookups stop there with id equal to R.id.tv_title, and the
        // later views are never searched.
        missingId: {
            id = R.id.fl_toolbar;
            // findChildViewById searches the root's descendants, so each view may sit at any depth
            // below root but cannot be root itself.
            FrameLayout flToolbar = ViewBindings.findChildViewById(root, id);
            if (flToolbar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            RelativeLayout toolbar = ViewBindings.findChildViewById(root, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(root, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(root, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.iv_title;
            ImageView ivTitle = ViewBindings.findChildViewById(root, id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(root, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(root, id);
            if (view == null) {
                break missingId;
            }

            id = R.id.rl_child;
            RelativeLayout rlChild = ViewBindings.findChildViewById(root, id);
            if (rlChild == null) {
                break missingId;
            }

            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(root, id);
            if (webView == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.ll_refresh;
            LinearLayout llRefresh = ViewBindings.findChildViewById(root, id);
            if (llRefresh == null) {
                break missingId;
            }

            id = R.id.tv_refresh;
            TextView tvRefresh = ViewBindings.findChildViewById(root, id);
            if (tvRefresh == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeed; the cast throws ClassCastException if
            // root is not a ConstraintLayout.
            return new ActivityMiniProgramBinding((ConstraintLayout) root, flToolbar, toolbar, ivBack, tvTitle, ivTitle,
                    ivClose, view, rlChild, webView, progressBar, llRefresh, tvRefresh);
        }
        // getResourceName gives the full package:type/name form of the id, so the message says
        // which layout entry is missing.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
