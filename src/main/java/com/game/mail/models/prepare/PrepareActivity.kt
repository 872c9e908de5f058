/*
 * Walks the user through the preparation steps passed in the intent, one screen at a time. It
 * shows the view group for each step: user info (nickname and avatar), phone binding, or app
 * authorization. stepIndex is the shared cursor. updateStep draws the step it points at, and once
 * the index passes the end it opens a destination chosen by INTENT_TYPE and finishes. saveUserInfo
 * moves the cursor forward only when the server reports success. The avatar picker result and the
 * current account's data both feed the four avatar fields that updateAvatar draws from, and a
 * loading overlay with a touch mask covers the screen while a request runs.
 */
package com.game.mail.models.prepare

import com.game.mail.utils.ResUtils
import com.bumptech.glide.request.RequestOptions
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.game.mail.R
import com.game.mail.base.BaseBindingActivity
import com.game.mail.databinding.ActivityPrepareBinding
import com.game.mail.dialog.ClickHandler
import com.game.mail.dialog.SwitchActionClickListener
import com.game.mail.dialogfragment.DialogClickListener2
import com.game.mail.extension.toColorHex
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.extension.setVisibleOrInvisible
import com.game.mail.models.account.AccountViewModel
import com.game.mail.models.account.detail.ClickDispatcher
import com.game.mail.models.avatar.AvatarActivity
import com.game.mail.models.empty.EmptyFragmentActivity
import com.game.mail.models.im.detail.ImDetailResultCallback
import com.game.mail.models.im.list.MultiClickListener
import com.game.mail.models.local.LocalActivityContract
import com.game.mail.models.mail.detail.DetailActionClickListener
import com.game.mail.models.miniprogram.MiniProgramActivity
import com.game.mail.models.niefantuan.NieFanTuanActivity
import com.game.mail.models.niefantuan.NieFanTuanViewModel
import com.game.mail.models.wallet.WalletActivity
import com.game.mail.net.response.BaseResponse
import com.game.mail.utils.MailUtils
import app.mail.core.AccountSession
import app.mail.core.AppState
import upload.UploadClient
import upload.UploadConfig

class PrepareActivity : BaseBindingActivity<ActivityPrepareBinding>() {

    companion object {
        /**
         * Start index for stepIndex, so a new screen opens on the first entry of steps.
         */
        const val DEFAULT_STEP = 0
    }

    // 步骤索引
    var stepIndex = DEFAULT_STEP
    /**
     * Cancelled and set back to null in onDestroy, so it cannot keep ticking after the screen is
     * gone.
     */
    var countDownTimer: CountDownTimer? = null

    // 获取AccountViewModel实例
    val accountViewModel: AccountViewModel by viewModels()
    // 获取NieFanTuanViewModel实例
    val nieFanTuanViewModel: NieFanTuanViewModel by viewModels()

    /**
     * Held as a Lazy object rather than a delegate, so callers read apiService.value, and the
     * upload client is built with default builder settings only on that first read.
     */
    val apiService = lazy { UploadClient(UploadConfig.Builder().build()) }

    // 使用ActivityResultLauncher来启动另一个Activity并处理其返回结果
    val transferActivityLauncher: ActivityResultLauncher<Unit> =
        registerForActivityResult(LocalActivityContract(), ImDetailResultCallback(this, 1))

    // 定义一个名为avatarActivityLauncher的ActivityResultLauncher对象，用于启动一个Intent
    val avatarActivityLauncher: ActivityResultLauncher<Intent> =
        this.registerForActivityResult(AvatarActivity.PickAvatarContract()) { result ->
            if (result != null) {
                // A null result leaves the avatar as it was. Otherwise the picked colour, preset
                // picture and picture file replace the current ones and the avatar is redrawn.
                iconColor = result.first
                avatarImage = result.second
                avatarUrl = result.third
                // Clearing icon matters because updateAvatar draws a non-empty icon when avatarUrl
                // is empty and ranks it above avatarImage and the colour. Otherwise an older
                // network icon could cover the pick.
                icon = ""
                updateAvatar()
            }
        }

    /**
     * 准备流程
     */
    val steps: List<PrepareStep> by lazy {
        // A missing or wrong-typed extra gives an empty list. updateStep then sees 0 >= 0 and goes
        // straight to the destination screen.
        @Suppress("UNCHECKED_CAST")
        (intent.getSerializableExtra("INTENT_STEPS") as? List<PrepareStep>) ?: emptyList()
    }

