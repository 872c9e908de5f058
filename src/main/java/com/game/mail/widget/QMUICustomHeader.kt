/*
 * Header for QMUIPullLayout that shows one animated GIF and swaps in a new pick each time its pull
 * action is triggered. Picks come from a Random seeded with 0, so every instance draws the same
 * sequence, with 0 and 1 mapped to their own drawables and every other value to the third.
 */
package com.game.mail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.collection.SimpleArrayMap
import com.bumptech.glide.Glide
import com.game.mail.R
import com.game.mail.utils.MailUtils
import com.qmuiteam.qmui.widget.pullLayout.QMUIPullLayout
import kotlin.random.Random
import com.qmuiteam.qmui.skin.defaultAttr.IQMUISkinDefaultAttrProvider

/**
 * pullLayout加载动画
 */
class QMUICustomHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), QMUIPullLayout.ActionPullWatcherView, IQMUISkinDefaultAttrProvider {

    companion object {
        /**
         * One empty map with capacity 4, created on first use and shared by all instances, so the
         * header supplies no default skin attributes.
         */
        private val sDefaultSkinAttrsDelegate = lazy {
            val map: SimpleArrayMap<String, Int> = SimpleArrayMap(4)
            return@lazy map
        }
    }

    private val imageView by lazy {
        ImageView(context).apply {
            layoutParams = LayoutParams(MailUtils.dpToPx(60f),
                MailUtils.dpToPx(60f)).apply {
                gravity = Gravity.CENTER
                setMargins(0, MailUtils.dpToPx(10f), 0, MailUtils.dpToPx(10f))
            }
        }
    }

    private val random: Random by lazy {
        Random(0)
    }

    init {
        imageView.let {
            Glide.with(this@QMUICustomHeader).asGif().load(getGitId()).into(it)
            addView(it)
        }
    }

    @DrawableRes
    private fun getGitId(): Int {
        val idn = random.nextInt()
        return when (idn) {
            0 -> R.drawable.img_react_dog
            1 -> R.drawable.img_react_fnar
            else -> R.drawable.img_react_home_design
        }
    }

    override fun getDefaultSkinAttrs(): SimpleArrayMap<String, Int> {
        return sDefaultSkinAttrsDelegate.value
    }

    override fun onPull(pullAction: QMUIPullLayout.PullAction, offset: Int) {

    }

    override fun onActionTriggered() {
        // Loading again replaces the GIF running in the lazily built image view; onActionFinished
        // leaves it in place until the next trigger.
        Glide.with(this).asGif().load(getGitId()).into(imageView)
    }

    override fun onActionFinished() {

    }
}
