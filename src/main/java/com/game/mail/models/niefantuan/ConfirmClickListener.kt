/*
 * Handles the confirm button of a dialog, which is dismissed first. For action 0 it sends a
 * request that sets the friend-switch notify value to 1 and passes the response to
 * NotifyPermissionCallback. Any other action opens the system notification settings.
 */
package com.game.mail.models.niefantuan

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import com.game.mail.net.response.BaseResponse
import com.game.mail.utils.MailUtils
import kotlinx.coroutines.Dispatchers

class ConfirmClickListener(
    private val dialog: AlertDialog,
    private val action: Int,
    private val fragment: NieFanTuanFragment,
    private val showTip: Boolean
) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
        when (action) {
            0 -> {
                val viewModel = fragment.viewModel
                // Each click builds a new liveData. Observing it with the view lifecycle owner
                // starts the request and drops the observer once the fragment's view is destroyed.
                liveData<BaseResponse<*>>(Dispatchers.IO) {
                    with(SwitchNotifyCollector(1, viewModel)) { collect() }
                }.observe(
                    fragment.viewLifecycleOwner,
                    Observer(
                        NotifyPermissionCallback(
                            showTip,
                            fragment
                        )
                    )
                )
            }

            else -> {
                MailUtils.openNotificationSettings(fragment.requireContext())
            }
        }
    }
}
