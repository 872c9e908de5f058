/*
 * View model holding the contract list as LiveData, starting from an empty list so the first value
 * observers see is not null.
 */
package com.game.mail.models.contract.list;

import androidx.lifecycle.MutableLiveData;

import com.game.mail.viewmodel.BaseViewModel;

import java.util.List;

import java.util.Collections;

public final class ContractListViewModel extends BaseViewModel {
    public final MutableLiveData<List<ContractListItem>> contracts;

    public ContractListViewModel() {
        super();
        this.contracts = new MutableLiveData<List<ContractListItem>>(Collections.emptyList());
    }
}
