/*
 * An image view acting as a two-state toggle. Each click flips the checked state, shows the
 * checked or unchecked drawable, and informs the StrikeToggleListener. Both drawables and the
 * initial state can come from XML attributes. When checked, state_checked is added to the drawable
 * state.
 */
package com.game.mail.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import com.game.mail.R
import editor.StrikeToggleListener

class CheckedImageView : AppCompatImageView, Checkable {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    private var checked: Boolean = false

    private var checkedListener: StrikeToggleListener? = null

    private var checkedDrawable: Drawable? = null
    private var uncheckedDrawable: Drawable? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        DEFAULT_FLAG
    )

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {

        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.CheckedImageView)
            // Assigned directly rather than through setChecked, so no listener fires during
            // construction. It is set before the drawables so that each setter below sees the
            // final state.
            checked = ta.getBoolean(R.styleable.CheckedImageView_image_checked, false)
            setImageCheckedDrawable(ta.getDrawable(R.styleable.CheckedImageView_image_checked_drawable))
            setImageUncheckedDrawable(ta.getDrawable(R.styleable.CheckedImageView_image_unchecked_drawable))

            ta.recycle()
        }

        // Runs whether or not attrs was given. With no attributes it sets a null image.
        updateDrawable()

        // Toggling depends on this click listener, so a later setOnClickListener call replaces it
        // and stops taps from toggling.
        setOnClickListener {
            toggle()
        }
    }

    /**
     * 切换图片，Checked、Unchecked
     */
    fun updateDrawable() {
        val resDrawable = (if (isChecked) checkedDrawable else uncheckedDrawable)
        setImageDrawable(resDrawable)
    }

    override fun isChecked(): Boolean = checked

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserves one extra slot so state_checked can be merged into the returned array.
        val states = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            val state = intArrayOf(android.R.attr.state_checked)
            mergeDrawableStates(states, state)
        }
        return states
    }

    override fun setChecked(value: Boolean) {
        if (checked != value) {
            checked = value
            updateDrawable()
            // The listener runs only on a real change, after the shown image has already been
            // swapped.
            checkedListener?.onCheckedChanged(checked)
        }
    }

    /**
     * 设置Checked时的显示图
     * @param drawable 图Checked时的显示图
     */
    fun setImageCheckedDrawable(drawable: Drawable?) {
        // Refreshes the image only when this drawable is the one currently shown.
        checkedDrawable = drawable
        if (isChecked) {
            updateDrawable()
        }
    }

    /**
     * 设置Unchecked时的显示图
     * @param drawable 图Unchecked时的显示图
     */
    fun setImageUncheckedDrawable(drawable: Drawable?) {
        uncheckedDrawable = drawable
        if (!isChecked) {
            updateDrawable()
        }
    }

    fun setOnCheckedChangeListener(listener: StrikeToggleListener?) {
        this@CheckedImageView.checkedListener = listener
    }

    override fun toggle() {
        setChecked(!isChecked)
    }
}
