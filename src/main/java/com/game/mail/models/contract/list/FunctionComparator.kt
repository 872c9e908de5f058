/*
 * Adapts a two-argument function to Comparator so that sortedWith can use it.
 */
package com.game.mail.models.contract.list

class FunctionComparator(private val function: (ContractListItem, ContractListItem) -> Int) :
    Comparator<ContractListItem> {
    override fun compare(
        a: ContractListItem,
        b: ContractListItem
    ): Int {
        return function(a, b)
    }
}
