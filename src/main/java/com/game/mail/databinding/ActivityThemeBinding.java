/*
 * Declares typed handles for the views of activity_theme that other code reads, plus the bindable
 * view model. Instances come from the static inflate and bind methods. The implementation hands
 * the constructor slots 1 to 18 of the mapped views, in the same order as the parameters. After
 * that it writes only language strings, and only into views that are not among these fields except
 * titleBar.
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
import com.game.mail.R;
import com.game.mail.viewmodel.ConfigViewModel;
import com.game.mail.widget.ColorHeaderView;
import com.game.mail.widget.ToolbarWithStatus;
import com.game.mail.widget.shape.ShapeView;

/**
 * Views of activity_theme that the code reads, and the screen's view model variable
 * (BR id 1). ActivityThemeBindingImpl fills them from the mapped views.
 */
public abstract class ActivityThemeBinding extends ViewDataBinding {
    @NonNull
    public final ColorHeaderView avatarView;

    @NonNull
    public final ImageView ivColorBg;

    @NonNull
    public final ImageView ivPlus;

    @NonNull
    public final ShapeView shapeThemeColor;

    @NonNull
    public final ToolbarWithStatus titleBar;

    @NonNull
    public final TextView tvAccount;

    @NonNull
    public final View vColor029688;

    @NonNull
    public final View vColor02BCD3;

    @NonNull
    public final View vColor2397F4;

    @NonNull
    public final View vColor3E50B2;

    @NonNull
    public final View vColor4FB051;

    @NonNull
    public final View vColor617C8D;

    @NonNull
    public final View vColor673BB8;

    @NonNull
    public final View vColor9A29AF;

    @NonNull
    public final View vColorE91F63;

    @NonNull
    public final View vColorFE9903;

    @NonNull
    public final View vColorFFFFFF;

    @NonNull
    public final View vSelected;

    /**
     * Set by setViewModel in the implementation and read back by getViewModel and by
     * executeBindings; it is null until a model is set.
     */
    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * Parameter order is the contract with ActivityThemeBindingImpl: avatarView takes slot 1,
     * ivColorBg slot 2, and so on up to vSelected at slot 18, matching sViewsWithIds. If either
     * side is reordered, views swap without error as long as their types still cast, and a cast
     * that does not fit throws during construction.
     */
    protected ActivityThemeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ColorHeaderView avatarView, ImageView ivColorBg, ImageView ivPlus, ShapeView shapeThemeColor,
            ToolbarWithStatus titleBar, TextView tvAccount, View vColor029688, View vColor02BCD3, View vColor2397F4,
            View vColor3E50B2, View vColor4FB051, View vColor617C8D, View vColor673BB8, View vColor9A29AF,
            View vColorE91F63, View vColorFE9903, View vColorFFFFFF, View vSelected) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.ivColorBg = ivColorBg;
        this.ivPlus = ivPlus;
        this.shapeThemeColor = shapeThemeColor;
        this.titleBar = titleBar;
        this.tvAccount = tvAccount;
        this.vColor029688 = vColor029688;
        this.vColor02BCD3 = vColor02BCD3;
        this.vColor2397F4 = vColor2397F4;
        this.vColor3E50B2 = vColor3E50B2;
        this.vColor4FB051 = vColor4FB051;
        this.vColor617C8D = vColor617C8D;
        this.vColor673BB8 = vColor673BB8;
        this.vColor9A29AF = vColor9A29AF;
        this.vColorE91F63 = vColorE91F63;
        this.vColorFE9903 = vColorFE9903;
        this.vColorFFFFFF = vColorFFFFFF;
        this.vSelected = vSelected;
    }

    /**
     * The implementation stores the model, sets its dirty bit and schedules a rebind; passing null
     * makes the next pass write null strings.
     */
    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityThemeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater: when it is true the inflated tree is added to root.
        return ViewDataBinding.<ActivityThemeBinding>inflateInternal(inflater,
                R.layout.activity_theme, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityThemeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated view is not attached, and the caller has to add it.
        return ViewDataBinding.<ActivityThemeBinding>inflateInternal(inflater,
                R.layout.activity_theme, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static ActivityThemeBinding bind(@NonNull View view) {
        // Wraps a view already inflated from activity_theme instead of inflating a new one, and
        // casts the result to this type.
        return (ActivityThemeBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.activity_theme);
    }
}
