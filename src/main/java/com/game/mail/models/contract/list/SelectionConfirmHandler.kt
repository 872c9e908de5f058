package com.game.mail.models.contract.list

import android.view.View

/**
 * Row-click callback for the contract list. It counts the selected contracts now and shows that
 * count in the title bar each time the language emits.
 */
internal class SelectionConfirmHandler(private val activity: ContractListActivity) :
    (Int, View, ContractListItem) -> Unit {
    override fun invoke(
        position: Int,
        view: View,
        item: ContractListItem
    ) {
        val contracts = activity.contracts
        val selectedList = contracts.filter { it.selected }
        val addressList = ArrayList(selectedList.map { it.contract })
        val size = addressList.size
        activity.viewModel.language.observe(activity, SubtitleUpdater(size, activity))
    }
}
