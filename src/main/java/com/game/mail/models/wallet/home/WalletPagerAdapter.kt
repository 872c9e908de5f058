/*
 * Supplies ViewPager pages, one card per wallet, each built fresh in instantiateItem and returned
 * as its own key object. A card shows chain styling, a shortened address, the current account's
 * name and a total balance summed from the wallet's contracts. The balance toggle, address and
 * card clicks go to small listener classes that call back into this adapter. destroyItem removes
 * the same view that instantiateItem added.
 */
package com.game.mail.models.wallet.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.game.mail.R
import com.game.mail.dialog.CopyClickListener
import com.game.mail.models.wallet.WalletActivity
import com.game.mail.models.wallet.db.entity.WalletView
import com.game.mail.models.wallet.util.WalletUtil
import com.game.mail.utils.UiUtils
import app.mail.core.AccountSession
import java.math.BigDecimal
import java.math.RoundingMode

class WalletPagerAdapter(
    val wallets: List<WalletView>,
    val onWalletClick: (WalletView) -> Unit,
    val onBalanceToggle: (WalletView, Boolean) -> Unit
) : PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layoutInflater = LayoutInflater.from(container.context)
        val view = layoutInflater.inflate(R.layout.item_wallet_card, container, false)

        val wallet = wallets[position]

        val cardContainer = view.findViewById<View>(R.id.container)
        val ivIcon = view.findViewById<ImageView>(R.id.ivIcon)
        val tvChainName = view.findViewById<TextView>(R.id.tvChainName)
        val accountType = view.findViewById<CheckBox>(R.id.accountType)
        val walletName = view.findViewById<TextView>(R.id.walletName)
        val tvBalance = view.findViewById<TextView>(R.id.tvBalance)
        val tvBalanceSymbol = view.findViewById<TextView>(R.id.tvBalanceSymbol)
        val tvAddress = view.findViewById<TextView>(R.id.tvAddress)

        cardContainer?.background = WalletActivity.GradientBuilder.createGradientBackground(wallet.chainEntity.bgColors, 8.0F)
        if (wallet.chainEntity.bgIcon.isNotEmpty()) {
            ivIcon?.let { Glide.with(it).load(wallet.chainEntity.bgIcon).into(it) }
        }

        tvChainName?.text = wallet.chainEntity.name
        tvAddress?.text = WalletUtil.WalletHelper.shortenAddress(7, wallet.walletEntity.address)
        walletName?.text = AccountSession.currentAccount.accountEntity.account

        // Total is the sum of coinRate × tokenBalance over the contracts; for example, rates 2.5
        // and 0.1 with balances 4 and 3 give 10.3, shown as 10.30 after rounding half-up to two
        // places, and a wallet with no contracts shows 0.00.
        var bigDecimal = BigDecimal.ZERO
        wallet.contractView.forEach {
            bigDecimal = bigDecimal.add(BigDecimal(it.contractEntity.coinRate).multiply(BigDecimal(it.contractBalanceEntity.tokenBalance)))
        }

        val balance = bigDecimal.setScale(2, RoundingMode.HALF_UP).toPlainString()

        val tintColor = UiUtils.parseColor(wallet.chainEntity.nameColor)
        tvBalanceSymbol?.setTextColor(tintColor)
        tvBalance?.setTextColor(tintColor)
        // The formatted balance is cached in the tag so BalanceToggleListener can restore it when
        // the mask is turned off.
        tvBalance?.tag = balance
        tvBalance?.text = if (wallet.walletEntity.showBalance) balance else HIDDEN_BALANCE_PLACEHOLDER
        // The checked state is set before the listener is attached so that this first assignment
        // does not fire onCheckedChanged, which would write showBalance and call onBalanceToggle.
        accountType?.isChecked = wallet.walletEntity.showBalance
        accountType?.setOnCheckedChangeListener(BalanceToggleListener(tvBalance, this, position))
        tvAddress?.setOnClickListener(CopyClickListener(4, view, wallet))
        cardContainer?.setOnClickListener(WalletCardClickListener(this, position))

        // The view was inflated unattached, so it must be added to the container here, as the
        // PagerAdapter contract requires.
        container.addView(view)

        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        if (obj is View) container.removeView(obj)
    }

    override fun getCount(): Int {
        return wallets.size
    }

    /**
     * Pages are keyed by their own view, so a page matches only the object returned for it.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    companion object {
        private const val HIDDEN_BALANCE_PLACEHOLDER = "****"
    }
}
