/*
 * On click, looks the mail up on the IO dispatcher inside a liveData builder. Once the result is
 * emitted, it is passed to MainActivity.MailDetailOpener, observed with the activity's lifecycle.
 */
package com.game.mail.models.mail

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import kotlinx.coroutines.Dispatchers

/**
 * The check link of a failed send: loads the mail [mailId] and opens it in the editor. Without an
 * id nothing opens.
 */
class SendCheckClickListener(private val mailId: Long?, private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val id = mailId ?: return
        // Each click builds a new LiveData and observer, tied to the activity so they stop when it
        // is destroyed.
        liveData(Dispatchers.IO) { MailByIdLiveDataFetcher(activity.mailViewModel, id).run(this) }
            .observe(activity, Observer(MainActivity.MailDetailOpener(activity)))
    }
}
