/*
 * Backs the country picker. The whole list is replaced through updateEntireList, each row is a
 * padded TextView built in code, and a tap looks up the row's current position and passes that
 * country to the selection callback.
 */
package com.game.mail.models.local

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.game.mail.utils.MailUtils
import app.mail.core.isChinese

/**
 * The country list of LocalActivity: one row per country (flag, name, calling code); a tap hands
 * the row's country to [onSelect].
 */
class CountryAdapter(
    val onSelect: (CountryCodeBean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The rows shown now: the whole list, or the filter's matches. */
    val countries = ArrayList<CountryCodeBean>()

    /**
     * Evaluated once, on first bind, so a later language change does not switch the name language
     * for this adapter.
     */
    private val showChineseNames by lazy { isChinese() }

    fun updateEntireList(list: List<CountryCodeBean>) {
        countries.clear()
        countries.addAll(list)
        // Redraws every row with no item animations.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 16 dp converted to pixels, used on all four sides.
        val padding = MailUtils.dpToPx(16f)
        val row = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding, padding, padding)
        }
        // An anonymous holder is enough because binding only uses itemView.
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = countries[position]
        // The chosen zh or en detail supplies the displayed country name.
        val detail = if (showChineseNames) bean.zh else bean.en
        (holder.itemView as TextView).text = "${bean.emoji} ${detail.displayCountry} +${bean.code}"
        holder.itemView.setOnClickListener {
            // The position is read at tap time, not at bind time. getOrNull ignores a row with no
            // position (-1) or one past the list.
            countries.getOrNull(holder.absoluteAdapterPosition)?.let(onSelect)
        }
    }

    override fun getItemCount(): Int = countries.size
}
