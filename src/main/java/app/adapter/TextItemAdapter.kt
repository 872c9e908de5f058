/*
 * Shows a list of strings, each in its own text colour, and reports taps with the row position and
 * the ColorText.
 */
package app.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import viewholder.AccountViewHolder
import app.ui.model.ColorText
import com.game.mail.R

class TextItemAdapter(
    val list: List<ColorText>,
    val onItemClick: (Int, ColorText) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AccountViewHolder(R.layout.item_menu_string, parent)

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as AccountViewHolder
        // If the row layout's root is not a TextView, text and colour are skipped, but the click
        // listener is still attached and replaced on every bind.
        val textView = viewHolder.itemView as? TextView
        val item = list[position]
        textView?.text = item.text
        textView?.setTextColor(item.color)
        viewHolder.itemView.setOnClickListener(TextItemClickListener(this, viewHolder, item))
    }

}
