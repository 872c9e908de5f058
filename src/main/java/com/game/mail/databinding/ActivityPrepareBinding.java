/*
 * Exposes the views of activity_prepare and its view model slot as typed fields. It offers the
 * inflate and bind entry points, which create the concrete binding through the data binding
 * runtime. The protected constructor takes each view from ActivityPrepareBindingImpl and stores it
 * once in a final field, so a binding stays tied to the views it was built with. Only the next
 * button label, four input hints and the back icon description are filled from the view model; the
 * other views are simply handed to the caller.
 */
package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.game.mail.R;
import com.game.mail.viewmodel.ConfigViewModel;

/**
 * Views of activity_prepare that the code reads, and the screen's view model variable
 * (BR id 1). ActivityPrepareBindingImpl fills them from the mapped views.
 */
public abstract class ActivityPrepareBinding extends ViewDataBinding {
    /**
     * Its text is the next-step string, written through TextViewBindingAdapter, which leaves the
     * view untouched when the text already matches.
     */
    @NonNull
    public final TextView btnNext;

    @NonNull
    public final TextView btnSendCode;

    /**
     * Its hint is set from the code input tip string on every pass.
     */
    @NonNull
    public final EditText etCode;

    /**
     * Its hint is set from the phone input tip string on every pass, and etPhone receives the same
     * value.
     */
    @NonNull
    public final EditText etMobile;

    /**
     * Its hint is set from the nickname input string on every pass.
     */
    @NonNull
    public final EditText etNickname;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final FrameLayout flLoading;

    @NonNull
    public final View groupAppAuth;

    @NonNull
    public final View groupBindPhone;

    @NonNull
    public final View groupSetUserInfo;

    @NonNull
    public final ImageView ivAppIcon;

    @NonNull
    public final ImageView ivAvatar;

    /**
     * Its content description is the back string, or null when no language value is present.
     */
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView resendButton;

    @NonNull
    public final TextView tvAppDesc;

    @NonNull
    public final TextView tvAppName;

    @NonNull
    public final TextView tvAreaCode;

    @NonNull
    public final TextView tvAuthorizedTip;

    @NonNull
    public final TextView tvAvatar;

    @NonNull
    public final TextView tvCodeErrorTip;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvNicknameErrorTip;

    @NonNull
    public final TextView tvPhoneErrorTip;

    @NonNull
    public final TextView tvSendCode;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vMask;

    /**
     * Read by the subclass on every pass; the setter there fires property id 1 and schedules a
     * rebind.
     */
    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * _localFieldCount comes in as 1 from the subclass, the slot for the language LiveData.
     */
    protected ActivityPrepareBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnNext,
            TextView btnSendCode, EditText etCode, EditText etMobile, EditText etNickname, EditText etPhone,
            FrameLayout flLoading, View groupAppAuth, View groupBindPhone, View groupSetUserInfo,
            ImageView ivAppIcon, ImageView ivAvatar, ImageView ivBack, TextView resendButton, TextView tvAppDesc,
            TextView tvAppName, TextView tvAreaCode, TextView tvAuthorizedTip, TextView tvAvatar,
            TextView tvCodeErrorTip, TextView tvNext, TextView tvNickname, TextView tvNicknameErrorTip,
            TextView tvPhoneErrorTip, TextView tvSendCode, TextView tvTitle, View vMask) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.btnSendCode = btnSendCode;
        this.etCode = etCode;
        this.etMobile = etMobile;
        this.etNickname = etNickname;
        this.etPhone = etPhone;
        this.flLoading = flLoading;
        this.groupAppAuth = groupAppAuth;
        this.groupBindPhone = groupBindPhone;
        this.groupSetUserInfo = groupSetUserInfo;
        this.ivAppIcon = ivAppIcon;
        this.ivAvatar = ivAvatar;
        this.ivBack = ivBack;
        this.resendButton = resendButton;
        this.tvAppDesc = tvAppDesc;
        this.tvAppName = tvAppName;
        this.tvAreaCode = tvAreaCode;
        this.tvAuthorizedTip = tvAuthorizedTip;
        this.tvAvatar = tvAvatar;
        this.tvCodeErrorTip = tvCodeErrorTip;
        this.tvNext = tvNext;
        this.tvNickname = tvNickname;
        this.tvNicknameErrorTip = tvNicknameErrorTip;
        this.tvPhoneErrorTip = tvPhoneErrorTip;
        this.tvSendCode = tvSendCode;
        this.tvTitle = tvTitle;
        this.vMask = vMask;
    }

    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot true the layout is added to root; with false, root only supplies layout
     * parameters for the top view.
     */
    @NonNull
    public static ActivityPrepareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityPrepareBinding>inflateInternal(inflater,
                R.layout.activity_prepare, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attaching, so the caller must add getRoot() to a hierarchy
     * itself.
     */
    @NonNull
    public static ActivityPrepareBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivityPrepareBinding>inflateInternal(inflater,
                R.layout.activity_prepare, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of an inflated activity_prepare layout; the result is cast to this
     * binding type.
     */
    public static ActivityPrepareBinding bind(@NonNull View view) {
        return (ActivityPrepareBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.activity_prepare);
    }
}