    /**
     * 应用名称
     */
    private val name by lazy {
        // Shown in the last step's button text and on the authorization screen.
        intent.getStringExtra("INTENT_NAME") ?: ""
    }

    // 是否nft验证手机号
    val nftVerifyPhoneLazy = lazy {
        intent.getBooleanExtra("INTENT_NFT_VERIFY_PHONE", false)
    }
    /**
     * The intent extra is read once, on first access, and cached by the Lazy.
     */
    val nftVerifyPhone: Boolean get() = nftVerifyPhoneLazy.value

    /**
     * The account's network icon address. Empty means there is none, and updateAvatar then falls
     * back to a picture resource or a coloured text avatar.
     */
    private var icon = ""

    var avatarUrl = ""
    var iconColor = ""
    var avatarImage = ""

    /** The picked picture's file, which the save step uploads; updateAvatar shows the same file. */
    val avatarPath: String
        get() = avatarUrl

    override fun getLayoutId(): Int {
        return R.layout.activity_prepare
    }

    /**
     * Wires each view to its listener object. Several of these take this activity plus an integer.
     * It then draws the current step, or leaves at once if steps is empty.
     */
    override fun initViews(savedInstanceState: Bundle?) {

        // The mask takes the touches meant for the screen under it while loading.
        binding.vMask.isClickable = true

        binding.ivBack.setOnClickListener(SwitchActionClickListener(this, 6))

        // 设置EditText监听器，输入时清除错误提示
        binding.etMobile.addTextChangedListener(PhoneErrorClearWatcher(this))

        binding.etCode.addTextChangedListener(CodeErrorClearWatcher(this))

        // 设置昵称是否变更的监听
        binding.etNickname.addTextChangedListener(NicknameWatcher(this))

        binding.tvAreaCode.setOnClickListener(DialogClickListener2(this, 5))

        binding.tvSendCode.setOnClickListener(ClickDispatcher(this, 5))

        // 设置头像的点击监听器
        val avatarPickClickListener = AvatarPickClickListener(this)
        // The same AvatarPickClickListener instance sits behind both the picture and the text
        // avatar, so a tap on either one behaves alike.
        binding.ivAvatar.setOnClickListener(DetailActionClickListener(avatarPickClickListener, 3))
        binding.tvAvatar.setOnClickListener(MultiClickListener(avatarPickClickListener, 3))

        binding.tvNext.setOnClickListener(ClickHandler(this, 7))

        // 初始化步骤
        updateStep()
    }

    /** 保存用户信息 */
    fun saveUserInfo(icon: String, avatarUrl: String?, name: String) {
        val viewModel = accountViewModel

        // The LiveData is observed with this activity as owner. The overlay is hidden on every
        // result. Success moves to the next step, and failure keeps the user on this step with the
        // server message under the nickname field.
        viewModel.setUserIconName(icon, avatarUrl, name).observe(this) {
            dismissLoading()
            if (it.error_code == BaseResponse.CODE_SUCCESS) {
                ++stepIndex
                updateStep()
            } else {
                binding.tvNicknameErrorTip.text =
                    BaseResponse.getErrorCodeMessage(
                        it.error_code,
                        it.message
                    )
                binding.tvNicknameErrorTip.setVisibleOrInvisible(true)
            }
        }
    }

