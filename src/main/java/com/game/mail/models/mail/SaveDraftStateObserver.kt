package com.game.mail.models.mail

import com.game.mail.extension.setVisibleOrGone
import com.game.mail.utils.MainHandler
import com.game.mail.viewmodel.MailListState
import event.MailUpdateEvent
import bus.EventBus

internal class SaveDraftStateObserver(private val activity: MainActivity) : Function1<MailListState, Unit> {
    override fun invoke(state: MailListState) {
        if (state == MailListState.Loading) {
            activity.binding.llSaveDraftState.setVisibleOrGone(true)
            activity.binding.ivSaveDraftState.setVisibleOrGone(false)
            activity.binding.pbSaveDraftState.setVisibleOrGone(true)
            activity.binding.tvSaveDraftState.text = activity.viewModel.language.value?.draftSavingStr

            // Cancels a helper run still pending from an earlier Success, so it cannot fire while
            // this save is in progress.
            val helper = activity.helper.value as Runnable
            MainHandler.handler.removeCallbacks(helper)
        } else if (state == MailListState.Success) {
            activity.binding.llSaveDraftState.setVisibleOrGone(true)
            activity.binding.ivSaveDraftState.setVisibleOrGone(true)
            activity.binding.pbSaveDraftState.setVisibleOrGone(false)
            activity.binding.tvSaveDraftState.text = activity.viewModel.language.value?.draftSaveSuccessStr
            val helper = activity.helper.value as Runnable
            // The helper runs one second after success, unless a new Loading removes it first.
            MainHandler.handler.postDelayed(helper, 1000)

            //save draft success, update draft folder
            EventBus.get("UpdateFromPoster").post(MailUpdateEvent("refresh_draft"))
        } else if (state is MailListState.Error) {
            // On failure the whole row is hidden and no error text is shown.
            activity.binding.llSaveDraftState.setVisibleOrGone(false)
        }
    }
}
