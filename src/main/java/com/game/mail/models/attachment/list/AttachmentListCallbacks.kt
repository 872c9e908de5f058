/*
 * Routes three kinds of UI callback through one class that holds an untyped target and casts it to
 * a different type in each callback. Item clicks treat the target as an AttachmentListFragment and
 * open a preview of the tapped attachment. Pull-to-refresh treats it as a NieFanTuanFragment and
 * refreshes it. An activity result treats it as a PickImageActivity. Each callback works only when
 * the target is its matching type; otherwise the cast throws ClassCastException.
 */
package com.game.mail.models.attachment.list

import android.app.Activity
import android.os.Build
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.game.mail.models.attachment.preview.AttachmentPreviewActivity
import com.game.mail.models.niefantuan.NieFanTuanFragment
import com.game.mail.models.pick.image.PickImageActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.ui.model.AttachmentData
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class AttachmentListCallbacks(val target: Any) : OnItemClickListener, OnRefreshListener,
    ActivityResultCallback<ActivityResult> {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val fragment = target as AttachmentListFragment
        // 只有附件条目（类型 2）可以打开预览
        (adapter.data[position] as? AttachmentData)?.takeIf {
            it.itemType == 2
        }?.let { item ->
            val imageFileEntries = adapter.data.filterIsInstance<AttachmentData>()
                .filter { it.itemType == 2 }
                .map { it.attachmentEntity }
            // indexOf matches by equals and returns the first hit, so equal entities would open at
            // the earlier one.
            val index = imageFileEntries.indexOf(item.attachmentEntity)

            fragment.startActivity(
                AttachmentPreviewActivity.IntentBuilder.createIntent(
                    fragment.requireContext(), ArrayList(imageFileEntries), index
                )
            )
        }
    }

    override fun onRefresh(layout: RefreshLayout) {
        (target as NieFanTuanFragment).refreshUi()
    }

    override fun onActivityResult(result: ActivityResult) {
        val activity = target as PickImageActivity
        // On success the picker finishes with its output Uri. Any other result on Android 10 and
        // above removes that Uri's entry through the ContentResolver.
        if (result.resultCode == Activity.RESULT_OK) {
            activity.finishWithResult(activity.outputUri)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                activity.contentResolver.delete(activity.outputUri, null, null)
            } catch (e: Exception) {
                // 删除失败时忽略
            }
        }
    }

}
