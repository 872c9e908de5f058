/*
 * On a StarContractEvent, starts a coroutine in the list view model's viewModelScope that runs
 * starContractLambda through launchCoroutine. The coroutine ends when the view model is cleared.
 */
package com.game.mail.models.im.list

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.game.mail.models.im.starContractLambda
import com.game.mail.viewmodel.launchCoroutine
import event.StarContractEvent
import kotlinx.coroutines.launch

class ViewModelLaunchObserver (val owner: ImListFragment): Observer<Any?> {
    override fun onChanged(event: Any?) {
        val value = event as StarContractEvent
        val host = owner
        val viewModel = host.viewModel
        viewModel.viewModelScope.launch { launchCoroutine(viewModel) { viewModel.starContractLambda() } }
    }
}
