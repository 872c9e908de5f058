/*
 * Builds and shows the app's modal dialogs. Each show function puts a layout or view binding into
 * a new AlertDialog, fills its texts from AppState.language or the caller's arguments, and wires
 * its buttons to caller callbacks. It then places the window at the bottom or the center.
 * applyDialogWindow gives most of them full width, content height and a transparent background.
 * The bottom sheets set the same attributes inline, along with a window animation and their own
 * background. Dialogs built from a layout id look up their views only after show(), because that
 * is when the content is inflated. Several functions return the AlertDialog so callers can close
 * it, and the loading dialog is returned without being shown.
 */
package com.game.mail.dialog

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.text.InputFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.game.mail.R
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.extension.setVisibleOrInvisible
import com.game.mail.models.register.fragment.pay.PaymentPriceAdapter
import com.game.mail.models.wallet.db.entity.ChainEntity
import com.game.mail.models.wallet.db.entity.WalletView
import com.game.mail.models.wallet.home.ChainAdapter
import com.game.mail.models.wallet.home.WalletListAdapter
import com.game.mail.net.response.ItemBean
import com.game.mail.net.response.PaymentBean
import com.game.mail.utils.MailUtils
import app.mail.core.AccountSession
import app.mail.core.AppState
import app.mail.core.isChinese
import databinding.DialogHideDescBinding
import databinding.DialogMessageConfirmBinding
import databinding.DialogVipSuccessBinding
import databinding.DialogWalletActionBinding
import databinding.DialogWalletListBinding
import app.databinding.FrameEditTextBinding
import app.adapter.DialogActionClickListener
import app.adapter.MultiActionClickListener
import app.ui.model.ColorText
import text.StringUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Has no state of its own. Each show function builds a new AlertDialog, and shared values come
 * only from AppState and AccountSession.
 */
object MailDialogs {

