/*
 * Extension functions on AttachmentViewModel that each launch one query task in viewModelScope on
 * Dispatchers.IO. Clearing the view model therefore cancels any query still running.
 */
package com.game.mail.models.attachment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/*
 * The attachment screens' queries, each run off the main thread: attachments are posted to
 * attachmentsLiveData, mails with attachments to mailDetailsLiveData2.
 */

/** Attachments whose extension is one of [extensions]. */
fun AttachmentViewModel.filterByType(extensions: List<String>) {
    // toMutableList hands the task its own copy, so later changes to the caller's list do not
    // reach a running query.
    viewModelScope.launch(Dispatchers.IO) { FilterByTypeTask(this@filterByType, extensions.toMutableList()).execute() }
}

/** Attachments whose extension is one of [extensions], in the mails of the contact [contractId]. */
fun AttachmentViewModel.filterByTypeAndContractId(contractId: Long, extensions: List<String>) {
    viewModelScope.launch(Dispatchers.IO) {
        FilterByTypeAndContractIdTask(this@filterByTypeAndContractId, contractId, extensions.toMutableList()).execute()
    }
}

/** Every mail that has attachments. */
fun AttachmentViewModel.loadHaveAttachmentMails() {
    viewModelScope.launch(Dispatchers.IO) { HaveAttachmentMailTask(this@loadHaveAttachmentMails).execute() }
}

/** The mails of the contact [contractId]. */
fun AttachmentViewModel.filterMailByContract(contractId: Long) {
    // Each call starts an independent coroutine, so two quick calls can run together and post
    // their results in either order.
    viewModelScope.launch(Dispatchers.IO) { FilterMailByContractTask(this@filterMailByContract, contractId).execute() }
}
