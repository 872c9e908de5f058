/*
 * Binds a list of payment plans into price cards: for each position it picks an accent colour,
 * decides whether the plan is already owned, then fills either an owned-state card or a price card
 * showing a discount, a Google Pay price or the base price. selectedPosition and discount are
 * mutable state read only while binding, so changing either shows on screen only after the
 * affected rows are rebound. PriceTextBuilder turns a language template, day count and feature
 * list into the description, and year/month/day into a duration label; both switch text by
 * isChinese().
 */
package com.game.mail.models.register.fragment.pay

import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import viewholder.BindingViewHolder
import viewholder.createViewHolderFactory
import app.databinding.ItemPayPriceBinding
import app.mail.core.AccountSession
import app.mail.core.AppState
import app.mail.core.isChinese
import com.bumptech.glide.Glide
import com.game.mail.R
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.models.notification.voice.VoiceItemClickListener
import com.game.mail.net.response.ItemBean
import com.game.mail.net.response.PaymentBean
import com.game.mail.utils.MailUtils
import android.view.ViewGroup
import java.text.DecimalFormat
import java.util.ArrayList

class PaymentPriceAdapter(
    val payments: ArrayList<PaymentBean>, val isVipMode: Boolean
) : RecyclerView.Adapter<BindingViewHolder<ItemPayPriceBinding>>() {

    var selectedPosition = 0
    var discount: Double = 0.0
    private val decimalFormat by lazy { DecimalFormat("#.0") }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemPayPriceBinding>, position: Int) {
        val it = holder
        val item = payments[position]
        // item.color is expected as hex digits without '#'; any parse failure falls back to a
        // fixed colour.
        val priceColor = try {
            Color.parseColor("#${item.color}")
        } catch (_: Exception) {
            Color.parseColor("#ffd69771")
        }

        // A plan counts as owned only in VIP mode, when its id is at most the account's vipId:
        // vipId 3 marks plans 1 to 3 as owned, and a missing account entity or vipId gives 0, so
        // no plan with a positive id is owned.
        val isAlreadyVip = if (isVipMode) {
            val myVipId = AccountSession.getCurrentAccount().mailAccountEntity?.vipId ?: 0
            item.id <= myVipId
        } else {
            false
        }

        val binding = it.dataBinding
        // Owned cards show only tvHas; unowned cards show description, price, unit and duration
        // instead.
        binding.tvHas.setVisibleOrGone(isAlreadyVip)

        val cardView = binding.cardView
        val background = binding.clContent
        val describeView = binding.tvDesc
        binding.tvDesc.setVisibleOrGone(!isAlreadyVip)

        val originPriceView = binding.tvOldPrice
        val newPriceView = binding.tvPrice
        newPriceView.setVisibleOrGone(!isAlreadyVip)

        val unitView = binding.tvPriceHead
        unitView.setVisibleOrGone(!isAlreadyVip)

        val timeDesc = binding.tvTime
        timeDesc.setVisibleOrGone(!isAlreadyVip)

        // 构建套餐文本
        val rawDescription = if (isAlreadyVip) {
            AppState.language.getVipNotSelectDescribeStr()
        } else {
            AppState.language.getVipPayDefaultDescribeStr()
        }

        val formattedDescription = PriceTextBuilder.buildDescription(
            raw = rawDescription, day = item.day_points, mailItems = item.items
        )

        // Owned cards are drawn flat with the VIP background and put the description in tvHas
        // rather than tvDesc.
        if (isAlreadyVip) {
            cardView.cardElevation = 0f
            cardView.elevation = 0f

            background.setBackgroundResource(R.drawable.bg_pay_price_vip)
            binding.tvHas.setTextColor(priceColor)
            binding.tvHas.text = formattedDescription
        } else {
            val dp3 = MailUtils.dipToPixels(3f)
            cardView.cardElevation = dp3
            cardView.elevation = dp3

            // The selected background depends on selectedPosition at bind time, so rows must be
            // rebound when it changes.
            background.setBackgroundResource(
                if (position == selectedPosition) {
                    R.drawable.bg_pay_price_normal_selected
                } else {
                    R.drawable.bg_pay_price_normal
                }
            )

            describeView.setTextColor(priceColor)
            describeView.text = formattedDescription

            // Any nonzero discount switches to promo mode; the label shows discount times ten with
            // one decimal, so 0.85 gives "8.5".
            val hasDiscount = discount != 0.0
            binding.tvPromo.setVisibleOrGone(hasDiscount)
            binding.tvOldPrice.setVisibleOrGone(hasDiscount)

            if (hasDiscount) {
                binding.tvPromo.text = String.format(
                    AppState.language.getPromoStr(),
                    decimalFormat.format(discount * 10)
                )

                // Prices are stored in minor units and truncated; a matching discount entry
                // overwrites this, and if several match, the last one wins.
                newPriceView.text = (item.money / 100f).toInt().toString()
                item.discounts.forEach {
                    if (it.discount == discount) {
                        // A discount entry equal to the adapter discount replaces the base price.
                        // Dividing by 100 and truncating turns 1999 into 19.
                        newPriceView.text = (it.discount_money / 100f).toInt().toString()
                    }
                }
                // 原价划线显示
                originPriceView.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                // The struck-through original price is the same truncated base price shown before
                // any discount entry replaces it.
                originPriceView.text = (item.money / 100f).toInt().toString()
            } else {
                // 从 item.google_pay 取价格
                val googlePay = item.google_pay
                // Without a discount, a Google Pay price wins over the base price, and its
                // currency symbol is set together with the text.
                newPriceView.text = if (googlePay != null) {
                    if (isChinese()) {
                        unitView.text = "¥"
                        googlePay.introductoryPriceCN
                    } else {
                        unitView.text = "$"
                        googlePay.introductoryPriceUS
                    }
                } else {
                    unitView.text = "¥"
                    (item.money / 100f).toInt().toString()
                }
            }

            timeDesc.text = PriceTextBuilder.formatDuration(item.year, item.month, item.day)
        }

        // The icon comes from the first feature item; with no items the url is null and the
        // placeholder stays.
        val firstItem: ItemBean? = if (item.items.isEmpty()) null else item.items[0]
        Glide.with(it.itemView).load(firstItem?.icon_url).placeholder(R.drawable.ic_mail_vip)
            .into(binding.ivIcon)

        // The listener is set again on every bind because view holders are recycled across
        // positions.
        it.itemView.setOnClickListener(VoiceItemClickListener(1, it, this))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ItemPayPriceBinding> {
        return parent.createViewHolderFactory(ItemPayPriceBinding::inflate)
    }

    override fun getItemCount(): Int = payments.size

    object PriceTextBuilder {
        /**
         * 生成套餐描述
         * @param raw 模板，以 %s 分隔：功能列表前缀 %s 天数前缀 %s 天数后缀
         * @param day 天数
         * @param mailItems 套餐功能列表
         */
        fun buildDescription(
            raw: String, day: Int, mailItems: List<ItemBean>
        ): String {

            // Template "Includes %s, valid %s days" splits into three parts; with English items A
            // and B and day 30 the result is "Includes A、B, valid 30 days". Parts missing from the
            // template become empty.
            val parts = raw.split("%s")
            val sb = StringBuilder()

            // 使用顶级函数判断
            val isChinese = isChinese()

            // 1. 套餐功能部分
            if (mailItems.isNotEmpty()) {
                sb.append(parts.getOrNull(0).orEmpty())
                mailItems.forEachIndexed { idx, item ->
                    if (idx != 0) sb.append('、')
                    sb.append(if (isChinese) item.name else item.name_en)
                }
            }

            // 2. 天数部分
            if (day > 0) {
                sb.append(parts.getOrNull(1).orEmpty())
                sb.append(day)
                sb.append(parts.getOrNull(2).orEmpty())
            }
            return sb.toString()
        }

        /**
         * 根据年、月、日动态拼接时间字符串。
         *
         * 示例：
         * - formatDuration(1, 2, 3) → "1年2月3天"
         * - formatDuration(0, 5, 0) → "5月"
         * - formatDuration(0, 0, 10) → "10天"
         * - formatDuration(0, 0, 0) → "永久"
         *
         * @param year  年
         * @param month 月
         * @param day   日
         * @return 拼接后的时间字符串
         */
        fun formatDuration(year: Int, month: Int, day: Int): String {
            val isZh = isChinese()
            val sb = StringBuilder()

            // English units keep a trailing space, so (1, 0, 10) gives "1Year 10Day ".
            if (year > 0) sb.append(year).append(if (isZh) "年" else "Year ")
            if (month > 0) sb.append(month).append(if (isZh) "月" else "Month ")
            if (day > 0) sb.append(day).append(if (isZh) "天" else "Day ")
            // Any mix of zero or negative values yields the forever label.
            if (sb.isEmpty()) sb.append(if (isZh) "永久" else "Forever ")
            return sb.toString()
        }

    }

}
