/*
 * Holds direct references to the fragment_nie_fan_tuan views plus a slot for the ConfigViewModel,
 * so the fragment can reach its views without looking them up. A caller gets an instance from
 * inflate, which creates a new tree, or from bind, which wraps one that already exists; both go
 * through ViewDataBinding with the default component. The caller then passes a model to
 * setViewModel. A concrete subclass keeps the dirty state, follows changes to the model and its
 * language, and on each binding pass writes the language strings into several of these views.
 */
package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.game.mail.R;
import com.game.mail.viewmodel.ConfigViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of fragment_nie_fan_tuan that the code reads, and the screen's view model variable
 * (BR id 1). FragmentNieFanTuanBindingImpl fills them from the mapped views.
 */
public abstract class FragmentNieFanTuanBinding extends ViewDataBinding {
    /**
     * Taken from the same mapped slot as ivStart, so both fields point at one ImageView and a
     * change made through either shows on the other.
     */
    @NonNull
    public final ImageView actionImage;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final TextView countdownText;

    @NonNull
    public final ImageView ivGuide;

    @NonNull
    public final ImageView ivHelp;

    @NonNull
    public final ImageView ivInvite;

    @NonNull
    public final ImageView ivNotify;

    @NonNull
    public final ImageView ivRefresh;

    @NonNull
    public final ImageView ivStart;

    @NonNull
    public final ProgressBar pbProgress;

    /**
     * Shares its slot with pbProgress, so both fields are the same ProgressBar.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * The binding passes never set anything on this pull-to-refresh container; it is only exposed.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvFriend;

    @NonNull
    public final TextView tvActiveCount;

    @NonNull
    public final TextView tvAllUser;

    @NonNull
    public final TextView tvApplyAlias;

    @NonNull
    public final TextView tvBuyAlias;

    @NonNull
    public final TextView tvCountdown;

    @NonNull
    public final TextView tvDayActiveUser;

    @NonNull
    public final TextView tvFriendTip;

    @NonNull
    public final TextView tvGuide;

    @NonNull
    public final TextView tvIntegral;

    @NonNull
    public final TextView tvInvitationReward;

    @NonNull
    public final TextView tvInvite;

    @NonNull
    public final TextView tvInviteCount;

    @NonNull
    public final TextView tvMyFanYou;

    @NonNull
    public final TextView tvRate;

    @NonNull
    public final TextView tvRateTip;

    /**
     * Unlike the other views, this one is found by its layout tag, not by an id, and every binding
     * pass writes the restart tip into it.
     */
    @NonNull
    public final TextView tvRestart;

    @NonNull
    public final TextView tvUserRate;

    /**
     * Declared as a plain View, but each binding pass casts it to TextView and writes the history
     * string into it, so the layout must keep a TextView here or that cast throws.
     */
    @NonNull
    public final View vPrivate;

    /**
     * The same rule holds here: each pass casts it to TextView to show myFanYouStr.
     */
    @NonNull
    public final View vShareCode;

    @NonNull
    public final View vStatusBar;

    /**
     * Null until setViewModel runs. The subclass stores each new model here before it sets its
     * dirty bit, so the pass that follows reads the new model.
     */
    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * Every view arrives already resolved, in this fixed order. _localFieldCount is the number of
     * observable slots the subclass registers.
     */
    protected FragmentNieFanTuanBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView actionImage, TextView amountText, ConstraintLayout clContent, TextView countdownText,
            ImageView ivGuide, ImageView ivHelp, ImageView ivInvite, ImageView ivNotify, ImageView ivRefresh,
            ImageView ivStart, ProgressBar pbProgress, ProgressBar progressBar, SmartRefreshLayout refreshLayout,
            RecyclerView rvFriend, TextView tvActiveCount, TextView tvAllUser, TextView tvApplyAlias,
            TextView tvBuyAlias, TextView tvCountdown, TextView tvDayActiveUser, TextView tvFriendTip,
            TextView tvGuide, TextView tvIntegral, TextView tvInvitationReward, TextView tvInvite,
            TextView tvInviteCount, TextView tvMyFanYou, TextView tvRate, TextView tvRateTip, TextView tvRestart,
            TextView tvUserRate, View vPrivate, View vShareCode, View vStatusBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionImage = actionImage;
        this.amountText = amountText;
        this.clContent = clContent;
        this.countdownText = countdownText;
        this.ivGuide = ivGuide;
        this.ivHelp = ivHelp;
        this.ivInvite = ivInvite;
        this.ivNotify = ivNotify;
        this.ivRefresh = ivRefresh;
        this.ivStart = ivStart;
        this.pbProgress = pbProgress;
        this.progressBar = progressBar;
        this.refreshLayout = refreshLayout;
        this.rvFriend = rvFriend;
        this.tvActiveCount = tvActiveCount;
        this.tvAllUser = tvAllUser;
        this.tvApplyAlias = tvApplyAlias;
        this.tvBuyAlias = tvBuyAlias;
        this.tvCountdown = tvCountdown;
        this.tvDayActiveUser = tvDayActiveUser;
        this.tvFriendTip = tvFriendTip;
        this.tvGuide = tvGuide;
        this.tvIntegral = tvIntegral;
        this.tvInvitationReward = tvInvitationReward;
        this.tvInvite = tvInvite;
        this.tvInviteCount = tvInviteCount;
        this.tvMyFanYou = tvMyFanYou;
        this.tvRate = tvRate;
        this.tvRateTip = tvRateTip;
        this.tvRestart = tvRestart;
        this.tvUserRate = tvUserRate;
        this.vPrivate = vPrivate;
        this.vShareCode = vShareCode;
        this.vStatusBar = vStatusBar;
    }

    /**
     * The subclass stores the model, marks it dirty, notifies listeners of BR id 1 and schedules a
     * rebind. With null, the next pass clears every bound string.
     */
    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates a new tree. root only supplies layout params unless attachToRoot is true, in which
     * case the tree is also added to root.
     */
    @NonNull
    public static FragmentNieFanTuanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentNieFanTuanBinding>inflateInternal(inflater,
                R.layout.fragment_nie_fan_tuan, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNieFanTuanBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentNieFanTuanBinding>inflateInternal(inflater,
                R.layout.fragment_nie_fan_tuan, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the view was inflated from fragment_nie_fan_tuan.
     */
    public static FragmentNieFanTuanBinding bind(@NonNull View view) {
        return (FragmentNieFanTuanBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_nie_fan_tuan);
    }
}
