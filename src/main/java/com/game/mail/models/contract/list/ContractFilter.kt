/*
 * Filters the activity's contracts for the adapter. performFiltering takes a snapshot of
 * activity.contracts and keeps only the rows whose nickname or address contains the query, then
 * sorts them. publishResults puts the result into adapter.items in place of the current rows.
 */
package com.game.mail.models.contract.list

import android.widget.Filter
import app.mail.core.AppState

class ContractFilter(private val activity: ContractListActivity) : Filter() {

    // Sorts by group, then by label; the "recently" group goes last.
    private object RecentLastComparator : (ContractListItem, ContractListItem) -> Int {
        override fun invoke(
            a: ContractListItem,
            b: ContractListItem
        ): Int {
            val language = AppState.language
            // For example, in the group order "B", recently, "A", the order becomes "A", "B",
            // recently.
            return if (a.group == b.group) {
                a.label.compareTo(b.label)
            } else if (a.group == language.recentlyStr) {
                1
            } else if (b.group == language.recentlyStr) {
                -1
            } else {
                a.group.compareTo(b.group)
            }
        }
    }

    override fun performFiltering(sequence: CharSequence?): FilterResults {
        val results = FilterResults()
        // A null or empty query skips matching and returns every contract in stored order,
        // unsorted.
        val isQuery = sequence.isNullOrEmpty().not()
        // The copy is taken under the same lock as activity.contracts, so changes made during
        // matching do not affect this pass.
        val contracts = synchronized(activity.contracts) { activity.contracts.toList() }
        val list = if (isQuery && contracts.isNotEmpty()) {
            // Both sides are lowercased, so the match ignores case; "AnN" matches a nickname of
            // "joanne".
            val query = sequence.toString().lowercase()
            val list = ArrayList<ContractListItem>()
            contracts.forEach {
                val realMatches =
                    it.contract.nickName.lowercase().contains(query) ||
                        it.contract.mailAddress.lowercase().contains(query)
                if (realMatches) {
                    list += it
                }
            }
            list.sortedWith(FunctionComparator(RecentLastComparator::invoke))
                .also { results.count = it.size }
        } else {
            results.count = contracts.size
            contracts
        }
        results.values = list
        return results
    }

    override fun publishResults(sequence: CharSequence?, results: FilterResults?) {
        val adapter = activity.adapter
        // A missing or mistyped result clears the list instead of throwing.
        val list = (results?.values as? List<ContractListItem>) ?: emptyList()
        adapter.items.clear()
        adapter.items.addAll(list)
        adapter.notifyDataSetChanged()
    }
}
