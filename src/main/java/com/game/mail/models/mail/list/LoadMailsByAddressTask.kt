/*
 * Cancels the view model's running jobs, then starts fetching mails from the given sender on the
 * IO dispatcher.
 */
package com.game.mail.models.mail.list

import androidx.lifecycle.viewModelScope
import com.game.mail.models.mail.MailByFromAddressFetcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoadMailsByAddressTask(
    private val mailFragment: MailListFragment,
    private val fromAddress: String
) : () -> Unit {
    override fun invoke() {
        val fragment = mailFragment
        val vm = fragment.viewModel
        vm.cancelAllJobs()
        // The new job is kept in readJob, giving the view model a handle on this fetch.
        vm.readJob = vm.viewModelScope.launch(Dispatchers.IO) {
            MailByFromAddressFetcher(vm, fromAddress).run(this)
        }
    }
}
