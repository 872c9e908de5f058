/*
 * When an attachment on the compose screen is chosen, shows a list dialog titled with its file
 * name. It offers delete (in red), preview and cancel, labelled in the poster's current language,
 * or blank when no language is loaded. PosterAttachmentPreviewLambda handles the chosen row.
 */
package com.game.mail.models.poster

import android.graphics.Color
import com.game.mail.dialog.MailDialogs
import com.game.mail.room.entity.AttachmentEntity
import app.ui.model.ColorText

class PosterAttachmentActionLambda(
    private val poster: PosterActivity
) : Function2<Int, AttachmentEntity, Unit> {

    override fun invoke(int: Int, attachment: AttachmentEntity) {
        MailDialogs.showListDialog(poster, attachment.fileName, arrayOf(ColorText(poster.viewModel.language.value?.deleteStr
            ?: "",
            color = Color.parseColor("#EE5050")),
            ColorText(poster.viewModel.language.value?.previewStr ?: ""),
            ColorText(poster.viewModel.language.value?.cancelStr ?: "")).toList(),
            PosterAttachmentPreviewLambda(poster, attachment))
    }
}
