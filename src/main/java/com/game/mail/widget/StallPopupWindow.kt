package com.game.mail.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import com.game.mail.R

/**
 * Popup that holds a price seek bar. It is only set up through getInstance.
 */
class StallPopupWindow : PopupWindow() {

    companion object {
        /**
         * Inflates the stall_price layout, gives its seek bar the listener and the starting stall,
         * then sizes the popup to its content.
         */
        fun getInstance(context: Context, stall: Int,onClickListener: ASeekBar.OnASeekBarListener): StallPopupWindow {
            val popupWindow = StallPopupWindow()
            val contentView = LayoutInflater.from(context).inflate(R.layout.stall_price, null)
            // The !! means a layout without seek_bar fails here with an exception.
            val seekBar = contentView.findViewById<ASeekBar>(R.id.seek_bar)!!
            seekBar.setOnASeekBarListener(onClickListener)
            seekBar.setStall(stall)
            popupWindow.contentView = contentView
            popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
            popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
            popupWindow.isOutsideTouchable = true
            // A transparent background. With outside touch and focus enabled, a tap outside the
            // popup or a back press closes it.
            popupWindow.setBackgroundDrawable(ColorDrawable(0))
            popupWindow.isTouchable = true
            popupWindow.isFocusable = true
            return popupWindow
        }
    }
}
