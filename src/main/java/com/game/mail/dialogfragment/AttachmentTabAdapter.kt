/*
 * Supplies the tabs of the attachment picker: one text title for each entry of titles, and a
 * rounded indicator whose side padding is computed from the screen width. Clicking a title sets
 * the host's pager to that title's index.
 */
package com.game.mail.dialogfragment

import android.content.Context
import android.graphics.Color
import com.game.mail.utils.MailUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class AttachmentTabAdapter(
    val host: SelectAttachmentDialogFragment,
    val titles: List<String?>,
) : CommonNavigatorAdapter() {

    /**
     * Each step uses integer division, so remainders are dropped before halving.
     */
    override fun getIndicator(context: Context): IPagerIndicator {
        // For example, a 1080px width with the two dp terms at 114 and 72 gives a padding of
        // ((1080 - 114) / 3 - 72) / 2 = 125.
        return WrapPagerIndicator(context).apply {
            setRoundRadius(MailUtils.dpToPx(8f).toFloat())
            // Three tabs share the screen width minus the outer margins
            setHorizontalPadding(
                ((context.resources.displayMetrics.widthPixels - MailUtils.dpToPx(38f)) / 3
                        - MailUtils.dpToPx(24f)) / 2
            )
            setFillColor(Color.parseColor("#ffffff"))
        }
    }

    /**
     * The host builds titles from the same list that sets its pager's item count, so tab indices
     * and page indices line up.
     */
    override fun getCount(): Int {
        return titles.size
    }

    override fun getTitleView(context: Context, index: Int): SimplePagerTitleView {
        return SimplePagerTitleView(context).apply {
            text = titles[index]
            setNormalColor(Color.parseColor("#AAAAAA"))
            setSelectedColor(Color.parseColor("#222222"))
            // Kind 0 makes the listener treat host as the attachment picker and set its pager to
            // this index.
            setOnClickListener(PageSwitchClickListener(host, index, 0))
        }
    }
}
