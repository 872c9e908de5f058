/*
 * Reads a row's selected flag as a function value.
 */
package com.game.mail.models.contract.list

object SelectedFlagGetter : (ContractListItem) -> Boolean {
    override fun invoke(item: ContractListItem): Boolean {
        return item.selected
    }
}
