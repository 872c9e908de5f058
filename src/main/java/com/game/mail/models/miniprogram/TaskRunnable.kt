/*
 * Runnable whose behaviour depends on kind. With kind 0, the target is cast to MiniProgramActivity
 * and step counting is started. With any other value, the target is cast to LoadingDialog and
 * showLoading(false) is called. A target of the wrong type makes the cast throw
 * ClassCastException.
 */
package com.game.mail.models.miniprogram

import android.Manifest
import android.os.Build
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.game.mail.viewmodel.loadStepCount
import loading.LoadingDialog

class TaskRunnable(
    private val target: Any,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                target as MiniProgramActivity
                val configViewModel = target.viewModel
                // Step count updates are forwarded to the page through JsCallbackInvoker while the
                // activity's lifecycle allows it.
                configViewModel.stepCount.observe(target, Observer(JsCallbackInvoker(target)))
                // From Android Q onward, ACTIVITY_RECOGNITION is a runtime permission, so the
                // launcher requests it, while older versions start counting directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    target.permissionLauncher.launch(Manifest.permission.ACTIVITY_RECOGNITION)
                } else {
                    configViewModel.startGetStepCount(target.applicationContext)
                    configViewModel.viewModelScope.launch(Dispatchers.IO) {
                        configViewModel.loadStepCount()
                    }
                }
            }

            else -> {
                target as LoadingDialog
                target.showLoading(false)
            }
        }
    }
}
