/*
 * SmartRefreshLayout header that shows a white, indeterminate 32dp spinner, centred, while a pull
 * or refresh is under way. The spinner is created lazily, then tinted and added in init. Its
 * visibility is the only state: onStateChanged drives it, and the other callbacks are empty.
 */
package com.game.mail.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.game.mail.utils.MailUtils
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout

class NieFanTuanHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), RefreshHeader {

    private val rotateLoading by lazy {
        ProgressBar(context).apply {
            layoutParams = LayoutParams(MailUtils.dpToPx(32f),
                MailUtils.dpToPx(32f)).apply {
                gravity = Gravity.CENTER
            }
        }
    }

    init {
        rotateLoading.indeterminateTintList = ColorStateList.valueOf(Color.WHITE)
        addView(rotateLoading)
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

    /**
     * Hidden at None and shown from the start of a pull through refreshing. Every other state
     * keeps the visibility last set, so a new header shows the spinner until it first sees None.
     */
    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        when (newState) {
            RefreshState.None -> rotateLoading.visibility = View.GONE
            RefreshState.PullDownToRefresh -> rotateLoading.visibility = View.VISIBLE
            RefreshState.Refreshing -> rotateLoading.visibility = View.VISIBLE
            else -> { }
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

    /**
     * SmartRefreshLayout takes this as the delay, in milliseconds, before it closes the header
     * after a refresh ends; the success flag is not read.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        return 200
    }
}