    /**
     * Draws the step at stepIndex, or leaves the screen once the index passes the end.
     */
    fun updateStep() {
        // Example: with two steps, a successful save at index 1 raises stepIndex to 2, which is >=
        // 2, so the destination opens.
        if (stepIndex >= steps.size) {
            // 准备完毕
            val id = intent.getIntExtra("INTENT_ID", -1)
            val type = intent.getIntExtra("INTENT_TYPE", 0)
            val url = intent.getStringExtra("INTENT_URL") ?: ""
            // Type 3 opens NieFanTuanActivity when INTENT_INVITE is non-zero. Otherwise it shows
            // the invite code fragment inside EmptyFragmentActivity and hands it the id and url.
            if (type == 3) {
                if (intent.getIntExtra("INTENT_INVITE", 0) != 0) {
                    launchActivity(NieFanTuanActivity::class)
                } else {
                    // This local intent shadows the activity's intent, so the extras below go onto
                    // the new Intent.
                    val intent = Intent(this, EmptyFragmentActivity::class.java)
                    intent.putExtra(
                        "INTENT_KEY_FRAGMENT_TAG",
                        "NieFanTuanInviteCodeFragment"
                    )
                    val arguments = Bundle()
                    arguments.putBoolean("BUNDLE_KEY_SINGLE", true)
                    intent.putExtra(
                        "INTENT_KEY_ARGUMENT",
                        arguments
                    )
                    // 小程序id
                    intent.putExtra("appId", id)
                    // 跳转小程序的链接
                    intent.putExtra("url", url)
                    startActivity(intent)
                }
            } else if (type == 5) {
                // Type 5 opens the wallet and passes no extras.
                launchActivity(WalletActivity::class)
            } else {
                // 需要缓存
                val needCache =
                    intent.getBooleanExtra("INTENT_NEED_CACHE", false)
                // Any other type opens the mini program with url, id and the cache flag. The
                // needCache value above is read from the incoming intent before this local shadows
                // it.
                val intent = Intent(this, MiniProgramActivity::class.java)
                    .putExtra("url", url)
                    .putExtra("id", id)
                    .putExtra("needCache", needCache)
                startActivity(intent)
            }
            // The screen finishes after launching, so back from the destination does not return
            // here.
            finish()
            return
        }
        // Example: with three steps, index 2 is the last, so the button reads the enter text
        // followed by the app name.
        binding.tvNext.text = if (stepIndex == steps.size - 1) {
            AppState.language.getApplicationAlertEnterStr() + " " + name
        } else {
            AppState.language.getNextStepStr()
        }

        val titleBuilder = StringBuilder()
        when (steps[stepIndex]) {
            PrepareStep.SET_USER_INFO -> {
                binding.groupBindPhone.setVisibleOrGone(false)
                binding.groupSetUserInfo.setVisibleOrGone(true)
                binding.tvNicknameErrorTip.setVisibleOrInvisible(false)
                binding.groupAppAuth.setVisibleOrGone(false)
                // Fills an empty nickname field from the current account before the avatar is
                // drawn.
                updateAvatar()
                titleBuilder.append(AppState.language.getApplicationAlertInfoSetStr())
            }

            PrepareStep.BIND_PHONE -> {
                binding.groupBindPhone.setVisibleOrGone(true)
                binding.tvPhoneErrorTip.setVisibleOrInvisible(false)
                binding.tvCodeErrorTip.setVisibleOrInvisible(false)
                binding.groupSetUserInfo.setVisibleOrGone(false)
                binding.groupAppAuth.setVisibleOrGone(false)
                if (nftVerifyPhone) {
                    titleBuilder.append(AppState.language.getNFTCheckTitleStr())
                    // Phone verification for NFT replaces the button text that was just set above.
                    binding.tvNext.text = AppState.language.getWalletCheckMnemonicsCheckBtnStr()
                } else {
                    titleBuilder.append(AppState.language.getApplicationAlertBindPhoneStr())
                }
            }

            PrepareStep.APP_AUTH -> {
                binding.groupBindPhone.setVisibleOrGone(false)
                binding.groupSetUserInfo.setVisibleOrGone(false)
                binding.groupAppAuth.setVisibleOrGone(true)
                binding.tvAuthorizedTip.text = String.format(
                    AppState.language.getAuthorizedTipStr(),
                    name
                )
                // The app icon comes from the INTENT_ICON extra. Unlike the user avatar, it gets
                // no crop or placeholder.
                Glide.with(this)
                    .load(intent.getStringExtra("INTENT_ICON"))

                    .into(binding.ivAppIcon)
                binding.tvAppName.text = name
                binding.tvAppDesc.text =
                    AppState.language.getApplicationIntroductionStr() + "\n" + (intent.getStringExtra("INTENT_DESC"))
                titleBuilder.append(AppState.language.getApplicationAlertAuthorizationStr())
            }
        }
        // The counter appears only when there are several steps. Example: stepIndex 1 of 3 appends
        // "（2/3）" with full-width brackets.
        if (steps.size > 1) {
            titleBuilder.append("（" + (stepIndex + 1)).append("/").append(steps.size)
                .append("）")
        }
        binding.tvTitle.text = titleBuilder.toString()
    }

