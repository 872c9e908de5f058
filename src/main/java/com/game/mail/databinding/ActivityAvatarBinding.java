/*
 * Holds the views of activity_avatar as final fields, plus the nullable ConfigViewModel that the
 * subclass binds from. The constructor stores the views once; the subclass passes them in from its
 * mapped array. setViewModel is abstract so the subclass can raise its dirty bit and request a
 * rebind. The inflate overloads and bind all use R.layout.activity_avatar with the default
 * DataBindingComponent and return this type.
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
import com.game.mail.widget.ColorHeaderView;
import com.game.mail.widget.ToolbarWithStatus;

/**
 * Views of activity_avatar that the code reads, and the screen's view model variable
 * (BR id 1). ActivityAvatarBindingImpl fills them from the mapped views.
 */
public abstract class ActivityAvatarBinding extends ViewDataBinding {
    @NonNull
    public final ColorHeaderView chvAvatar;

    @NonNull
    public final RecyclerView colorList;

    @NonNull
    public final RecyclerView imageList;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivPick;

    @NonNull
    public final ToolbarWithStatus titleBar;

    @NonNull
    public final TextView tvAccount;

    /**
     * The only field the subclass writes text into, from the language's customUserHeaderStr. Its
     * other uses are left to the screen.
     */
    @NonNull
    public final TextView tvLocalTip;

    @NonNull
    public final TextView tvNickname;

    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * The avatar subclass passes 1 as _localFieldCount, the single slot it uses for the language
     * LiveData.
     */
    protected ActivityAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ColorHeaderView chvAvatar, RecyclerView colorList, RecyclerView imageList, ImageView ivAvatar,
            ImageView ivPick, ToolbarWithStatus titleBar, TextView tvAccount, TextView tvLocalTip,
            TextView tvNickname) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chvAvatar = chvAvatar;
        this.colorList = colorList;
        this.imageList = imageList;
        this.ivAvatar = ivAvatar;
        this.ivPick = ivPick;
        this.titleBar = titleBar;
        this.tvAccount = tvAccount;
        this.tvLocalTip = tvLocalTip;
        this.tvNickname = tvNickname;
    }

    /**
     * An override that only stored the model would leave the views stale, because nothing else
     * triggers executeBindings for it.
     */
    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    /**
     * Returns null until a model is set, or after null is set.
     */
    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * root provides layout params, and the hierarchy is attached to it only when attachToRoot is
     * true.
     */
    @NonNull
    public static ActivityAvatarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityAvatarBinding>inflateInternal(inflater,
                R.layout.activity_avatar, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so the caller must add the returned root to a hierarchy itself.
     */
    @NonNull
    public static ActivityAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivityAvatarBinding>inflateInternal(inflater,
                R.layout.activity_avatar, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of an activity_avatar hierarchy, since the library's result is
     * cast to this type.
     */
    public static ActivityAvatarBinding bind(@NonNull View view) {
        return (ActivityAvatarBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.activity_avatar);
    }
}
