package com.game.mail.models.mail

import com.game.mail.extension.setVisibleOrGone
import com.game.mail.utils.MainHandler
import com.game.mail.viewmodel.MailListState
import event.MailUpdateEvent
import bus.EventBus

internal class SendStateObserver(private val activity: MainActivity) : Function1<MailListState, Unit> {
    override fun invoke(state: MailListState) {
        if (state == MailListState.Loading) {
            activity.binding.llSendState.setVisibleOrGone(true)
            // Codes 0, 1 and 2 match Loading, Success and Error here; only Error passes a message.
            activity.updateSendState(0, null)

            val database = activity.database.value as Runnable
            MainHandler.handler.removeCallbacks(database)
        } else if (state == MailListState.Success) {
            activity.binding.llSendState.setVisibleOrGone(true)
            activity.updateSendState(1, null)

            val database = activity.database.value as Runnable
            // Runs one second after success unless a later Loading removes it first.
            MainHandler.handler.postDelayed(database, 1000)

            //send success, update send folder
            EventBus.get("UpdateFromPoster").post(MailUpdateEvent("refresh_send"))


        } else if (state is MailListState.Error) {
            // Unlike the draft row, this row stays visible on failure to show the message.
            activity.binding.llSendState.setVisibleOrGone(true)
            activity.updateSendState(2, state.message)
        }
    }
}
