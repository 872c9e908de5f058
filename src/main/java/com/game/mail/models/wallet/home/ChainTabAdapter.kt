/*
 * Supplies the tab titles and the underline indicator for a pager navigator, one tab per entry in
 * titles. Each title view gets a click listener built from the owning fragment and that tab's own
 * position. The indicator is a rounded line whose offset, height, width and radius all pass
 * through MailUtils.dipToPixels.
 */
package com.game.mail.models.wallet.home

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import com.game.mail.dialogfragment.PageSwitchClickListener
import com.game.mail.utils.MailUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class ChainTabAdapter(
    val owner: WalletHomeFragment,
    val titles: List<String>
) : CommonNavigatorAdapter()
{
    override fun getCount(): Int {
        return titles.size
    }

    override fun getTitleView(context: Context, position: Int): SimplePagerTitleView {
        val simplePagerTitleView = SimplePagerTitleView(context)
        // position stays within titles because getCount reports titles.size.
        simplePagerTitleView.setText(titles[position])
        simplePagerTitleView.setNormalColor(Color.parseColor("#A0A1B8"))
        simplePagerTitleView.setSelectedColor(-16777216)

        simplePagerTitleView.setTextSize(16f)

        simplePagerTitleView.setTypeface(Typeface.DEFAULT_BOLD)

        // Each tab's listener is created with its own position, so the listener for tab 2 is built
        // with 2.
        simplePagerTitleView.setOnClickListener(PageSwitchClickListener(this.owner, position, 1))
        return simplePagerTitleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val linePagerIndicator = LinePagerIndicator(context)

        linePagerIndicator.setMode(2)
        linePagerIndicator.setYOffset(MailUtils.dipToPixels(2f))

        linePagerIndicator.setLineHeight(MailUtils.dipToPixels(2f))
        linePagerIndicator.setLineWidth(MailUtils.dipToPixels(24f))
        linePagerIndicator.setRoundRadius(MailUtils.dipToPixels(2f))
        linePagerIndicator.setColors(Color.parseColor("#444559"))
        return linePagerIndicator
    }
}
