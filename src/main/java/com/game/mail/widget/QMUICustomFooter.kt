/*
 * Footer for QMUIPullLayout that always shows the same cat GIF, 60dp square and centred, with 10dp
 * margins above and below. The image view is added once in init and no field keeps it. All watcher
 * callbacks are empty, so the animation never changes with pull progress.
 */
package com.game.mail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.game.mail.R
import com.game.mail.utils.MailUtils
import com.qmuiteam.qmui.widget.pullLayout.QMUIPullLayout

class QMUICustomFooter @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle), QMUIPullLayout.ActionPullWatcherView {

    init {
        ImageView(context).apply {
            Glide.with(this@QMUICustomFooter).asGif().load(R.drawable.img_react_cat).into(this)
            layoutParams = LayoutParams(MailUtils.dpToPx(60f),
                MailUtils.dpToPx(60f)).apply {
                gravity = Gravity.CENTER
                setMargins(0, MailUtils.dpToPx(10f), 0, MailUtils.dpToPx(10f))
            }
            addView(this)
        }
    }

    override fun onPull(pullAction: QMUIPullLayout.PullAction, offset: Int) {

    }

    override fun onActionTriggered() {

    }

    override fun onActionFinished() {

    }
}
