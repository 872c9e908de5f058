/*
 * Drives a timed points screen. refreshUi loads the run record through NieFanTuanViewModel and,
 * based on its status, sets the start button, countdown, progress bar, points text, counters and
 * friend list. A 10-second poll, pull-to-refresh, the refresh icon and successful server actions
 * all call refreshUi again. Starting a run goes through requestInvite, whose phone-binding error
 * opens PrepareActivity and reloads the screen on RESULT_OK. Three dialogs form a chain tracked in
 * dialogStates, keyed 0 guide, 1 friend and 2 notify, and each dismissal lets the next one show
 * only if it is waiting.
 */
package com.game.mail.models.niefantuan

import com.bumptech.glide.request.RequestOptions
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.game.mail.R
import com.game.mail.databinding.FragmentNieFanTuanBinding
import com.game.mail.dialog.ActionClickListener
import com.game.mail.dialog.ActionClickListener2
import com.game.mail.dialog.ClickHandler
import com.game.mail.dialogfragment.DispatchClickListener
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.models.account.setting.SettingHelpers
import com.game.mail.models.avatar.ClickHandler as AvatarClickHandler
import com.game.mail.models.prepare.PrepareActivity
import com.game.mail.models.prepare.PrepareStep
import com.game.mail.models.register.fragment.NavigableFragment
import com.game.mail.net.response.BaseResponse
import com.game.mail.net.response.MyUserFriendBean
import com.game.mail.utils.MailUtils
import com.game.mail.utils.PreferenceStore
import com.game.mail.utils.SpannableTextBuilder
import app.mail.core.AppState
import app.mail.core.isChinese
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.TimeUnit
import kotlin.math.max
import com.game.mail.utils.UiUtils

class NieFanTuanFragment : NavigableFragment<FragmentNieFanTuanBinding>() {
    override fun getLayoutId(): Int = R.layout.fragment_nie_fan_tuan

    /**
     * Fragment-scoped through viewModels(), so the same instance serves every refreshUi call for
     * this fragment.
     */
    val viewModel: NieFanTuanViewModel by viewModels()

    private val oneDayInSeconds by lazy { TimeUnit.DAYS.toSeconds(1) }

    /**
     * Chain state keyed 0 guide, 1 friend, 2 notify, all starting NONE; show and dismiss set
     * SHOWING and DISMISS, and refreshUi moves key 2 to WAIT.
     */
    val dialogStates = linkedMapOf(
        0 to DialogState.NONE,
        1 to DialogState.NONE,
        2 to DialogState.NONE,
    )

    /**
     * Read only by showFriendDialog: empty skips the dialog, otherwise the last entry gives the
     * avatar and the last three give the names; it is separate from friendAdapter's items.
     */
    val friendItems = arrayListOf<MyUserFriendBean>()
    private val friendAdapter by lazy { FriendAdapter() }
    // Both go through the VIP check: an account that is not VIP passes the captcha first.
    private val startClickListener by lazy { ClickHandler(this, 4) }
    /**
     * A second instance with the same arguments, set on ivStart for statuses 1 and 3 and always on
     * tvRestart.
     */
    private val restartClickListener by lazy { ClickHandler(this, 4) }

