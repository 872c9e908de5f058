package com.game.mail.dialogfragment

import android.content.Context
import android.graphics.Color
import com.google.android.gms.internal.play_billing.f2_2

class AttachmentTabAdapter(
    val host: SelectAttachmentDialogFragment,
    val titles: List<String?>,
) : ra.a_2() {

    override fun b(context: Context): ra.c_2 {
        // For example, a 1080px width with the two f2_2.h terms at 114 and 72 gives a padding of
        // ((1080 - 114) / 3 - 72) / 2 = 125.
        return sa.b_2(context).apply {
            setRoundRadius(f2_2.h(context, 8.0))
            // Three tabs share the screen width minus the outer margins
            setHorizontalPadding(
                ((context.resources.displayMetrics.widthPixels - f2_2.h(context, 38.0)) / 3
                        - f2_2.h(context, 24.0)) / 2
            )
            setFillColor(Color.parseColor("#ffffff"))
        }
    }

    /**
     * Same titles as the pager count, so tabs and pages stay one to one.
     */
    override fun a(): Int {
        return titles.size
    }

    /**
     * The tab index is also the pager position, so tapping a tab opens the page at that index.
     */
    override fun c(context: Context, index: Int): ua.a_2 {
        return ua.a_2(context).apply {
            text = titles[index]
            setNormalColor(Color.parseColor("#AAAAAA"))
            setSelectedColor(Color.parseColor("#222222"))
            setOnClickListener(PageSwitchClickListener(host, index, 0))
        }
    }
}
