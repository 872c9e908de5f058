/*
 * Hides the keyboard and saves the current compose screen as a draft, together with the
 * attachments given at construction. Then it closes the poster.
 */
package com.game.mail.models.poster

import androidx.lifecycle.viewModelScope
import com.game.mail.room.entity.AttachmentEntity
import com.game.mail.utils.KeyboardUtils
import com.game.mail.viewmodel.SaveDraftCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PosterSaveAttachmentsLambda(
    private val poster: PosterActivity,
    private val attachments: List<AttachmentEntity>
) : Function1<List<*>, Unit> {

    override fun invoke(t: List<*>) {
        KeyboardUtils.hideKeyboard(poster)
        (poster.viewModel.apply {
            // buildMail and buildContracts read the screen's current state, so they run
            // before finish().
            val saveDraft = SaveDraftCoroutine(poster.buildMail(),
                this,
                attachments,
                poster.buildContracts(poster.account))
            // The save runs on the IO dispatcher within the view model's scope, off the main
            // thread. finish() is called straight after launching, without waiting for the save.
            viewModelScope.launch(Dispatchers.IO) { saveDraft.invoke() }
        })
        poster.finish()
    }
}