    /**
     * Registered as a field initializer because the Activity Result API must be registered before
     * the fragment starts; RESULT_OK from PrepareActivity in requestInvite reloads the screen.
     */
    private val prepareLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                refreshUi()
            }
        }

    /**
     * Public and registered at construction like prepareLauncher; any RESULT_OK reloads the
     * screen.
     */
    val payLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                refreshUi()
            }
        }

    /**
     * Countdown for a running run (status 1); it is replaced on each such load and cancelled
     * before every reload and in onDestroyView.
     */
    private var countDownTimer: NieFanTuanTimer? = null
    /**
     * This and inviteCount fill the inviteAlertTipStr format in showFriendDialog, with the count
     * first.
     */
    var inviteCode = ""
    var inviteCount = 0
    /**
     * Bonus as a whole percent, set by refreshUi from data.extra; it stays 10 until a response
     * parses.
     */
    var extraPercent = 10


    /**
     * Each call starts a getNFTBalls request observed with the view lifecycle; every response ends
     * the pull-to-refresh animation, then either redraws the screen or shows the error through
     * SettingHelpers.
     */
    fun refreshUi() {
        viewModel.getNFTBalls().observe(viewLifecycleOwner) {
            binding.refreshLayout.finishRefresh()
            val data = it.data
            if (it.error_code == BaseResponse.CODE_SUCCESS && data != null) {
                // The server timestamp in seconds is scaled to milliseconds so it matches
                // begin_time * 1000 below; without one the device clock is used.
                val now = it.common.timestamp?.toLong()?.times(1000)
                    ?: System.currentTimeMillis()
                // The old countdown stops before the status decides whether a new one is needed,
                // so a stale timer stops writing to the views.
                countDownTimer?.cancel()
                // 通知设置状态
                PreferenceStore.put("NIE_FAN_TUAN_NOTIFY_STATE", data.friend_switch)
                // The first successful load marks the notify dialog as waiting; later loads leave
                // SHOWING or DISMISS as they are.
                if (dialogStates[2] == DialogState.NONE) {
                    dialogStates[2] = DialogState.WAIT
                }
                // It is shown from here only once the friend dialog is done; otherwise the friend
                // dialog's dismiss listener picks it up.
                if (dialogStates[1] == DialogState.DISMISS && dialogStates[2] == DialogState.WAIT) {
                    showNotifyDialog()
                }

                // Progress is measured in seconds of valid_time: 0 before a start, full once
                // finished.
                binding.pbProgress.max = data.valid_time.toInt()
                // An unparseable rate falls back to 0.1 and an unparseable sum to 0; both feed the
                // finished-run points and the running timer.
                val userRate = BigDecimal(data.user_rate.toDoubleOrNull() ?: 0.1)
                val integralSum = BigDecimal(data.integral_sum.toDoubleOrNull() ?: 0.0)
                (when (data.status) {
                    // The when yields the points text, or null to leave tvIntegral unchanged;
                    // status 3 shows the restart GIF and the restart tip.
                    3 -> {
                        binding.ivGuide.setVisibleOrGone(true)
                        binding.tvGuide.setVisibleOrGone(true)
                        binding.tvGuide.text = appViewModel.language.value?.nieFanTuanReStartTipStr
                        binding.ivStart.isEnabled = true
                        Glide.with(this).asGif().load(R.drawable.nft_restart).into(binding.ivStart)
                        binding.ivStart.setOnClickListener(restartClickListener)
                        // 已结束
                        binding.tvCountdown.text = "00:00:00"
                        binding.pbProgress.progress = binding.pbProgress.max
                        // For example, valid_time 7200 gives 7200/60/60 = 2, and 2 × 0.1 + 3 =
                        // 3.2, rounded HALF_UP to 5 places and shown as "3.2".
                        val timeUse = (data.valid_time / 60 / 60)
                        (timeUse.toBigDecimal() * userRate + integralSum).setScale(5, RoundingMode.HALF_UP)
                            .toDouble().toString()
                    }
                    1 -> {
                        // 启动中
                        binding.ivGuide.setVisibleOrGone(false)
                        binding.tvGuide.setVisibleOrGone(false)
                        binding.ivStart.isEnabled = false
                        // Remaining milliseconds are the full length minus the time elapsed since
                        // begin_time; e.g. valid_time 3600 begun 600 s before now gives 3,600,000
                        // − 600,000 = 3,000,000 ms.
                        var total = data.valid_time * 1000L
                        total -= now - data.begin_time * 1000

                        countDownTimer?.cancel()
                        countDownTimer = null
                        // The timer gets the remaining and full lengths plus rate and sum as
                        // arguments.
                        countDownTimer = NieFanTuanTimer(total, this, data.valid_time * 1000L, userRate, integralSum)
                        countDownTimer?.start()
                        binding.ivStart.setOnClickListener(restartClickListener)
                        // null keeps this branch from writing tvIntegral.
                        null
                    }
                    // Statuses 0 and 2 share the idle start state and show integral_sum exactly as
                    // the server sent it.
                    0, 2 -> {
                        // 未启动
                        binding.ivGuide.setVisibleOrGone(true)
                        binding.tvGuide.setVisibleOrGone(true)
                        binding.tvGuide.text = appViewModel.language.value?.nieFanTuanStartTipStr
                        binding.ivStart.isEnabled = true
                        binding.ivStart.setImageResource(R.mipmap.ic_nft_start)
                        binding.ivStart.setOnClickListener(startClickListener)
                        binding.tvCountdown.text = "00:00:00"
                        binding.pbProgress.progress = 0
                        data.integral_sum
                    }
                    else -> {
                        // Any other status changes none of the views above and leaves the points
                        // text.
                        null
                    }
                })?.let {
                    binding.tvIntegral.text = it
                }

                // extra is a fraction, so "0.5" gives 50; a missing or unparseable value gives 10.
                extraPercent = data.extra.toFloatOrNull()?.let {
                    (it * 100).toInt()
                } ?: 10
                // Kept so the language observer in onViewCreated can pick the matching guide tip.
                guideStatus = data.status
                binding.tvInviteCount.text = data.invite_user_count.toString()
                binding.tvActiveCount.text = data.active_user_count.toString()
                if (data.my_user_friend.isNotEmpty()) {
                    binding.rvFriend.setVisibleOrGone(true)

                    with(friendAdapter) {
                        // A footer appears when fewer friends come back than were invited, e.g. 5
                        // of 12.
                        hasFooter = data.my_user_friend.size != data.invite_user_count
                        items.clear()
                        items.addAll(data.my_user_friend)
                        notifyDataSetChanged()
                    }
                } else {
                    // An empty list hides the view but leaves the adapter's previous items in
                    // place.
                    binding.rvFriend.setVisibleOrGone(false)
                }
                binding.tvAllUser.text = data.all_user.toString()
                binding.tvDayActiveUser.text = data.day_active_user.toString()
            } else {
                SettingHelpers.showErrorMessage(it, BaseResponse, it.error_code)
            }
        }
    }

    /**
     * null until the first successful load and again after onDestroyView, during which the
     * language observer changes nothing.
     */
    private var guideStatus: Int? = null

    private var pollTimer: CountDownTimer? = null
    /**
     * Polls refreshUi every 10 s while the view lives; the span of Long.MAX_VALUE keeps the timer
     * running, and onFinish builds a new one if it ever ends.
     */
    private fun scheduleRefresh() {
        pollTimer?.cancel()
        pollTimer = null
        pollTimer = object : CountDownTimer(Long.MAX_VALUE, 10000L) {

            override fun onTick(millisUntilFinished: Long) {
                refreshUi()
            }

            override fun onFinish() {
                scheduleRefresh()
            }
        }
        // Start is delayed 10 s so polling begins after the autoRefresh on entry; pollTimer is
        // read when the runnable runs, so after onDestroyView nulls it nothing starts.
        binding.clContent.postDelayed({ pollTimer?.start() }, 10 * 1000)
    }

    /**
     * Wires the clicks, starts the first load and the poll, then opens the dialog chain with the
     * guide on a first visit.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            ivHelp.setOnClickListener {
                showGuideDialog()
            }
            ivNotify.setOnClickListener {
                showNotifyDialog()
            }
            // One handler instance serves both invite views.
            val inviteActionHandler = OpenInfoDialogAction(this@NieFanTuanFragment)
            tvInvite.setOnClickListener {
                inviteActionHandler.invoke(it)
            }
            ivInvite.setOnClickListener {
                inviteActionHandler.invoke(it)
            }
            tvFriendTip.setOnClickListener {
                showFriendDialog()
            }
            // tvRestart gets the restart listener whatever the status.
            tvRestart.setOnClickListener(restartClickListener)
            // the points: a tap collects a finished run's points (begin/signin)
            tvIntegral.setOnClickListener(AvatarClickHandler(this@NieFanTuanFragment, 6))
            val friendClickHandler = FriendClickHandler(this@NieFanTuanFragment)
            // The family list, the leaderboard, the collect page (a mini program, result to
            // payLauncher) and the history.
            vShareCode.setOnClickListener {
                friendClickHandler.invoke(it)
            }
            tvApplyAlias.setOnClickListener(ActionClickListener(this@NieFanTuanFragment, 7))
            tvBuyAlias.setOnClickListener(DispatchClickListener(this@NieFanTuanFragment, 5))
            vPrivate.setOnClickListener(ActionClickListener2(this@NieFanTuanFragment, 4))
            // Friend rows share the handler used by vShareCode.
            friendAdapter.onItemClickListener = friendClickHandler
            refreshLayout.setOnRefreshListener {
                refreshUi()
            }
            ivRefresh.setOnClickListener {
                refreshUi()
            }
            // Reassigning layoutParams makes the spacer apply the status bar height.
            vStatusBar.layoutParams = vStatusBar.layoutParams.apply { height = UiUtils.getStatusBarHeight() }
            // Pull-to-refresh only; loading more is switched off.
            refreshLayout.setEnableLoadMore(false)
            rvFriend.adapter = friendAdapter
        }
        // Re-texts the guide tip on a language change, choosing the restart tip for status 3 as
        // refreshUi does; it waits until guideStatus is known.
        appViewModel.language.observe(viewLifecycleOwner) { language ->
            guideStatus?.let { status ->
                binding.tvGuide.text = if (status == 3) {
                    language?.nieFanTuanReStartTipStr
                } else {
                    language?.nieFanTuanStartTipStr
                }
            }
        }
        // autoRefresh fires the refresh listener, which performs the first refreshUi.
        binding.refreshLayout.autoRefresh()
        scheduleRefresh()
        // 指南弹窗
        val guide = PreferenceStore.getInstance().getString("NIE_FAN_TUAN_TIP_TIME", "")
        // The key holds the first visit time as a string; when nothing is stored, the time is
        // saved first and the guide shows once.
        if (guide.isEmpty()) {
            PreferenceStore.put("NIE_FAN_TUAN_TIP_TIME", System.currentTimeMillis().toString())
            showGuideDialog()
        } else {
            // When the guide is skipped, it is marked done here so a waiting friend dialog can
            // follow.
            dialogStates[0] = DialogState.DISMISS
            if (dialogStates[1] == DialogState.WAIT) {
                showFriendDialog()
            }
        }
        // A successful getNewFirend response reloads the screen; failures are ignored.
        viewModel.getNewFirend().observe(viewLifecycleOwner) {
            if (it.error_code == BaseResponse.CODE_SUCCESS) {
                refreshUi()
            }
        }

    }

    /**
     * Also reachable from ivHelp at any time; only dialogStates decides what follows it.
     */
    fun showGuideDialog() {
        val dialog = AlertDialog.Builder(requireContext())
            .setView(R.layout.dialog_nie_fan_tuan_show_guide)
            .create()
        val margin = MailUtils.dpToPx(50f)
        dialog.window?.apply {
            decorView.setPadding(0, 0, 0, 0)
            val layoutParams = attributes.apply {
                width = MailUtils.getScreenWidth(requireContext()) - margin
            }
            // Width is the screen width less dpToPx(50f), e.g. 1080 − 150 = 930 if that returns
            // 150; height is 62% of the screen, e.g. 0.62 × 2400 = 1488.
            layoutParams?.height = (MailUtils.getScreenHeight(requireContext()) * 0.62).toInt()
            layoutParams?.gravity = Gravity.CENTER
            attributes = layoutParams
            setBackgroundDrawableResource(R.drawable.bg_card)
        }
        // Set before show(), so any dismissal, by the close button or otherwise, passes control to
        // a waiting friend dialog.
        dialog.setOnDismissListener {
            dialogStates[0] = DialogState.DISMISS
            if (dialogStates[1] == DialogState.WAIT) {
                showFriendDialog()
            }
        }
        dialog.show()
        dialogStates[0] = DialogState.SHOWING
        // Views are looked up after show(), once the AlertDialog has installed its layout; earlier
        // lookups can return null.
        dialog.findViewById<View>(R.id.iv_close)?.setOnClickListener {
            dialog.dismiss()
        }
        dialog.findViewById<TextView>(R.id.tv_title)?.apply {
            text = AppState.language.fanTuanAlertTitleStr
        }
        dialog.findViewById<TextView>(R.id.tv_des)?.apply {
            text = AppState.language.fanTuanAlertDesOneStr
        }
        dialog.findViewById<TextView>(R.id.tv_des_two)?.apply {
            text = AppState.language.fanTuanAlertDesTwoStr
        }
        dialog.findViewById<TextView>(R.id.tv_des_three)?.apply {
            text = AppState.language.fanTuanAlertDesThreeStr
        }
        dialog.findViewById<TextView>(R.id.tv_des_four)?.apply {
            text = AppState.language.fanTuanAlertDesFourStr
        }
        dialog.findViewById<TextView>(R.id.tv_intro)?.let {
            val normalColor = Color.parseColor("#FF444559")
            val highlightColor = Color.parseColor("#FFFF8167")
            val builder = SpannableTextBuilder(it)
            val last: String
            // Each style assignment applies to the text appended just before it
            if (isChinese()) {
                builder.append("捏饭团（")
                builder.textSize = 16
                builder.isBold = true
                builder.foregroundColor = normalColor
                builder.append("N")
                builder.textSize = 16
                builder.isBold = true
                builder.foregroundColor = highlightColor
                builder.append("ie ")
                builder.textSize = 16
                builder.isBold = true
                builder.foregroundColor = normalColor
                builder.append("F")
                builder.textSize = 16
                builder.isBold = true
                builder.foregroundColor = highlightColor
                builder.append("an ")
                builder.textSize = 16
                builder.isBold = true
                builder.foregroundColor = normalColor
                builder.append("T")
                builder.textSize = 16
                builder.isBold = true
                builder.foregroundColor = highlightColor
                last = "uan）"
            } else {
                builder.append("N")
                builder.textSize = 16
                builder.isBold = true
                builder.foregroundColor = highlightColor
                builder.append("ie ")
                builder.textSize = 16
                builder.isBold = true
                builder.foregroundColor = normalColor
                builder.append("F")
                builder.textSize = 16
                builder.isBold = true
                builder.foregroundColor = highlightColor
                builder.append("an ")
                builder.textSize = 16
                builder.isBold = true
                builder.foregroundColor = normalColor
                builder.append("T")
                builder.textSize = 16
                builder.isBold = true
                builder.foregroundColor = highlightColor
                last = "uan "
            }
            builder.append(last)
            builder.textSize = 16
            builder.isBold = true
            builder.foregroundColor = normalColor
            // The body text follows at size 14, still bold and in normalColor.
            builder.append(AppState.language.fanTuanAlertContentStr)
            builder.textSize = 14
            builder.isBold = true
            builder.foregroundColor = normalColor
            // create() comes last, after every piece and style is set.
            builder.create()
        }
    }

    /**
     * An empty friendItems counts as dismissed at once, which lets the next refreshUi show a
     * waiting notify dialog.
     */
    fun showFriendDialog() {
        if (friendItems.isEmpty()) {
            dialogStates[1] = DialogState.DISMISS
            return
        }
        val dialog = AlertDialog.Builder(requireContext())
            .setView(R.layout.dialog_nie_fan_tuan_friend)
            .create()
        val margin = MailUtils.dpToPx(50f)
        dialog.window?.apply {
            decorView.setPadding(0, 0, 0, 0)
            val layoutParams = attributes.apply {
                width = MailUtils.getScreenWidth(requireContext()) - margin
            }
            layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams?.gravity = Gravity.CENTER
            attributes = layoutParams
            setBackgroundDrawableResource(R.drawable.bg_card)
        }
        // Dismissing the dialog hands over to the notify dialog if it is waiting.
        dialog.setOnDismissListener {
            dialogStates[1] = DialogState.DISMISS
            if (dialogStates[2] == DialogState.WAIT) {
                showNotifyDialog()
            }
        }
        dialog.show()
        dialogStates[1] = DialogState.SHOWING
        dialog.findViewById<View>(R.id.iv_close)?.setOnClickListener {
            dialog.dismiss()
        }
        dialog.findViewById<TextView>(R.id.tv_negative)?.apply {
            text = AppState.language.waOuBtnStr
            setOnClickListener {
                dialog.dismiss()
            }
        }
        dialog.findViewById<TextView>(R.id.tv_title)?.apply {
            text = AppState.language.inviteAlertTitleStr
        }
        val avatar = dialog.findViewById<ImageView>(R.id.iv_avatar)
        val avatarText = dialog.findViewById<TextView>(R.id.tv_avatar)
        val item = friendItems.last()
        // A non-empty icon URL loads a circle-cropped image, with avatar_default as placeholder
        // and on error; otherwise the nick name is drawn on a colour built from "#" plus
        // icon_color.
        if (item.icon.length > 0) {
            avatar?.let {
                Glide.with(it).load(item.icon)
                    .apply(RequestOptions.circleCropTransform().error(R.mipmap.avatar_default).placeholder(R.mipmap.avatar_default))
                    .into(it)
            }
        } else {
            avatarText?.text = item.nick_name
            avatarText?.background = MailUtils.createColorDrawable("#${item.icon_color}")
        }
        dialog.findViewById<TextView>(R.id.tv_names)?.let {
            // Takes the last three names at most, e.g. 5 friends give subList(2, 5) and "+@c +@d
            // +@e", while 2 friends give subList(0, 2).
            it.text =
                friendItems.subList(max(0, friendItems.size - 3), friendItems.size)
                    .joinToString(" ") {
                        "+@${it.nick_name}"
                    }
        }
        dialog.findViewById<TextView>(R.id.tv_tip)?.let {
            it.text = String.format(
                AppState.language.inviteAlertTipStr,
                inviteCount.toString(),
                inviteCode
            )
        }
    }

    /**
     * Stops both timers so neither keeps running after the view is gone, and forgets guideStatus
     * so a new view's language observer waits for fresh data.
     */
    override fun onDestroyView() {
        countDownTimer?.cancel()
        countDownTimer = null
        pollTimer?.cancel()
        pollTimer = null
        guideStatus = null
        super.onDestroyView()
    }

    /**
     * Ends the chain without a dialog when the stored switch and system notifications both allow
     * it, or when it was suppressed recently.
     */
    fun showNotifyDialog() {
        val notifyState = PreferenceStore.getInstance().getInt("NIE_FAN_TUAN_NOTIFY_STATE", 0)
        val enabled = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        // The stored switch comes from refreshUi's friend_switch or from a successful
        // requestApplyAlail.
        if (notifyState == 1 && enabled) {
            PreferenceStore.put("NIE_FAN_TUAN_NOTIFY_TIME", System.currentTimeMillis())
            dialogStates[2] = DialogState.DISMISS
            return
        }
        val now = System.currentTimeMillis()
        val lastTime = PreferenceStore.getInstance().getLong("NIE_FAN_TUAN_NOTIFY_TIME", 0L)
        val delta = now - lastTime
        // Suppressed within 7 days of NIE_FAN_TUAN_NOTIFY_TIME, e.g. a time saved 3 days ago; with
        // nothing saved lastTime is 0, so delta is far over 7 days and the dialog shows.
        if (delta <= TimeUnit.DAYS.toMillis(7)) {
            dialogStates[2] = DialogState.DISMISS
            return
        }
        val dialog = AlertDialog.Builder(requireContext())
            .setView(R.layout.dialog_nie_fan_tuan_notify_confirm)
            .create()
        val margin = MailUtils.dpToPx(50f)
        dialog.window?.apply {
            decorView.setPadding(0, 0, 0, 0)
            val layoutParams = attributes.apply {
                width = MailUtils.getScreenWidth(requireContext()) - margin
            }
            layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams?.gravity = Gravity.CENTER
            attributes = layoutParams
            setBackgroundDrawableResource(R.drawable.bg_card)
        }
        // Dismissal ends the chain; nothing follows the notify dialog.
        dialog.setOnDismissListener {
            dialogStates[2] = DialogState.DISMISS
        }
        dialog.show()
        dialogStates[2] = DialogState.SHOWING
        dialog.findViewById<View>(R.id.iv_close)?.setOnClickListener {
            dialog.dismiss()
        }
        dialog.findViewById<TextView>(R.id.tv_negative)?.apply {
            text = AppState.language.noticeAlertLaterBtnStr
            setOnClickListener {
                dialog.dismiss()
            }
        }
        dialog.findViewById<TextView>(R.id.tv_open)?.apply {
            text = AppState.language.noticeAlertOpenNoticeStr
            setOnClickListener {
                dialog.dismiss()
                // enabled was captured when the dialog was built and decides whether system
                // settings are opened.
                requestApplyAlail(enabled)
            }
        }
        dialog.findViewById<TextView>(R.id.tv_title)?.apply {
            text = AppState.language.notiveAlertTitleStr
        }
        dialog.findViewById<TextView>(R.id.tv_des)?.apply {
            text = AppState.language.notiveAlertDesStr
        }
    }

    /**
     * Sends the notify switch to the server; on success the stored switch becomes 1, and system
     * settings open only if notifications were off.
     */
    private fun requestApplyAlail(areNotificationsEnabled: Boolean) {
        viewModel.setNftNotice().observe(viewLifecycleOwner) {
            if (it.error_code == BaseResponse.CODE_SUCCESS) {
                PreferenceStore.put("NIE_FAN_TUAN_NOTIFY_STATE", 1)
                if (!areNotificationsEnabled) {
                    MailUtils.openNotificationSettings(requireContext())
                }
            }
        }
    }

    /**
     * dismissLoading runs on every response; success reloads the screen, and other errors either
     * route to phone binding or are shown through SettingHelpers.
     */
    fun requestInvite(extra: String?, days: String?) {
        viewModel.nftStart(extra = extra, days = days)
            .observe(viewLifecycleOwner) {
                dismissLoading()
                if (it.error_code == BaseResponse.CODE_SUCCESS) {
                    refreshUi()
                } else {
                    if (it.error_code == 702153) {
                        // Opens PrepareActivity with an ArrayList holding only BIND_PHONE and
                        // INTENT_NFT_VERIFY_PHONE set to true; RESULT_OK returns through
                        // prepareLauncher to refreshUi.
                        prepareLauncher.launch(
                            Intent(requireContext(), PrepareActivity::class.java)
                                .putExtra(
                                    "INTENT_STEPS",
                                    arrayOf(PrepareStep.BIND_PHONE).toCollection(ArrayList())
                                )
                                .putExtra("INTENT_NFT_VERIFY_PHONE", true),
                        )
                    } else {
                        SettingHelpers.showErrorMessage(it, BaseResponse, it.error_code)
                    }
                }
            }
    }

}
