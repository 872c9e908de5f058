package com.game.mail.models.account.detail

import android.database.sqlite.SQLiteDatabase
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.accessibility.AccessibilityViewCommand
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import h2.w_2

/**
 * One callback object serves several interfaces. Each method casts the target to the type it
 * needs, so the target must match the method actually called.
 */
class ResultRefresher(private val target: Any) :
    ActivityResultCallback<ActivityResult>, w_2.a_2<SQLiteDatabase, Any?>, AccessibilityViewCommand {

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean = BottomSheetDragHandleView.a(
        target as BottomSheetDragHandleView, view, arguments
    )

    /**
     * Runs observeData again after the launched screen returns.
     */
    override fun onActivityResult(result: ActivityResult) {
        (target as AccountDetailActivity).observeData()
    }

    override fun apply(database: SQLiteDatabase): Any? {
        val store = target as w_2
        // Deletes every row of log_event_dropped, then stores the value of store.b.a() as
        // last_metrics_upload_ms.
        database.compileStatement("DELETE FROM log_event_dropped").execute()
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.b.a()).execute()
        return null
    }
}