    /**
     * 更多操作菜单
     */
    fun showMoreOperationsDialog(
        context: Context, title: String,
        onCreateClick: (AlertDialog) -> Unit,
        onImportClick: (AlertDialog) -> Unit,
    ) {
        val binding = DialogWalletActionBinding.inflate(LayoutInflater.from(context))
        val alertDialog: AlertDialog = AlertDialog.Builder(context).setView(binding.root).create()

        // These localized texts are set first, but the title is replaced further down by the
        // caller's title argument. Only the three button labels keep the AppState texts.
        binding.dialogTitle.text = AppState.language.walletMoreOperationsStr
        binding.cancel.text = AppState.language.cancelStr
        binding.create.text = AppState.language.walletCreateStr
        binding.importText.text = AppState.language.walletImportStr

        binding.cancel.setOnClickListener { alertDialog.dismiss() }
        // The isShowing check drops taps that arrive after the dialog has been dismissed. Neither
        // button closes the dialog here, so onCreateClick and onImportClick must dismiss it
        // themselves if needed.
        binding.create.setOnClickListener { if (alertDialog.isShowing) onCreateClick(alertDialog) }
        binding.importText.setOnClickListener { if (alertDialog.isShowing) onImportClick(alertDialog) }

        binding.dialogTitle.text = title
        // Makes the window a bottom sheet: full width, content height, pinned to the bottom, using
        // the BottomDialogAnim window animation. Clearing the decor view padding lets the
        // background reach the screen edges.
        alertDialog.window?.apply {
            attributes = attributes?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                gravity = Gravity.BOTTOM
            }
            setWindowAnimations(R.style.BottomDialogAnim)
            setBackgroundDrawableResource(R.drawable.bg_dialog)
            decorView?.setPadding(0, 0, 0, 0)
        }
        alertDialog.show()
    }


    /**
     * 列表底部弹窗
     */
    fun showListDialog(
        context: Context,
        title: String,
        list: List<ColorText>,
        onItemClick: ((Int, ColorText, AlertDialog) -> Unit)?
    ) {
        val invoke = ItemsDialogFunction(list, onItemClick)
        val dialog = AlertDialog.Builder(context).setView(R.layout.recycler_list).create()
        // Shown before the lookups below, because with setView(layout id) the content is only
        // inflated once the dialog is shown. Earlier, findViewById would return null.
        dialog.show()

        dialog.findViewById<TextView>(R.id.title)?.apply { text = title }
        dialog.findViewById<RecyclerView>(R.id.recyclerView)?.apply {
            // invoke(dialog) supplies the adapter. The hard cast throws ClassCastException if the
            // result is not a RecyclerView.Adapter. If the layout has no recyclerView, this step
            // is skipped without error.
            adapter = invoke(dialog) as RecyclerView.Adapter<*>
        }

        val window = dialog.window
        // Edits the current attributes in place. Assigning them back below is what makes the
        // already showing window apply the new width, height and gravity.
        val params = window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM
        }

        window?.setWindowAnimations(R.style.BottomDialogAnim)
        window?.setBackgroundDrawableResource(R.drawable.bg_mail_card)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.attributes = params
    }


    fun showConfirmDialog(
        context: Context, title: String,
        cancelable: Boolean,
        onConfirm: (AlertDialog, String) -> Unit
    ): AlertDialog {
        val binding = DialogMessageConfirmBinding.inflate(LayoutInflater.from(context))
        val alertDialog: AlertDialog = AlertDialog.Builder(context).setView(binding.root).create()
        applyDialogWindow(alertDialog, Gravity.CENTER)
        // With cancelable false, back presses and outside taps no longer close the dialog, which
        // leaves only the two buttons.
        alertDialog.setCancelable(cancelable)

        binding.dialogTitle.text = title
        binding.cancel.text = AppState.language.cancelStr
        binding.certain.text = AppState.language.certainStr

        binding.cancel.setOnClickListener { alertDialog.dismiss() }
        // onConfirm receives the same title string the dialog shows. The dialog stays open until
        // the callback dismisses it, and the isShowing guard ignores taps after that.
        binding.certain.setOnClickListener { if (alertDialog.isShowing) onConfirm(alertDialog, title) }

        alertDialog.show()
        return alertDialog
    }

    /**
     * 文字输入窗口
     * @param context Activity
     * @param title 弹窗标题
     * @param string hint字符串
     * @param maxLen 长度
     * @param onSubmit 确定按钮
     * */
    fun showInputDialog(
        context: Context, title: String,
        string: String,
        maxLen: Int,
        onSubmit: (String, AlertDialog) -> Unit
    ): AlertDialog {
        val dialog = AlertDialog.Builder(context).setView(R.layout.dialog_edit).create()
        // The bottom gravity and transparent background are applied before show(). The views are
        // looked up only afterwards, once the layout has been inflated.
        applyDialogWindow(dialog, Gravity.BOTTOM)
        dialog.show()

        dialog.findViewById<TextView>(R.id.title)?.apply { text = title }
        val editText = dialog.findViewById<EditText>(R.id.edit)?.apply {
            // A maxLen of 0 means no limit. Any other value installs a LengthFilter that replaces
            // any filters from the layout and cuts input beyond maxLen characters. Because setText
            // runs the filters, a 15-character prefill with maxLen 10 keeps only its first 10
            // characters.
            if (maxLen != 0) {
                filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLen))
            }
            // The keyboard's action key is routed to SubmitEditorActionListener, which is built
            // from the same onSubmit and dialog that the OK button uses.
            setOnEditorActionListener(SubmitEditorActionListener(onSubmit, dialog))
            // The same string is both the initial text and the hint, so the hint appears only
            // after the user clears the field. The cursor is then moved to the end of the
            // prefilled text.
            setText(string)
            hint = string
            setSelection(text.length)
        }
        dialog.findViewById<TextView>(R.id.tv_certain)?.apply {
            text = AppState.language.certainStr
            // Passes the current text, or an empty string if the edit field is missing. The dialog
            // is not dismissed here, so onSubmit decides whether to close it, for example after
            // validating the text.
            setOnClickListener { onSubmit(editText?.text?.toString() ?: "", dialog) }
        }
        dialog.findViewById<TextView>(R.id.tv_cancel)?.apply {
            text = AppState.language.cancelStr
            setOnClickListener { dialog.dismiss() }
        }
        editText?.requestFocus()
        // The keyboard request is delayed by 100 ms so that it runs after the dialog window has
        // been shown and focused.
        editText?.postDelayed({
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(editText, 0)
        }, 100)
        // AlertDialog sets FLAG_ALT_FOCUSABLE_IM when it finds no text field in its content at
        // creation. Clearing the flag lets the window take input-method focus so the keyboard can
        // appear for the EditText.
        dialog.window?.run { clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM) }
        return dialog
    }

    fun showDescDialog(
        context: Context, title: String, desc: String, button: String, cancelable: Boolean,
        onButtonClick: (AlertDialog) -> Unit
    ): AlertDialog {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_hide_desc, null)
        val binding = DialogHideDescBinding.bind(view)
        // setCancelable(false) is fixed here, so back presses and outside taps never close this
        // dialog. The cancelable parameter only decides below whether a Later button is offered.
        val dialog = AlertDialog.Builder(context).setView(binding.root).setCancelable(false).create()
        applyDialogWindow(dialog, Gravity.CENTER)
        dialog.show()

        binding.title.text = title
        binding.desc.text = desc
        binding.button.text = button

        binding.button.setOnClickListener { if (dialog.isShowing) onButtonClick(dialog) }

        // When cancelable is true, the main button gets the alternate text color and background,
        // and Later only dismisses the dialog without calling onButtonClick. Otherwise Later is
        // hidden and the main button is the only control.
        if (cancelable) {
            binding.button.setTextColor(Color.parseColor("#724127"))
            binding.button.setBackgroundResource(R.drawable.bg_auth_themes_btn)
            binding.tvLater.setVisibleOrGone(true)
            binding.tvLater.text = AppState.language.laterStr
            binding.tvLater.setOnClickListener { if (dialog.isShowing) dialog.dismiss() }

        } else {
            binding.tvLater.setVisibleOrGone(false)
        }
        return dialog
    }

    /**
     * 分享邀请码
     * */
    fun showInviteShareDialog(
        context: Context,
    ) {
        // Unlike the other bottom sheets, this one gets no window animation. The attributes are
        // assigned back through let only when the window has attributes.
        val dialog = AlertDialog.Builder(context).setView(R.layout.dialog_fan_tuan_share).create()

        dialog.window?.run {
            decorView?.setPadding(0, 0, 0, 0)
            attributes?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                gravity = Gravity.BOTTOM
            }?.let { attributes = it }
            setBackgroundDrawableResource(R.drawable.bg_bottom_share)
        }
        // Shown before any lookup, so that the views from dialog_fan_tuan_share exist when
        // findViewById runs.
        dialog.show()

        dialog.findViewById<View>(R.id.iClose)?.setOnClickListener {
            if (dialog.isShowing) dialog.dismiss()
        }

        dialog.findViewById<TextView>(R.id.startExciting)?.run {
            text = AppState.language.fanTuanShareTitleStr
        }
        dialog.findViewById<TextView>(R.id.footTips)?.run {
            text = AppState.language.inviteShareDesStr
        }
        // The signed-in account comes from AccountSession. Its formatted account fills the header
        // line, and the same formatting is repeated inside the share card below.
        val currentAccount = AccountSession.currentAccount
        val accountStr = StringUtils.formatAccount(currentAccount.accountEntity.account)
        dialog.findViewById<TextView>(R.id.account)?.text = accountStr
        dialog.findViewById<TextView>(R.id.inviteCode)?.run {
            // The invite-code, share and save texts hand their taps to listener objects. These are
            // built from an index and the context, plus the dialog for share and save. What each
            // tap does is decided inside those classes.
            setOnClickListener(MultiActionClickListener3(context, 0))
            text = AppState.language.copyCodeStr
        }

        dialog.findViewById<TextView>(R.id.inviteShare)?.run {
            text = AppState.language.inviteShareBtnTitle
            setOnClickListener(DialogActionClickListener2(0, context, dialog))
        }
        dialog.findViewById<TextView>(R.id.saveShareImg)?.run {
            text = AppState.language.saveShareImageStr
            setOnClickListener(DialogActionClickListener(1, dialog, context))
        }
        // The lookups here are scoped to cardViewShare, so these ids resolve inside the card. The
        // card repeats the title and tips, with the newlines removed from the bottom tip.
        dialog.findViewById<View>(R.id.cardViewShare)?.run {
            val account = AccountSession.currentAccount
            val tvTitle = findViewById<TextView>(R.id.tv_title)
            tvTitle?.text = AppState.language.fanTuanShareTitleStr

            val tvBottomTips = findViewById<TextView>(R.id.tv_bottom_tips)
            tvBottomTips?.text = AppState.language.inviteShareDesStr.replace("\n", "")
            val tvBottomTipsFoot = findViewById<TextView>(R.id.tv_foot)
            tvBottomTipsFoot?.text = AppState.language.myInviteCodeStr
            val tvScanViewTips = findViewById<TextView>(R.id.tv_scan_tip)
            tvScanViewTips?.text = AppState.language.shareViewTipStr
            val tvScanViewTips2 = findViewById<TextView>(R.id.tv_scan_tip2)
            tvScanViewTips2?.text = AppState.language.loveMailAgainStr

            val tvAccount = findViewById<TextView>(R.id.tv_account)
            tvAccount?.run {
                val accountStr = StringUtils.formatAccount(account.accountEntity.account)
                text = accountStr
                val textPaint = paint
                // The available width is the screen width minus MailUtils.dpToPx(156F). For
                // example, if getScreenWidth gives 1080 and dpToPx gives 468, the width is 612.
                val width =
                    MailUtils.getScreenWidth(context) - MailUtils.dpToPx(156F)
                var size = 29F
                // Starting at Float.MAX_VALUE forces at least one pass, so the largest size ever
                // tried is 28, not 29. Each pass measures the account with the view's own paint.
                // For example, 28 too wide, then 27 too wide, then 26 fits, stops at 26.
                var textWidth = Float.MAX_VALUE
                // 逐步缩小字号，直到账号文字能放进可用宽度
                while (textWidth > width) {
                    size--
                    textPaint.textSize = MailUtils.dipToPixels(context, size)
                    textWidth = textPaint.measureText(accountStr)
                }
                // The loop changed only the paint, so the chosen size is applied to the view here.
                if (textSize != size) textSize = size
            }
            // The avatar part runs only when the account has a mailAccountEntity. All three views
            // must exist in the card, or the !! throws NullPointerException.
            account.mailAccountEntity?.run {
                val ivAvatar = findViewById<ImageView>(R.id.ivAvatar)!!
                val tvAvatar = findViewById<TextView>(R.id.tvAvatar)!!
                val tvAccountName = findViewById<TextView>(R.id.tv_account_name)!!
                // With no icon URL, the nickname is shown as a text avatar on a drawable built
                // from iconColor. Otherwise Glide loads the icon cropped to a circle, showing the
                // launcher icon while loading or on error, and caches it on disk.
                if (icon.isEmpty()) {
                    ivAvatar.setVisibleOrInvisible(false)
                    tvAvatar.setVisibleOrInvisible(true)
                    tvAvatar.text = accountNickName
                    tvAvatar.background = MailUtils.createColorDrawable(iconColor)
                } else {
                    ivAvatar.setVisibleOrInvisible(true)
                    tvAvatar.setVisibleOrInvisible(false)
                    Glide.with(context).load(icon)
                        .apply(
                            RequestOptions.circleCropTransform()
                                .error(R.mipmap.ic_launcher)
                                .placeholder(R.mipmap.ic_launcher)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                        )
                        .into(ivAvatar)
                }
                tvAccountName.text = accountNickName
            }
        }
    }


    /**
     * 领取邮箱窗口
     * */
    fun showVipPurchaseDialog(
        context: Context,
        address: String,
        bean: PaymentBean,
        onReceiveClick: (Boolean) -> Unit
    ) {
        val dialog = AlertDialog.Builder(context).setView(R.layout.dialog_receive_mail).create()
        applyDialogWindow(dialog, Gravity.CENTER)
        // Shown before the lookups below, so that the dialog_receive_mail views already exist.
        dialog.show()

        dialog.findViewById<TextView>(R.id.tv_dialog_title)?.text = AppState.language.buyMailTipStr
        dialog.findViewById<TextView>(R.id.tv_dialog_content)?.text = AppState.language.mailReceiveVipTipStr
        dialog.findViewById<TextView>(R.id.tv_address)?.run {
            text = address
        }
        dialog.findViewById<View>(R.id.card)?.apply {
            // 绑定数据到 card_view 中的组件（而不是 card 本身）
            findViewById<TextView>(R.id.desc)?.apply {
                visibility = View.VISIBLE
                setTextColor(Color.WHITE)
                // PaymentPriceAdapter.PriceTextBuilder builds the description from the default VIP
                // description, the plan's day_points and its items.
                text = PaymentPriceAdapter.PriceTextBuilder.buildDescription(
                    AppState.language.vipPayDefaultDescribeStr,
                    bean.day_points,
                    bean.items,
                )
            }

            findViewById<ImageView>(R.id.iv_vip_desc_bg)?.apply {
                setImageResource(
                    if (isChinese()) R.mipmap.vip_buy_illus_zh
                    else R.mipmap.vip_buy_illus_en
                )
                visibility = View.VISIBLE
            }

            findViewById<TextView>(R.id.tv_origin_price)?.apply {
                setTextColor(Color.parseColor("#59000000"))
                // The original price is drawn struck through by adding STRIKE_THRU_TEXT_FLAG to
                // the existing paint flags.
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                // money is divided by 100 and truncated, not rounded, so 1999 becomes 19.99 and
                // shows as 19.
                text = (bean.money / 100.0f).toInt().toString()
            }

            findViewById<TextView>(R.id.tv_duration)?.apply {
                text = PaymentPriceAdapter.PriceTextBuilder.formatDuration(bean.year, bean.month, bean.day)
            }

            // The coin icon comes from the first item's icon_url. With no items the URL is null
            // and Glide shows the placeholder. The view must exist, or the !! throws.
            val ivCoinType = findViewById<ImageView>(R.id.iv_coin_type)!!
            Glide.with(ivCoinType)
                .load(bean.items.getOrNull(0)?.icon_url)
                .placeholder(R.drawable.ic_vip_alert_icon)
                .into(ivCoinType)
        }

        dialog.findViewById<TextView>(R.id.tv_receive_mail)?.run {
            text = AppState.language.receiveMailStr
            // Both buttons pass index 0, onReceiveClick and the dialog to their listener objects.
            // Which Boolean each one reports is decided by SelectClickListener and
            // CopyClickListener.
            setOnClickListener(SelectClickListener(0, onReceiveClick, dialog))
        }
        dialog.findViewById<TextView>(R.id.tv_later)?.run {
            text = AppState.language.laterReceiveMailStr
            setOnClickListener(CopyClickListener(0, onReceiveClick, dialog))
        }

    }

    /**
     * 绑定手机号弹窗
     * */
    fun showBindPhoneDialog(
        context: Context,
        title: String,
        desc: String,
        rightButton: String,
        leftButton: String,
        onClick: (Boolean) -> Unit
    ) {
        val dialog = AlertDialog.Builder(context).setView(R.layout.dialog_skip_bind_phone).create()
        applyDialogWindow(dialog, Gravity.CENTER)
        dialog.show()

        // Any empty string hides its view, so a caller can leave out the title, the description or
        // either button by passing an empty string.
        dialog.findViewById<TextView>(R.id.tv_dialog_title)?.run {
            setVisibleOrGone(title.isNotEmpty())
            text = title
        }
        dialog.findViewById<TextView>(R.id.tv_dialog_content)?.run {
            setVisibleOrGone(desc.isNotEmpty())
            text = desc
        }

        dialog.findViewById<TextView>(R.id.tv_left)?.run {
            setVisibleOrGone(leftButton.isNotEmpty())
            text = leftButton
            // The left button dismisses the dialog first and then reports true. The right button's
            // behavior, including what it reports, is left to MultiActionClickListener with index
            // 1.
            setOnClickListener { dialog.dismiss(); onClick(true) }
        }
        dialog.findViewById<TextView>(R.id.tv_right)?.run {
            setVisibleOrGone(rightButton.isNotEmpty())
            text = rightButton
            setOnClickListener(MultiActionClickListener(1, dialog, onClick))
        }
    }

    fun showVipSuccessDialog(
        context: Context,
        locale: Int,
        vipId: Int
    ): AlertDialog? {
        // Returns null and shows nothing when payments are not loaded or none has the id vipId.
        // The matching payment supplies the duration and item names used in all the texts below.
        if (AccountSession.payments != null) {
            val payment = AccountSession.payments!!.find {
                it.id == vipId
            } ?: return null
            val binding = DialogVipSuccessBinding.inflate(LayoutInflater.from(context))
            val dialog = AlertDialog.Builder(context).setView(binding.root).create()
            applyDialogWindow(dialog, Gravity.CENTER)
            // vipName is the formatted duration with "VIP" appended directly, with no space added.
            val vipName = PaymentPriceAdapter.PriceTextBuilder.formatDuration(
                payment.year,
                payment.month,
                payment.day
            ) + "VIP"
            var textName = vipName
            // vipId 1 to 3 picks the level badge, the background and one text color for all four
            // texts, and wraps the name as Lv1 to Lv3. Any other id keeps the layout defaults and
            // the plain vipName.
            when (vipId) {
                1 -> {
                    binding.ivVipLevel.setImageResource(R.mipmap.vip_alert_level_1)
                    binding.viewBackground.setBackgroundResource(R.drawable.alert_vip_success_bg_normal)
                    // #7F4537
                    val int = Color.parseColor("#7F4537")
                    binding.tvContent.setTextColor(int)
                    binding.tvContentDetails.setTextColor(int)
                    binding.tvContentNoticeTime.setTextColor(int)
                    binding.tvBtn.setTextColor(int)
                    textName = "Lv1($vipName)"
                }

                2 -> {
                    binding.ivVipLevel.setImageResource(R.mipmap.vip_alert_level_2)
                    binding.viewBackground.setBackgroundResource(R.drawable.alert_vip_success_bg_advanced)
                    val int = Color.parseColor("#463F6E")
                    binding.tvContent.setTextColor(int)
                    binding.tvContentDetails.setTextColor(int)
                    binding.tvContentNoticeTime.setTextColor(int)
                    binding.tvBtn.setTextColor(int)
                    textName = "Lv2($vipName)"
                }

                3 -> {
                    binding.ivVipLevel.setImageResource(R.mipmap.vip_alert_level_3)
                    binding.viewBackground.setBackgroundResource(R.drawable.alert_vip_success_bg_permanent)
                    // A6, 40, 0
                    val int = Color.parseColor("#A64000")
                    binding.tvContent.setTextColor(int)
                    binding.tvContentDetails.setTextColor(int)
                    binding.tvContentNoticeTime.setTextColor(int)
                    binding.tvBtn.setTextColor(int)
                    textName = "Lv3($vipName)"
                }
            }
            // locale selects the message: 0 for opened, 1 for upgraded and 2 for renewed. Other
            // values leave both texts as they are in the layout. joinItemNames makes the item list
            // follow the current language.
            when (locale) {
                0 -> {
                    binding.tvContent.text = AppState.language.vipOpenSuccessStr
                    binding.tvContentDetails.text = String.format(
                        AppState.language.myVipAlertCenterTipStr,
                        textName,
                        payment.items.joinItemNames()
                    )
                }

                1 -> {
                    binding.tvContent.text = AppState.language.updateSuccessTipStr
                    binding.tvContentDetails.text = String.format(
                        AppState.language.myVipAlertCenterUpdateTipStr,
                        textName,
                        payment.items.joinItemNames()
                    )
                }

                // The renewal text uses vipName without the level prefix. Its third argument
                // removes every "VIP", in any case, and trims the result. For example, "12MVIP"
                // gives "12M".
                2 -> {
                    binding.tvContent.text = AppState.language.renewalSuccessTipStr
                    binding.tvContentDetails.text = String.format(
                        AppState.language.myVipAlertCenterExpireTipStr,
                        vipName,
                        payment.items.joinItemNames(),
                        vipName.replace("VIP", "", true).trim()
                    )
                }
            }

            // The expiry line reads the current mail account, not the payment. A vipId of 3 there
            // shows the permanent-use text. Otherwise vipExpireAt is formatted as yyyy.MM.dd,
            // falling back to the current time when there is no mail account entity, which also
            // counts as not permanent.
            val mailAccountEntity = AccountSession.currentAccount.mailAccountEntity
            val isPermanent = mailAccountEntity?.vipId == 3
            val dateFormatter = SimpleDateFormat("yyyy.MM.dd", Locale.CHINESE)
            val formattedTime =
                if (isPermanent) AppState.language.permanentUseStr
                else dateFormatter.format(Date(mailAccountEntity?.vipExpireAt ?: System.currentTimeMillis()))
            binding.tvContentNoticeTime.text = AppState.language.vipTimeoutStr + formattedTime
            binding.tvBtn.text = AppState.language.myVipTipAlertBtnTitleStr
            binding.tvBtn.setOnClickListener { dialog.dismiss() }

            dialog.show()
            return dialog
        } else {
            return null
        }
    }

    /**
     * 密码校验
     *
     * */
    fun showPasswordVerifyDialog(
        context: Context, onVerify: (AlertDialog, String) -> Unit
    ): AlertDialog {
        val binding = FrameEditTextBinding.inflate(LayoutInflater.from(context))
        val alertDialog: AlertDialog = AlertDialog.Builder(context).setView(binding.root).create()
        applyDialogWindow(alertDialog, Gravity.CENTER)

        binding.dialogTitle.text = AppState.language.walletVerifyPasswordStr
        binding.etPassword.hint = AppState.language.walletVerifyPasswordPlaceholderStr

        binding.cancel.text = AppState.language.cancelStr
        binding.certain.text = AppState.language.certainStr

        // Uses cancel() rather than dismiss(), so any cancel listener the caller sets on the
        // returned dialog also runs.
        binding.cancel.setOnClickListener { if (alertDialog.isShowing) alertDialog.cancel() }

        // There is no isShowing guard and no dismissal. onVerify receives the raw typed password
        // and must close the dialog itself, for example after a successful check.
        binding.certain.setOnClickListener { onVerify(alertDialog, binding.etPassword.text.toString()) }
        alertDialog.show()
        return alertDialog
    }

    fun showWalletListDialog(
        context: Context,
        onSelectWalletListener: (alertDialog: AlertDialog, walletView: WalletView) -> Unit,
        onAddWalletListener: (alertDialog: AlertDialog, chainEntity: ChainEntity) -> Unit
    ): AlertDialog {
        val binding = DialogWalletListBinding.inflate(LayoutInflater.from(context))
        val dialog = AlertDialog.Builder(context).setView(binding.root).create()

        binding.iClose.setOnClickListener { if (dialog.isShowing) dialog.dismiss() }
        binding.dialogTitle.text = AppState.language.walletListStr
        binding.iAdd.text = AppState.language.addWalletStr

        // Chain selection drives the wallet list. The callback shows the chosen chain's name as
        // the title and passes its wallets to the WalletListAdapter. If the wallet list holds no
        // WalletListAdapter, it returns without updating.
        val chainAdapter = ChainAdapter { chainName: ChainEntity, list: List<WalletView> ->
            binding.dialogTitle.text = chainName.name
            val walletAdapter = binding.walletRecyclerView.adapter as? WalletListAdapter ?: return@ChainAdapter
            walletAdapter.setWallets(list)
        }
        // Both the adapter's add action and the Add text call onAddWalletListener with the chain
        // at chainAdapter.selectedPosition. Adding therefore targets the selected chain, and that
        // position must be a valid index into chains.
        binding.walletRecyclerView.adapter = WalletListAdapter(
            { walletView -> onSelectWalletListener(dialog, walletView) },
            { onAddWalletListener(dialog, chainAdapter.chains[chainAdapter.selectedPosition]) }
        )
        binding.chainRecyclerView.adapter = chainAdapter

        binding.iAdd.setOnClickListener {
            onAddWalletListener(dialog, chainAdapter.chains[chainAdapter.selectedPosition])
        }
        val params = dialog.window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM
        }
        dialog.window?.apply {
            attributes = params
            setWindowAnimations(R.style.BottomDialogAnim)
            setBackgroundDrawableResource(R.drawable.bg_bottom_wallet)
            decorView?.setPadding(0, 0, 0, 0)
        }
        dialog.show()

        // Sets the root to 75% of the screen height; for example, 2400 px gives 1800. This is done
        // after show(), once the root is attached to the dialog window and has layout params.
        binding.root.layoutParams.height = (MailUtils.getScreenHeight(context) * 0.75F).toInt()
        return dialog
    }


    /**
     * Shared window setup: full width, content height, the given gravity, no decor padding and a
     * transparent background, so the layout's own background is all that shows. Callers apply it
     * before show().
     */
    fun applyDialogWindow(dialog: AlertDialog, gravity: Int) {
        dialog.window?.run {
            decorView?.setPadding(0, 0, 0, 0)
            attributes?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                this.gravity = gravity
            }?.let { attributes = it }
            // 设置透明背景
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * 展示/等待加载数据
     * */
    fun showLoadingDialog(
        context: Context,
    ): AlertDialog {
        // Returned without being shown, so the caller must show and dismiss it. The window fills
        // the screen with a transparent background, and setDimAmount(0F) keeps the content behind
        // it from being darkened.
        val dialog = AlertDialog.Builder(context).setView(R.layout.dialog_loading).create()
        dialog.window?.run {
            attributes?.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
                gravity = Gravity.CENTER
            }?.let { attributes = it }
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView?.setPadding(0, 0, 0, 0)
            setDimAmount(0F)
        }
        return dialog
    }

    /**
     * Declared as an extension inside the object, so callers need MailDialogs in scope. The
     * language is checked once, then each item contributes name or name_en, joined by "、". For
     * example, items A and B give "A、B", and an empty list gives an empty string.
     */
    fun List<ItemBean>.joinItemNames(): String {
        val chinese = isChinese()
        return joinTo(
            StringBuilder(),
            separator = "、"
        ) { item: ItemBean ->
            if (chinese) item.name else item.name_en
        }.toString()
    }

    // Caller: models/account/ActivityResultDispatcher (the mini-program's step-count permission prompt).
    /**
     * Confirm dialog with its own button texts. onResult gets true when the user cancels and false
     * when they confirm; a non-empty desc is shown under the title.
     */
    fun showConfirmDialog(
        context: Context, title: String, desc: String, confirmText: String, cancelText: String,
        onResult: (Boolean) -> Unit
    ): AlertDialog {
        val binding = DialogMessageConfirmBinding.inflate(LayoutInflater.from(context))
        val alertDialog: AlertDialog = AlertDialog.Builder(context).setView(binding.root).create()
        applyDialogWindow(alertDialog, Gravity.CENTER)
        // A description shares the single title view on a second line, so title T and desc D show
        // as "T\nD".
        binding.dialogTitle.text = if (desc.isEmpty()) title else "$title\n$desc"
        binding.cancel.text = cancelText
        binding.certain.text = confirmText
        // Both buttons dismiss the dialog before reporting, so onResult never needs to close it. A
        // back press or outside tap closes it without calling onResult at all.
        binding.cancel.setOnClickListener { alertDialog.dismiss(); onResult(true) }
        binding.certain.setOnClickListener { alertDialog.dismiss(); onResult(false) }
        alertDialog.show()
        return alertDialog
    }

    // Caller: SettingActivity (its log-out row)
    /** Asks before leaving the current mailbox; [onConfirm] runs only on the confirm button. */
    fun showWithdrawMailDialog(context: Context, onConfirm: () -> Unit): AlertDialog {
        val binding = DialogMessageConfirmBinding.inflate(LayoutInflater.from(context))
        val alertDialog: AlertDialog = AlertDialog.Builder(context).setView(binding.root).create()
        applyDialogWindow(alertDialog, Gravity.CENTER)
        binding.dialogTitle.text = AppState.language.withdrawMailTipStr
        binding.cancel.text = AppState.language.cancelStr
        binding.certain.text = AppState.language.certainStr
        binding.cancel.setOnClickListener { alertDialog.dismiss() }
        // The dialog is dismissed first, so it is already closing when onConfirm runs. Cancel
        // closes it with no callback.
        binding.certain.setOnClickListener {
            alertDialog.dismiss()
            onConfirm()
        }
        alertDialog.show()
        return alertDialog
    }
}
