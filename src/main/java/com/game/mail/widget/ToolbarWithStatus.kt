/*
 * Toolbar with a status-bar strip, back icon, title and subtitle, inflated from
 * toolbar_with_status. XML attributes set the strip colour, the back icon variant and optional
 * texts. The setters change the title and wire the back button later.
 */
package com.game.mail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.game.mail.R
import com.game.mail.extension.postOnLayout
import com.game.mail.extension.setVisibleOrGone

class ToolbarWithStatus : LinearLayout {

    /**
     * Every constructor chains to the three-argument one, so init runs once per view.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context,attrs: AttributeSet?)
            : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int)
            : super(context, attrs, defStyle){
        init(context, attrs)
    }

    /**
     * These lookups run on first use. That happens in init, after the layout is inflated, so the
     * views exist by then.
     */
    private val statusBar by lazy { findViewById<View>(R.id.status_bar) }

    private val titleText by lazy { findViewById<TextView>(R.id.title_text) }

    val backIcon by lazy { findViewById<ImageView>(R.id.back_icon) }

    val subTitleText by lazy { findViewById<TextView>(R.id.sub_title_text) }

    val toolbarGroup by lazy { findViewById<ConstraintLayout>(R.id.toolbar_group) }

    fun init(context: Context, attrs: AttributeSet?) {
        View.inflate(context, R.layout.toolbar_with_status, this)

        statusBar?.apply {
            postOnLayout()
        }

        // A view built in code has no attributes, so the layout's own defaults stay in place.
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.ToolbarWithStatus).run {
                // Index 3 is the strip colour, defaulting to 0, which is transparent. Index 0
                // picks the icon: 0 gives ic_back and any other value gives ic_back_black.
                statusBar?.setBackgroundColor(getColor(3, 0))
                backIcon?.setImageResource(if(getInt(0, 0) == 0 )R.drawable.ic_back else R.drawable.ic_back_black)
                val title = getString(2) ?: ""
                // An empty title only keeps the layout's visibility. Here a text can show the view
                // but never hide it.
                if (title.isNotEmpty()) {
                    titleText?.text = title
                    titleText?.visibility = View.VISIBLE
                }
                val subTitle = getString(1) ?: ""
                if (subTitle.isNotEmpty()) {
                    subTitleText?.text = subTitle
                    subTitleText?.visibility = View.VISIBLE
                }
                recycle()
            }
        }
    }

    fun setOnBackClickListener(listener: OnClickListener){
        backIcon?.setOnClickListener(listener)
    }
    fun setTitle(title: String){
        titleText?.text = title
        // Unlike init, an empty title hides the view here.
        titleText?.setVisibleOrGone(title.isNotEmpty())
    }

    fun setTitleColor(@ColorInt color: Int){
        titleText?.setTextColor(color)
    }

}
