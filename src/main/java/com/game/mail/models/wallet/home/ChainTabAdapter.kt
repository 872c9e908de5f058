package com.game.mail.models.wallet.home

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import com.game.mail.dialogfragment.PageSwitchClickListener
import com.game.mail.utils.MailUtils

/**
 * One tab per title. Clicking a tab switches to its own position, which is captured when the tab
 * is created.
 */
class ChainTabAdapter(
    val owner: WalletHomeFragment,
    val titles: List<String>
) : ra.a_2()
{
    override fun a(): Int {
        return titles.size
    }

    override fun c(context: Context, position: Int): ua.a_2 {
        val simplePagerTitleView = ua.a_2(context)
        simplePagerTitleView.setText(titles[position])
        simplePagerTitleView.setNormalColor(Color.parseColor("#A0A1B8"))
        // -16777216 is 0xFF000000, opaque black, so the selected title shows in black.
        simplePagerTitleView.setSelectedColor(-16777216)

        simplePagerTitleView.setTextSize(16f)

        simplePagerTitleView.setTypeface(Typeface.DEFAULT_BOLD)

        simplePagerTitleView.setOnClickListener(PageSwitchClickListener(this.owner, position, 1))
        return simplePagerTitleView
    }

    override fun b(context: Context): ra.c_2 {
        val linePagerIndicator = sa.a_2(context)

        linePagerIndicator.setMode(2)
        // Sizes are given in dp and converted to pixels so the indicator looks the same across
        // screen densities.
        linePagerIndicator.setYOffset(MailUtils.dipToPixelsDefault(2f))

        linePagerIndicator.setLineHeight(MailUtils.dipToPixelsDefault(2f))
        linePagerIndicator.setLineWidth(MailUtils.dipToPixelsDefault(24f))
        linePagerIndicator.setRoundRadius(MailUtils.dipToPixelsDefault(2f))
        linePagerIndicator.setColors(Color.parseColor("#444559"))
        return linePagerIndicator
    }
}
