/*
 * Pull-to-refresh header for SmartRefreshLayout that shows one animated GIF, centred, and picks a
 * new GIF each time a pull begins. The image view is built lazily but is first touched in init,
 * which starts the first GIF load through Glide and adds the view to the layout. getGitId draws
 * from a Random seeded with 0, so every header instance walks the same sequence of picks. Only
 * onStateChanged and onFinish do any work; the other callbacks are empty.
 */
package com.game.mail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.game.mail.R
import com.game.mail.utils.MailUtils
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import kotlin.random.Random
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * 下拉刷新加载动画
 */
class CustomHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), RefreshHeader {

    private val imageView by lazy {
        ImageView(context).apply {
            // A 60dp square plus 10dp margins above and below gives the header a content height of
            // 80dp.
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
        imageView.apply {
            Glide.with(this@CustomHeader).asGif().load(getGitId()).into(this)
            addView(this)
        }
    }

    @DrawableRes
    private fun getGitId(): Int {
        // nextInt() spans the whole Int range, and the value is matched only against 0 and 1;
        // every other number falls to the third drawable.
        val idn = random.nextInt()
        return when (idn) {
            0 -> R.drawable.img_react_dog
            1 -> R.drawable.img_react_fnar
            else -> R.drawable.img_react_home_design
        }
    }

    override fun getView(): View {
        return this
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate
    }

    override fun setPrimaryColors(vararg colors: Int) {

    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {

    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {

    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        when (newState) {
            RefreshState.None, RefreshState.PullDownToRefresh -> {
                if (newState == RefreshState.PullDownToRefresh) {
                    // Reloads with a fresh pick on each new pull; reaching None changes nothing,
                    // so the last GIF stays until the next pull.
                    Glide.with(this).asGif().load(getGitId()).into(imageView)
                }
            }
            else -> {
            }
        }
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {

    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, headerHeight: Int, extendHeight: Int) {

    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        return 200
    }
}
