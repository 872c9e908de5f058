/*
 * Sectioned RecyclerView adapter that buckets mails into one group per received day, newest day
 * first, each group holding its newest mail first. Sorting and removal work directly on the groups
 * list and then call refresh to rebuild the sections. removeMail is the exception: it patches one
 * section's count and animates a single removal. The listeners read selectionLocked to ignore long
 * presses while selection mode is on.
 */
package com.game.mail.models.mail.list

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.mail.adapter.SectionedMailAdapter
import app.ui.model.MailGroup
import app.ui.model.TimedText
import com.game.mail.room.entity.MailDetailInfo
import com.game.mail.utils.FileUtils
import com.game.mail.utils.MailUtils
import swipe.SwipeViewHolder
import java.util.Calendar

class MailListAdapter(
    val context: Context,
    val onItemClick: ItemClickHandler,
    val onItemLongClick: ItemLongClickHandler
) : SectionedMailAdapter<RecyclerView.ViewHolder>() {

    /**
     * True while selection mode is on; enableSelection sets it.
     */
    var selectionLocked = false
    /**
     * Created once and then changed in place; it is never replaced.
     */
    val groups by lazy(ListSupplier.FACTORY)

    val headerBinder by lazy(CustomHeaderActionFactory(this))
    val loadingBinder by lazy(DeleteActionFactory(this))

    /**
     * View type 1 gets a swipe holder with headerBinder and loadingBinder, and type 2 gets one
     * with loadingBinder only. Any other type gets a plain MailViewHolder with no swipe actions.
     */
    override fun wrapViewHolder(viewType: Int, v: View): RecyclerView.ViewHolder {
        var holder: SwipeViewHolder? = null
        when (viewType) {
            1 -> {
                val h = SwipeViewHolder(v)
                h.addAction(headerBinder)
                holder = h
            }

            2 -> {
                holder = SwipeViewHolder(v)
            }
        }

        return holder?.apply { addAction(loadingBinder) } ?: MailViewHolder(v)
    }

    /**
     * Mails are added to the existing groups, which are not cleared first, so calling this again
     * with the same mails lists them twice.
     */
    fun groupByDate(data: List<MailDetailInfo>) {
        val calendar = Calendar.getInstance()
        for (detailInfo in data) {
            calendar.timeInMillis = detailInfo.mailEntity.receivedDate
            // After truncation, timeInMillis is the day's start, and this value is the key that
            // decides which group a mail joins.
            MailUtils.truncateToDay(calendar)
            val findGroup = groups.firstOrNull { it.header.time == calendar.timeInMillis }
            if (findGroup == null) {
                val date = MailUtils.formatCalendarMonth(calendar)
                val mailGroup = MailGroup(TimedText(date, calendar.timeInMillis))
                mailGroup.items.add(detailInfo)
                groups.add(mailGroup)
            } else {
                findGroup.items.add(detailInfo)
            }
        }
        for (group in groups) {
            val currentData = group.items
            if (currentData.size > 1) {
                // Both comparators swap their arguments, so sorting is descending. For example,
                // receivedDate 200 sorts before 100, because compare(100, 200) returns
                // compareValues(200, 100), which is positive.
                currentData.sortWith(MailDateComparator())
            }
        }
        if (groups.size > 1) {
            groups.sortWith(GroupDateComparator())
        }
        refresh()
    }

    /**
     * Removes one item without a full refresh. The section's count is lowered by hand so the
     * sections stay in step with groups, and a group left empty remains in place.
     */
    fun removeMail(section: Int, child: Int) {
        groups[section].items.removeAt(child)
        val globalPosition = getGlobalPosition(section, child)
        if (globalPosition >= 0) {
            val sectionInfo = sections[section]
            sectionInfo.count--
            notifyItemRemoved(globalPosition)
        }
    }

    /**
     * Because the function is inline, the predicate's body is copied into the caller.
     */
    inline fun removeMatching(isRemove: (MailDetailInfo) -> Boolean): ArrayList<MailDetailInfo> {
        val removed = ArrayList<MailDetailInfo>()
        for (group in groups) {
            val items = group.items
            val iterator = items.iterator()
            // Removing through the iterator avoids a ConcurrentModificationException while looping
            // over the items.
            while (iterator.hasNext()) {
                val element = iterator.next()
                if (isRemove(element)) {
                    iterator.remove()
                    removed.add(element)
                }
            }
        }
        // Going backwards means removing a group does not shift the indices still to be visited.
        for (index in groups.lastIndex downTo 0) {
            val group = groups[index]
            if (group.items.isEmpty()) {
                groups.removeAt(index)
            }
        }
        refresh()
        // The removed mails are returned in group order, then item order.
        return removed
    }


    // Caller: MailListFragment.setEditMode.
    /** Enters ([enabled]) or leaves selection mode; the rows are drawn again with or without checkboxes. */
    fun enableSelection(enabled: Boolean) {
        // While this is true, ItemLongClickListener ignores long presses.
        selectionLocked = enabled
        refresh()
    }

    class GroupDateComparator : Comparator<MailGroup> {
        override fun compare(o1: MailGroup, o2: MailGroup): Int {
            val lhs = o2.header.time
            val rhs = o1.header.time
            return compareValues(lhs, rhs)
        }
    }

    class MailDateComparator : Comparator<MailDetailInfo> {
        override fun compare(o1: MailDetailInfo, o2: MailDetailInfo): Int {
            val lhs = o2.mailEntity.receivedDate
            val rhs = o1.mailEntity.receivedDate
            return compareValues(lhs, rhs)
        }
    }
}
