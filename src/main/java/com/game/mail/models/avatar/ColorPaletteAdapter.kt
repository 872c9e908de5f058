/*
 * Shows a palette of color ints and checks the row at selectedPosition. Selection can be set from
 * outside with setSelectedColor or by tapping a row. A tap also reports the color through
 * onColorSelected. Each change refreshes both the previous and the new row so the check mark
 * moves.
 */
package com.game.mail.models.avatar

import android.graphics.Color
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import viewholder.createViewHolderFactory
import com.game.mail.databinding.ItemColorBinding
import com.game.mail.extension.setVisibleOrGone
import viewholder.BindingViewHolder

class ColorPaletteAdapter(
    val colors: List<Int>,
    val onColorSelected: (Int) -> Unit
) : RecyclerView.Adapter<BindingViewHolder<ItemColorBinding>>() {
    /**
     * Starts at 0, so the first color shows as checked until setSelectedColor is called. -1 means
     * none.
     */
    var selectedPosition = 0

    /**
     * Null or Color.TRANSPARENT clears the mark. A color missing from colors, or already marked,
     * leaves the state unchanged. Example: colors [red, blue] with 0 marked, then
     * setSelectedColor(blue) sets 1 and refreshes rows 0 and 1.
     */
    fun setSelectedColor(color: Int?) {
        val oldPosition = selectedPosition
        if (color == null || color == Color.TRANSPARENT) {
            selectedPosition = -1
            notifyItemChanged(oldPosition)
            return
        }
        val index = colors.indexOf(color)
        if (index >= 0 && index != selectedPosition) {
            selectedPosition = index
            notifyItemChanged(oldPosition)
            notifyItemChanged(selectedPosition)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ItemColorBinding> =
        parent.createViewHolderFactory(ColorItemInflater).apply {
            // The listener is attached once per holder, so it reads layoutPosition when tapped. A
            // negative position means the holder has no current row and the tap is ignored.
            dataBinding.colorView.setOnClickListener {
                if (layoutPosition < 0) return@setOnClickListener
                val oldPosition = selectedPosition
                selectedPosition = layoutPosition
                notifyItemChanged(oldPosition)
                notifyItemChanged(selectedPosition)
                onColorSelected(colors[selectedPosition])
            }
        }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemColorBinding>, position: Int) {
        with(holder.dataBinding) {
            ivCheck.setVisibleOrGone(position == selectedPosition)
            // Every bind sets both the check state and the color, because recycled holders keep
            // values from earlier rows.
            colorView.setColor(colors[position])
        }
    }

    override fun getItemCount(): Int = colors.size
}
