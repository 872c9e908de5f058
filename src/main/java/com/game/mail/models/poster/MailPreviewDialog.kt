/*
 * Builds the preview as a vertical layout: a WebView rendering the given HTML, then a header and
 * one TextView per queued mail's subject, in list order. Both values arrive through fields set by
 * newInstance, not through arguments. observeOnce is a one-shot LiveData helper.
 */
package com.game.mail.models.poster

import android.app.Dialog
import android.os.Bundle
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.mail.core.AppState
import com.game.mail.room.entity.MailDetailInfo

/** Hands the LiveData's next value to [onChanged] once, then stops observing. */
fun <T> LiveData<T>.observeOnce(onChanged: (T?) -> Unit) {
    // observeForever has no lifecycle owner, so the observer stays registered until the first
    // value arrives; a LiveData that already holds a value delivers it at once.
    observeForever(object : Observer<T> {
        override fun onChanged(value: T) {
            // Removed before forwarding, so a value set from inside the callback is not delivered
            // to it again.
            removeObserver(this)
            onChanged(value)
        }
    })
}

/**
 * The compose screen's preview: the text being written as it will be read and, below it, the subjects of the mails
 * composed before and still waiting to be sent.
 */
class MailPreviewDialog : DialogFragment() {

    companion object {
        fun newInstance(html: String, composedMails: List<MailDetailInfo>) = MailPreviewDialog().apply {
            this.html = html
            this.composedMails = composedMails
        }
    }

    private var html = ""
    private var composedMails: List<MailDetailInfo> = listOf()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val content = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            // A null base URL gives the page no origin, so relative links and images in the HTML
            // do not resolve.
            addView(WebView(requireContext()).apply { loadDataWithBaseURL(null, html, "text/html", "utf-8", null) })
            if (composedMails.isNotEmpty()) addView(TextView(requireContext()).apply { text = AppState.language.mailWaitSendStr })
            composedMails.forEach { mail -> addView(TextView(requireContext()).apply { text = mail.mailEntity.subject }) }
        }
        return AlertDialog.Builder(requireContext()).setTitle(AppState.language.mailPreviewStr).setView(content).create()
    }
}
