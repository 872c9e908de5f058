package com.game.mail.models.contract.list

/**
 * Returns item.selected, so it can serve as a filter predicate for selected rows.
 */
object SelectedFlagGetter : (ContractGroupBean) -> Boolean {
    override fun invoke(item: ContractGroupBean): Boolean {
        return item.selected
    }
}