    /** 设置用户名和头像等 */
    private fun updateAvatar() {
        // 昵称为空时使用当前账号的昵称
        if (binding.etNickname.text.isEmpty()) {
            binding.etNickname.setText(AccountSession.getCurrentAccount().nickname)
        }
        // 设置头像文字
        binding.tvAvatar.text = binding.etNickname.text.toString()

        // The account fallback runs only while all four fields are empty, that is, before any pick
        // or earlier load. If mailAccountEntity is null, they stay empty and a text avatar with an
        // empty colour is drawn.
        if (icon.isEmpty() && avatarUrl.isEmpty() && iconColor.isEmpty() && avatarImage.isEmpty()) {
            AccountSession.getCurrentAccount().mailAccountEntity?.let {
                icon = it.icon
                iconColor = it.iconColor
                // When the mail account has neither icon nor colour, the base account supplies the
                // picture name and colour. A stored colour of 0 means none was set, so a colour is
                // derived from the account through MailUtils.
                if (icon.isEmpty() && iconColor.isEmpty()) {
                    val accountEntity = AccountSession.getCurrentAccount().accountEntity
                    avatarImage = accountEntity.avatarImage

                    iconColor = if (accountEntity.avatarColor == 0) {
                        MailUtils.getAvatarColorIndex(accountEntity.account).toColorHex()
                    } else {
                        accountEntity.avatarColor.toColorHex()
                    }
                }
            }
        }
        // Drawing order: the picked picture address first, then a named picture resource when icon
        // is empty, then the coloured text avatar, and otherwise the network icon.
        if (avatarUrl.isNotEmpty()) {
            binding.ivAvatar.setVisibleOrInvisible(true)
            binding.tvAvatar.setVisibleOrInvisible(false)
            binding.tvAvatar.setTextColor(Color.TRANSPARENT)

            Glide.with(this)
                .load(avatarUrl)

                .apply(
                    RequestOptions.circleCropTransform()
                        .error(R.drawable.ic_head_default)
                        .placeholder(R.drawable.ic_head_default)
                )
                .into(binding.ivAvatar)
        } else if (icon.isEmpty()) {
            if (avatarImage.isNotEmpty()) {
                binding.ivAvatar.setVisibleOrInvisible(true)
                binding.tvAvatar.setVisibleOrInvisible(false)
                binding.tvAvatar.setTextColor(Color.TRANSPARENT)
                // avatarImage holds a resource name, which ResUtils turns into a mipmap id.
                binding.ivAvatar.setImageResource(
                    ResUtils.getResId(
                        this, avatarImage, "mipmap"
                    )
                )
            } else {
                binding.ivAvatar.setVisibleOrInvisible(false)
                binding.tvAvatar.setVisibleOrInvisible(true)
                binding.tvAvatar.setTextColor(Color.WHITE)
                // The text avatar shows the nickname in white on a drawable built from the
                // iconColor hex string.
                binding.tvAvatar.background = MailUtils.createColorDrawable(iconColor)
            }
        } else {
            binding.ivAvatar.setVisibleOrInvisible(true)
            binding.tvAvatar.setVisibleOrInvisible(false)
            binding.tvAvatar.setTextColor(Color.TRANSPARENT)

            // Same circle crop and default head image as the picked picture, so a failed load
            // still shows a round placeholder.
            Glide.with(this)
                .load(icon)

                .apply(
                    RequestOptions.circleCropTransform()
                        .error(R.drawable.ic_head_default)
                        .placeholder(R.drawable.ic_head_default)
                )
                .into(binding.ivAvatar)
        }
    }

    override fun dismissLoading() {
        binding.flLoading.visibility = View.GONE
        binding.vMask.visibility = View.GONE
    }

    /**
     * cancelable is not read here. onBackPressed hides the overlay whenever it is showing.
     */
    override fun showLoading(cancelable: Boolean) {
        binding.flLoading.visibility = View.VISIBLE
        binding.vMask.visibility = View.VISIBLE
    }

    override fun onBackPressed() {
        // While loading, back only hides the overlay and mask, and a second press leaves. The
        // pending observer in saveUserInfo still runs when its result arrives.
        if (binding.flLoading.visibility == View.VISIBLE) {
            binding.flLoading.visibility = View.GONE
            binding.vMask.visibility = View.GONE
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        if (countDownTimer != null) {
            countDownTimer?.cancel()
            countDownTimer = null
        }
        // The timer is released before the base class tears the activity down.
        super.onDestroy()
    }

    /** Hands each value the LiveData emits to [callback]. */
    class CallbackObserver<T>(private val callback: (T) -> Unit) : Observer<T> {
        /**
         * A nested rather than inner class, so it holds no activity reference beyond what the
         * callback itself captures.
         */
        override fun onChanged(value: T) {
            callback(value)
        }
    }
}
