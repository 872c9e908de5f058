/*
 * Shows the current account's VIP card, styled and filled in from its vipId, with actions to
 * upgrade, renew or contact support. onResume finishes the screen if the session has no mail
 * account. Otherwise it sets card styling, button visibility and expiry text, then binds plan
 * details. Those details come from cached AccountSession.payments, or from the first mailConfig
 * emission, which also fills that cache. launchPayPage opens the pay fragment with request code
 * 101, and a RESULT_OK for that code comes back through onActivityResult as a success dialog.
 */
package com.game.mail.models.vip

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.game.mail.R
import com.game.mail.base.BaseBindingActivity
import com.game.mail.databinding.ActivityMyVipBinding
import com.game.mail.dialog.DialogClickListener
import com.game.mail.dialog.MailDialogs
import com.game.mail.dialog.SwitchClickListener
import com.game.mail.dialogfragment.ActionClickListener
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.models.account.AccountViewModel
import com.game.mail.models.empty.EmptyFragmentActivity
import com.game.mail.models.poster.PosterActivity
import com.game.mail.models.register.fragment.pay.PayFragment
import com.game.mail.models.register.fragment.pay.PaymentPriceAdapter
import com.game.mail.models.upgrade.ContextClickableSpan
import com.game.mail.net.response.MailConfigBean
import com.game.mail.net.response.PaymentBean
import com.game.mail.utils.PreferenceStore
import com.game.mail.utils.SpannableTextBuilder
import com.gyf.immersionbar.ImmersionBar
import app.mail.core.AccountSession
import app.mail.core.AppState
import app.mail.core.isChinese
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MyVipActivity : BaseBindingActivity<ActivityMyVipBinding>() {

    /**
     * Its mailConfig is observed only when no payments are cached yet.
     */
    private val accountViewModel: AccountViewModel by viewModels()

    /**
     * Formats the expiry timestamp as year, month and day separated by dots.
     */
    private val dateFormat: SimpleDateFormat by lazy { SimpleDateFormat("yyyy.MM.dd", Locale.CHINESE) }

    override fun getLayoutId(): Int = R.layout.activity_my_vip

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 101 is the request code used by launchPayPage, and only RESULT_OK shows a dialog.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // A missing intent or missing isUpgrade extra counts as an upgrade and takes the else
            // branch. Only an explicit false shows dialog type 2, with the vipId extra or -1 when
            // it is absent.
            if (data != null && !data.getBooleanExtra("isUpgrade", true)) {
                MailDialogs.showVipSuccessDialog(this, 2, data.getIntExtra("vipId", -1))
            } else {
                val account = AccountSession.currentAccount.mailAccountEntity
                MailDialogs.showVipSuccessDialog(this, 1, account?.vipId ?: 0)
            }
        }
    }

    override fun onResume() {

        super.onResume()

        val vipInfo = AccountSession.currentAccount.mailAccountEntity


        // Everything below dereferences vipInfo, so the screen closes instead of drawing an empty
        // card.
        if (vipInfo == null) {
            finish()
            return
        }

        // Captured once and reused by the visibility rules and bindPaymentInfo.
        val vipId = vipInfo.vipId

            // Every vipId other than 2 or 3, including 0, 1 or 4, falls into the else styling. A
            // vipId of 4 therefore gets this styling but the vipId >= 3 visibility branch below.
            when (vipInfo.vipId) {
                2 -> {
                    binding.ivVipCard.setBackgroundResource(R.drawable.ic_bg_vip_quarter)
                    binding.ivVipCard.setImageResource(R.drawable.ic_location3_vip)
                    binding.vipBackground.setBackgroundResource(R.drawable.ic_bg_vip_quarter)
                    val color = Color.parseColor("#463F6E")
                    binding.tvAccount.setTextColor(color)
                    binding.ivVipIcon.setImageResource(R.drawable.ic_vip_quarter)
                    binding.ivVipDecor.setImageResource(R.drawable.ic_location4_vip)
                    binding.tvVipDuration.setTextColor(color)
                    binding.tvVipTimeout.setTextColor(color)
                    binding.tvVipTip.text = viewModel.language.value?.vipInterestsOneTipStr
                }

                3 -> {
                    binding.ivVipCard.setBackgroundResource(R.drawable.ic_bg_vip_forever)
                    binding.ivVipCard.setImageResource(R.drawable.ic_location5_vip)
                    binding.vipBackground.setBackgroundResource(R.drawable.ic_bg_vip_forever)
                    val color = Color.parseColor("#904A20")
                    binding.tvAccount.setTextColor(color)
                    binding.ivVipIcon.setImageResource(R.drawable.ic_vip_forever)
                    binding.ivVipDecor.setImageResource(R.drawable.ic_location6_vip)
                    binding.tvVipDuration.setTextColor(color)
                    binding.tvVipTimeout.setTextColor(color)
                    binding.tvVipTip.text = viewModel.language.value?.vipInterestsOneForeverTipStr
                }

                else -> {
                    binding.ivVipCard.setBackgroundResource(R.drawable.ic_bg_vip_month)
                    binding.ivVipCard.setImageResource(R.drawable.ic_location_vip)
                    binding.vipBackground.setBackgroundResource(R.drawable.ic_bg_vip_month)
                    val color = Color.parseColor("#884133")
                    binding.tvAccount.setTextColor(color)
                    binding.ivVipIcon.setImageResource(R.drawable.ic_vip_month)
                    binding.ivVipDecor.setImageResource(R.drawable.ic_location2_vip)
                    // Unlike the other two branches, the duration text here gets its own color,
                    // not the shared one.
                    binding.tvVipDuration.setTextColor(Color.parseColor("#7F4537"))
                    binding.tvVipTimeout.setTextColor(color)
                    binding.tvVipTip.text = viewModel.language.value?.vipInterestsOneTipStr
                }
            }

        when {
            // These three conditions cover every Int, so exactly one branch runs. Up to 1 shows
            // upgrade and renewal, 2 shows only the support line, and 3 or more shows only the
            // top-tier notice.
            vipId <= 1 -> {
                binding.tvUpgrade.setVisibleOrGone(true)
                binding.tvRenewal.setVisibleOrGone(true)
                binding.tvVipAlrightHigh.setVisibleOrGone(false)
                binding.tvCallSupport.setVisibleOrGone(false)
            }

            vipId == 2 -> {
                binding.tvUpgrade.setVisibleOrGone(false)
                binding.tvRenewal.setVisibleOrGone(false)
                binding.tvVipAlrightHigh.setVisibleOrGone(false)
                binding.tvCallSupport.setVisibleOrGone(true)
            }

            vipId >= 3 -> {
                binding.tvUpgrade.setVisibleOrGone(false)
                binding.tvRenewal.setVisibleOrGone(false)
                binding.tvVipAlrightHigh.setVisibleOrGone(true)
                binding.tvCallSupport.setVisibleOrGone(false)
            }
        }


        // Recomputed on each language emission. vipId 3 appends the permanent-use string from
        // AppState.language instead of a date. Any other value formats vipExpireAt as epoch
        // milliseconds.
        viewModel.language.observe(this) { mainStr ->
            binding.tvVipTimeout.text = mainStr.vipTimeoutStr +
                if (vipInfo.vipId == 3) AppState.language.permanentUseStr
                else dateFormat.format(Date(vipInfo.vipExpireAt))
        }

        // A null cache is treated like an empty list, which forces the config path.
        val payments = (AccountSession.payments ?: emptyList()) as List<PaymentBean>
        if (payments.isEmpty()) {
            // Emissions with null data are ignored. The first one with data stores the invitation
            // model switch, caches the payments so later resumes bind straight away, and binds the
            // card.
            accountViewModel.mailConfig.observe(this) {
                val mailConfigBean: MailConfigBean = (it.data ?: return@observe) as MailConfigBean
                PreferenceStore.put("invitationModel", mailConfigBean.packageData.android.model_switch)
                AccountSession.payments = mailConfigBean.payment as List<PaymentBean>
                bindPaymentInfo(vipId, mailConfigBean.payment as List<PaymentBean>)
            }
            return
        } else {
            bindPaymentInfo(vipId, payments)
        }


    }

    override fun initViews(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(false)
            init()
        }

        binding.titleBar.apply {
            // Back clicks go through SwitchClickListener with this activity and 8.
            setOnBackClickListener(SwitchClickListener(this@MyVipActivity, 8))
            setTitleColor(Color.WHITE)
        }

        binding.tvAccount.text = AccountSession.currentAccount.accountEntity.account



        // Upgrade and renewal use different listener types, with 11 and 9 respectively.
        binding.tvUpgrade.setOnClickListener(ActionClickListener(this, 11))

        binding.tvRenewal.setOnClickListener(DialogClickListener(this, 9))

        // Launching with open=true shows dialog type 0 for the current vipId, or 0 when there is
        // no mail account.
        if (intent.getBooleanExtra("open", false)) {
            val account = AccountSession.currentAccount.mailAccountEntity
            MailDialogs.showVipSuccessDialog(this, 0, account?.vipId ?: 0)
        }

        // The same address is both shown in the text and passed to the contacts screen when
        // tapped.
        val supportMailAddress = if (isChinese()) "kefu@mailhost.example" else "support@mailhost.example"
        SpannableTextBuilder(binding.tvCallSupport).apply {
            append(AppState.language.vipUpgradeErrorStr)
            foregroundColor = Color.BLACK
            append(supportMailAddress)
            foregroundColor = Color.parseColor("#4E4DFF")
            setMovementMethodIfNeed()
            // Tapping the support text opens PosterActivity's contacts intent with a one-element
            // recipient list.
            clickSpan = ContextClickableSpan(this@MyVipActivity) { _, _ ->
                startActivity(PosterActivity.IntentBuilder.forContacts(this@MyVipActivity, listOf(supportMailAddress)))
            }
        }.create()
    }

    /**
     * Opens MailPayFragment inside EmptyFragmentActivity for the current account. It passes 4 when
     * upgrading and 5 otherwise as the first argument.
     */
    fun launchPayPage(isUpgrade: Boolean) {
        val args = PayFragment.PayFragmentFactory.createArguments(
            if (isUpgrade) 4 else 5,
            0,
            AccountSession.currentAccount.accountEntity.account,
            ""
        )
        Intent(this, EmptyFragmentActivity::class.java).apply {
            putExtra("INTENT_KEY_FRAGMENT_TAG", "MailPayFragment")
            // The single flag is added to args before args is placed in the intent, so the
            // fragment receives it.
            args.putBoolean("BUNDLE_KEY_SINGLE", true)
            putExtra("INTENT_KEY_ARGUMENT", args)
            // Request code 101 is what onActivityResult checks for.
            startActivityForResult(this, 101)
        }
    }

    /**
     * Binds the plan whose id equals vipId. When none matches, it returns and leaves the image,
     * description and duration as they were.
     */
    fun bindPaymentInfo(vipId: Int, payments: List<PaymentBean>) {
        val payment = payments.find { it.id == vipId } ?: return
        // Expects a non-empty items list, because first() throws NoSuchElementException on an
        // empty one.
        val vipItem = payment.items.first()
        val url = vipItem.vip_url
        Glide.with(this).load(url).into(binding.ivVipImage)

        val vipPayDefaultDescribeStr = AppState.language.vipPayDefaultDescribeStr
        // The description combines the default describe string with the plan's day_points and all
        // of its items, and the duration is built from the year, month and day fields.
        PaymentPriceAdapter.PriceTextBuilder.buildDescription(vipPayDefaultDescribeStr, payment.day_points, payment.items).apply {
            binding.tvVipDescribe.text = this
        }

        PaymentPriceAdapter.PriceTextBuilder.formatDuration(payment.year, payment.month, payment.day).apply {
            binding.tvVipDuration.text = this
        }
    }

}
