/*
 * Supplies the tab strip for the attachment pager: one text title per label, grey when idle and
 * dark when selected, over a rounded white highlight. Clicking a title passes its index to a
 * listener that moves the fragment's pager.
 */
package com.game.mail.models.attachment.list

import android.content.Context
import android.graphics.Color
import com.game.mail.utils.MailUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class AttachmentTabAdapter(val fragment: AttachmentListFragment2, val titles: List<String>) : CommonNavigatorAdapter(){
    override fun getCount(): Int {
        return titles.size
    }

    override fun getTitleView(context: Context, index: Int): SimplePagerTitleView {
        return SimplePagerTitleView(context).apply {
            text = titles[index]
            normalColor = Color.parseColor(NORMAL_COLOR)
            selectedColor = Color.parseColor(SELECTED_COLOR)
            setOnClickListener(TabClickListener(fragment, index))
        }
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        return WrapPagerIndicator(context).apply {
            roundRadius = MailUtils.dpToPx(8f).toFloat()
            // Splits the screen width, less 38 dp, into four shares and subtracts 24 dp; for
            // example, 1080 px wide with 38 dp = 114 px and 24 dp = 72 px gives 966 / 4 - 72 =
            // 169.
            val padding = (context.resources.displayMetrics.widthPixels - MailUtils.dpToPx(HORIZONTAL_PADDING.toFloat()))/4 - MailUtils.dpToPx(PADDING_SIZE.toFloat())
            // Half of that goes on each side of a title, about 84 px in the example.
            horizontalPadding = padding/2
            fillColor = Color.parseColor(FILL_COLOR)
        }
    }

    companion object{
        const val HORIZONTAL_PADDING = 38.0
        const val PADDING_SIZE = 24.0
        private const val NORMAL_COLOR = "#AAAAAA"
        private const val SELECTED_COLOR = "#222222"
        private const val FILL_COLOR = "#ffffff"
    }
}
