/*
 * Two helpers for the media pickers. getLocalVideos runs a video query on the IO dispatcher inside
 * a liveData block and forwards its single result into the view model's MediatorLiveData
 * videoList. showPermissionDialog builds a two-button dialog that cannot be cancelled and leaves
 * closing it to the caller's callback.
 */
package com.game.mail.models.pick

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.liveData
import app.mail.core.AppState
import com.game.mail.dialog.MailDialogs
import databinding.DialogMessageConfirmBinding
import kotlinx.coroutines.Dispatchers

/**
 * Scans the device's videos off the main thread and posts them, grouped by folder and as one
 * list, to [PickViewModel.videoList]. Each call scans once more.
 */
fun PickViewModel.getLocalVideos(context: Context) {
    val resolver = context.contentResolver
    // A liveData block starts only when it has an active observer, so the scan waits until
    // videoList itself is observed.
    val scan = liveData(Dispatchers.IO) { queryAllVideo(0, 0L, 0, resolver) }
    videoList.addSource(scan) {
        // The source is removed first so each scan delivers once; a later call adds a fresh scan
        // instead of reusing this one.
        videoList.removeSource(scan)
        videoList.value = it
    }
}

/**
 * Tells why the picker needs its media permission: [confirmAction] gets the dialog and true when
 * the user agrees, false when they decline.
 */
fun Activity.showPermissionDialog(
    message: String,
    confirmAction: (AlertDialog, Boolean) -> Unit
): AlertDialog {
    val binding = DialogMessageConfirmBinding.inflate(LayoutInflater.from(this))
    val dialog = AlertDialog.Builder(this).setView(binding.root).create()
    MailDialogs.applyDialogWindow(dialog, Gravity.CENTER)
    // Back and outside taps do nothing, and neither button dismisses the dialog itself, so
    // confirmAction must close it.
    dialog.setCancelable(false)
    binding.dialogTitle.text = message
    binding.cancel.text = AppState.language.cancelStr
    binding.certain.text = AppState.language.certainStr
    // The isShowing check ignores taps that arrive after confirmAction has closed the dialog.
    binding.cancel.setOnClickListener { if (dialog.isShowing) confirmAction(dialog, false) }
    binding.certain.setOnClickListener { if (dialog.isShowing) confirmAction(dialog, true) }
    dialog.show()
    return dialog
}
