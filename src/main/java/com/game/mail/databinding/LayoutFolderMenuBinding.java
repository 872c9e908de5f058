/*
 * Wraps an inflated layout_folder_menu tree and exposes its LinearLayout root and ten menu entries
 * as final fields. All the entries are typed as plain View, so callers get only View methods, such
 * as click listeners and visibility. Both inflate overloads funnel into bind. bind resolves the
 * ten ids in a fixed order and either returns a fully populated binding or throws naming the first
 * id it could not find.
 */
package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.game.mail.R;

/**
 * Holds the LinearLayout root of layout_folder_menu and the views the code reads from it.
 */
public final class LayoutFolderMenuBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final View menuAccount;

    @NonNull
    public final View menuAvatar;

    @NonNull
    public final View menuClose;

    @NonNull
    public final View menuDetail;

    @NonNull
    public final View menuFeedback;

    @NonNull
    public final View menuIm;

    @NonNull
    public final View menuLanguage;

    @NonNull
    public final View menuRefresh;

    @NonNull
    public final View menuSwitch;

    @NonNull
    public final View menuTheme;

    /**
     * The constructor does no checks of its own. bind is the path that guarantees every argument
     * is a view found under the root.
     */
    public LayoutFolderMenuBinding(@NonNull LinearLayout rootLayout, @NonNull View menuAccount,
            @NonNull View menuAvatar, @NonNull View menuClose, @NonNull View menuDetail, @NonNull View menuFeedback,
            @NonNull View menuIm, @NonNull View menuLanguage, @NonNull View menuRefresh, @NonNull View menuSwitch,
            @NonNull View menuTheme) {
        this.rootLayout = rootLayout;
        this.menuAccount = menuAccount;
        this.menuAvatar = menuAvatar;
        this.menuClose = menuClose;
        this.menuDetail = menuDetail;
        this.menuFeedback = menuFeedback;
        this.menuIm = menuIm;
        this.menuLanguage = menuLanguage;
        this.menuRefresh = menuRefresh;
        this.menuSwitch = menuSwitch;
        this.menuTheme = menuTheme;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // This returns the same object that was passed to bind as rootView, now typed as
        // LinearLayout.
        return rootLayout;
    }

    @NonNull
    public static LayoutFolderMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated without a parent, so it has no parent layout params until the
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates layout_folder_menu detached, adds it to parent when attachToParent is true, and binds
     * it.
     */
    @NonNull
    public static LayoutFolderMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root takes layout params from parent without being attached. It is added only when
        // attachToParent is true, and that case needs a non-null parent or addView throws.
        View root = inflater.inflate(R.layout.layout_folder_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated layout_folder_menu, or throws NullPointerException naming the
     * first one not found.
     */
    @NonNull
    public static LayoutFolderMenuBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in declaration order and stop at the first miss, with id left on that view.
        // For example, if menuAccount through menuIm resolve but menuLanguage does not, the
        // message names R.id.menuLanguage, and menuRefresh, menuSwitch and menuTheme are never
        // searched.
        missingId: {
            id = R.id.menuAccount;
            View menuAccount = ViewBindings.findChildViewById(rootView, id);
            if (menuAccount == null) {
                break missingId;
            }

            id = R.id.menuAvatar;
            View menuAvatar = ViewBindings.findChildViewById(rootView, id);
            if (menuAvatar == null) {
                break missingId;
            }

            id = R.id.menuClose;
            View menuClose = ViewBindings.findChildViewById(rootView, id);
            if (menuClose == null) {
                break missingId;
            }

            id = R.id.menuDetail;
            View menuDetail = ViewBindings.findChildViewById(rootView, id);
            if (menuDetail == null) {
                break missingId;
            }

            id = R.id.menuFeedback;
            View menuFeedback = ViewBindings.findChildViewById(rootView, id);
            if (menuFeedback == null) {
                break missingId;
            }

            id = R.id.menuIm;
            View menuIm = ViewBindings.findChildViewById(rootView, id);
            if (menuIm == null) {
                break missingId;
            }

            id = R.id.menuLanguage;
            View menuLanguage = ViewBindings.findChildViewById(rootView, id);
            if (menuLanguage == null) {
                break missingId;
            }

            id = R.id.menuRefresh;
            View menuRefresh = ViewBindings.findChildViewById(rootView, id);
            if (menuRefresh == null) {
                break missingId;
            }

            id = R.id.menuSwitch;
            View menuSwitch = ViewBindings.findChildViewById(rootView, id);
            if (menuSwitch == null) {
                break missingId;
            }

            id = R.id.menuTheme;
            View menuTheme = ViewBindings.findChildViewById(rootView, id);
            if (menuTheme == null) {
                break missingId;
            }

            // This is reached only after all ten lookups succeed. Argument order matches the
            // constructor's parameters, and the root must be a LinearLayout for the cast.
            return new LayoutFolderMenuBinding((LinearLayout) rootView, menuAccount, menuAvatar, menuClose,
                    menuDetail, menuFeedback, menuIm, menuLanguage, menuRefresh, menuSwitch, menuTheme);
        }
        // getResourceName converts the failing id into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
