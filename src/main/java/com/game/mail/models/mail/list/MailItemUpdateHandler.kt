/*
 * Finds the changed mail by id across the adapter's date groups, swaps in the new entity and
 * redraws that row only. The pair's second value is not used.
 */
package com.game.mail.models.mail.list

import com.game.mail.room.entity.MailEntity

/**
 * A mail changed in the view model (content loaded, read or star flag set): its row takes the new
 * entity and is redrawn. Mails not in the list are ignored.
 */
class MailItemUpdateHandler(private val fragment: MailListFragment) : (Pair<MailEntity, Any?>) -> Unit {
    override fun invoke(update: Pair<MailEntity, Any?>) {
        val entity = update.first
        val adapter = fragment.adapter
        // Searches every group in order, and the first match ends the search.
        adapter.groups.forEachIndexed { section, group ->
            val child = group.items.indexOfFirst { it.mailEntity.mailId == entity.mailId }
            if (child >= 0) {
                group.items[child].mailEntity = entity
                // Section and child index become the flat adapter position. A negative result
                // skips the redraw, but the entity is still replaced.
                val position = adapter.getGlobalPosition(section, child)
                if (position >= 0) adapter.notifyItemChanged(position)
                // Returns from invoke, which also stops forEachIndexed.
                return
            }
        }
    }
}
