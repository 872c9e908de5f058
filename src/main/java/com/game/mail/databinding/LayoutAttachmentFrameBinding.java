/*
 * Wraps an inflated layout_attachment_frame tree and exposes its LinearLayout root, the
 * MagicIndicator and the ViewPager2 as final fields. Both inflate overloads finish in bind. bind
 * finds the indicator and then the pager by id, and builds the binding only when both exist.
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
import androidx.viewpager2.widget.ViewPager2;
import com.game.mail.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the LinearLayout root of layout_attachment_frame and the views the code reads from it.
 */
public final class LayoutAttachmentFrameBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final MagicIndicator attachmentIndicator;

    @NonNull
    public final ViewPager2 viewPager;

    public LayoutAttachmentFrameBinding(@NonNull LinearLayout rootLayout,
            @NonNull MagicIndicator attachmentIndicator, @NonNull ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.attachmentIndicator = attachmentIndicator;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutAttachmentFrameBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root has no parent layout params and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates layout_attachment_frame detached, adds it to parent when attachToParent is true, and binds
     * it.
     */
    @NonNull
    public static LayoutAttachmentFrameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached by inflate itself. It is added to parent on the next line
        // only when attachToParent is true, and a null parent then makes addView throw.
        View root = inflater.inflate(R.layout.layout_attachment_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated layout_attachment_frame, or throws NullPointerException naming the
     * first one not found.
     */
    @NonNull
    public static LayoutAttachmentFrameBinding bind(@NonNull View rootView) {
        int id;
        // If attachmentIndicator is missing, the pager is not looked up, and id still names
        // R.id.attachmentIndicator for the message below.
        missingId: {
            id = R.id.attachmentIndicator;
            MagicIndicator attachmentIndicator = ViewBindings.findChildViewById(rootView, id);
            if (attachmentIndicator == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast to LinearLayout here, after both children are found, so a root of
            // another type fails with ClassCastException.
            return new LayoutAttachmentFrameBinding((LinearLayout) rootView, attachmentIndicator, viewPager);
        }
        // getResourceName turns the numeric id into its full resource name, so the message names
        // the missing view rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
