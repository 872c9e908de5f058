/*
 * Runs the attachment preparation on the IO dispatcher and emits the resulting list once into the
 * given LiveDataScope, so an observer of that liveData builder receives it.
 */
package com.game.mail.models.mail

import android.content.Context

import androidx.lifecycle.LiveDataScope

import com.game.mail.room.entity.AttachmentEntity

import kotlinx.coroutines.Dispatchers

internal class SaveAsAttachmentCoroutine(
    private val data: List<AttachmentEntity>,
    private val viewModel: MailViewModel,
    private val context: Context
) {
    suspend operator fun invoke(liveDataScope: LiveDataScope<List<AttachmentEntity>>) {
        val list = kotlinx.coroutines.withContext(Dispatchers.IO) {
            SaveAsAttachmentInnerCoroutine(data, viewModel, context).invoke()
        }
        liveDataScope.emit(list)
    }
}
