/*
 * Builds the contact picker's list. The five most recent contacts and all contacts are queried at
 * the same time. Recent contacts go under the language's recently group. Each other contact goes
 * under the uppercased first letter of its pinyin. Both kinds use the lowercased pinyin as the
 * label. The list is then sorted and posted to the view model. chooseContracts runs this on the IO
 * dispatcher inside viewModelScope.
 */
package com.game.mail.models.contract.list

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import app.mail.core.AccountSession
import app.mail.core.AppState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pinyin.PinyinUtils
import java.util.Locale

suspend fun CoroutineScope.chooseContractList(viewModel: ContractListViewModel) {
    // Both async queries start before either is awaited, so they run concurrently.
    val allContractJob = async {
        viewModel.accountDao.getContractsByAccount(AccountSession.savedAccount)
    }
    val mostRecentContactJob = async {
        viewModel.accountDao
            .getRecentContracts(5, AccountSession.savedAccount)
    }
    val mostRecentContacts = mostRecentContactJob.await()
    val list = mutableListOf<ContractListItem>()
    mostRecentContacts.forEach {
        list.add(
            ContractListItem(
                AppState.language.recentlyStr,
                PinyinUtils.toPinyin(it.nickName).lowercase(),
                it
            )
        )
    }
    val allContracts = allContractJob.await()
    allContracts.forEach {
        // Membership uses the entity's equals, so a recent contact is not repeated in a letter
        // group.
        if (!mostRecentContacts.contains(it)) {
            val pinyin = PinyinUtils.toPinyin(it.nickName)
            list.add(
                ContractListItem(
                    pinyin.take(1).uppercase(Locale.ROOT),
                    pinyin.lowercase(),
                    it
                )
            )
        }
    }
    // Within a group, items sort by label. The recently group compares greater than every other
    // group, so it sorts after all letter groups. Other groups sort by string order.
    list.sortWith { o1, o2 ->
        if (o1.group == o2.group) {
            o1.label.compareTo(o2.label)
        } else if (o1.group == AppState.language.recentlyStr) {
            1
        } else if (o2.group == AppState.language.recentlyStr) {
            -1
        } else {
            o1.group.compareTo(o2.group)
        }
    }
    // postValue is used because this runs off the main thread.
    viewModel.contracts.postValue(list)
}

/**
 * Starts loading the contacts to choose from; the list arrives in [ContractListViewModel.contracts].
 */
fun ContractListViewModel.chooseContracts() {
    viewModelScope.launch(Dispatchers.IO) { chooseContractList(this@chooseContracts) }
}
