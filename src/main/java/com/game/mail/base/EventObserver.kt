/*
 * Routes LiveData values from event channels to the screen passed as any, choosing the handling by
 * type: 0 checks versions in a BaseActivity, 1 prunes attachments in AttachmentPreviewActivity, 2
 * uploads an FCM token from TaskBottomActivity, and any other number dispatches a mail update in
 * MailListFragment. The screen's class must match the type, or a ClassCastException is thrown.
 */
package com.game.mail.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import com.game.mail.models.attachment.preview.AttachmentPreviewActivity
import com.game.mail.models.empty.TaskBottomActivity
import com.game.mail.models.mail.list.MailEventDispatcher
import com.game.mail.models.mail.list.MailListFragment
import com.game.mail.models.upgrade.UpgradeDialog
import com.game.mail.room.entity.AttachmentEntity
import com.game.mail.utils.MailUtils
import com.game.mail.utils.PreferenceStore
import com.game.mail.utils.UiUtils
import event.CheckVersionEventMessage
import event.MailUpdateEvent
import event.FcmTokenEvent

class EventObserver(private val any: Any, val type: Int) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (type) {
            0 -> (any as BaseActivity).apply {
                value as CheckVersionEventMessage
                // Ignored unless the activity is resumed, so only the foreground screen shows the
                // upgrade dialog.
                if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                    val bean = value.androidVersionBean
                    // A negative compareVersions result for the server version against the fixed
                    // app string opens the upgrade dialog; the same test on min_version sets its
                    // second flag.
                    if (MailUtils.compareVersions(bean.version, "1.2.3") < 0) {
                        UpgradeDialog.showUpgradeDialog(
                            this,
                            MailUtils.compareVersions(bean.min_version, "1.2.3") < 0,
                            bean.version,
                            bean.tip,
                            bean.url
                        )
                    }
                    // The blacklist is saved whenever the activity is resumed, whether or not an
                    // upgrade is offered.
                    PreferenceStore
                        .put("BLACK_LIST", MailUtils.toJson2(bean.blacklist), false)
                    val langVersion = bean.lang_version
                    val storedLangVersion = PreferenceStore.getInstance().getString("LANGUAGE_VERSION", "")
                    if (MailUtils.compareVersions(langVersion, storedLangVersion) < 0) {
                        viewModel.updateLanguage(bean.lang_url, bean.lang_version)
                    }
                }
            }
            1 -> (any as AttachmentPreviewActivity).apply {
                val delLiveData = value as List<Long>
                dismissLoading()
                UiUtils.logDebug("delLiveData:$delLiveData")
                // An empty list leaves the preview alone; otherwise attachments whose mailId is
                // listed are dropped, and the screen finishes if none remain.
                if (delLiveData.isNotEmpty()){
                    val mutableList = mutableListOf<AttachmentEntity>()
                    attachments.forEach {
                        if (!delLiveData.contains(it.mailId)) mutableList.add(it)
                    }
                    if (mutableList.isEmpty()) finish() else {
                        attachments.clear()
                        attachments.addAll(mutableList)
                        binding.recyclerView.adapter?.notifyDataSetChanged()
                    }
                }
            }
            2 -> (any as TaskBottomActivity).apply {
                viewModel.uploadFcmToken((value as FcmTokenEvent).fcmToken)
            }
            else -> (any as MailListFragment).apply {
                UiUtils.runOnMainThread(MailEventDispatcher(value as MailUpdateEvent, this))
            }
        }
    }
}
