/*
 * A selectable contact chip that pairs a ColorHeaderView avatar with a label. Toggling the checked
 * state swaps between a highlighted and a neutral rounded background and recolours the label.
 * Nothing here toggles on tap, so a parent must call setChecked or toggle.
 */
package com.game.mail.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import com.game.mail.R

class ContactItemView : FrameLayout, Checkable {

    private val contactText: TextView
    private val headerView:ColorHeaderView

    private var checked: Boolean = false
    /**
     * Reads through to the address last passed to the avatar's setData.
     */
    val address get() = headerView.address
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        inflate(context,R.layout.item_contact_view,this)
        headerView = findViewById(R.id.contactImage)!!
        contactText = findViewById(R.id.contactText)!!
        setBackgroundResource(R.drawable.shape_12_f5f5f5)
    }

    /**
     * Work happens only on a change. Checked uses the highlighted background with white text;
     * unchecked goes back to the neutral background with grey text.
     */
    override fun setChecked(checked: Boolean) {
        if (this.checked != checked) {
            this.checked = checked
            setBackgroundResource(
                if(checked) {
                    R.drawable.shape_12_007aff
                }else {
                    R.drawable.shape_12_f5f5f5
                }
            )

            val color = if(checked) {
                Color.WHITE
            }else {
                Color.parseColor("#888888")
            }
            contactText.setTextColor(color)
        }
    }

    override fun toggle() {
        setChecked(!checked)
    }

    override fun isChecked(): Boolean {
        return checked
    }

    fun setData(
        text:String,
        nickName: String,
        address: String,
        @ColorInt color: Int? = null,
        image:String? = ""
    ){
        // No mailAccount is forwarded, so only a match with the current account can override the
        // given colour or image. The avatar text size is reset to 12sp on each call.
        headerView.setData(nickName,address,color,image)
        headerView.setTextSize(12f)
        contactText.text = text
    }
}
