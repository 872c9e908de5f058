/*
 * Inflates the ItemChooseContractBinding row layout as a function value, which ContractListAdapter
 * passes to createViewHolderFactory when it builds each holder.
 */
package com.game.mail.models.contract.list

import android.view.LayoutInflater
import android.view.ViewGroup
import com.game.mail.databinding.ItemChooseContractBinding

object ContractItemInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemChooseContractBinding {
    override fun invoke(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): ItemChooseContractBinding = ItemChooseContractBinding.inflate(
        layoutInflater,
        container,
        attachToRoot
    )
}
