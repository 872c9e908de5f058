/*
 * Shows a friend list in one RecyclerView made of three stacked adapters: a header with invite,
 * active and selected counts, a paged friend list fed by the view model's flow, and a footer
 * holding a notification setting. The header counts come from a LiveData triple. The header's
 * "remind all" action asks the view model and refreshes the paged list on success. The footer's
 * callback posts a new notification state only when it differs from the stored one, and may then
 * open the system notification settings. Each request shows a loading indicator that its observer
 * dismisses.
 */
package com.game.mail.models.niefantuan.friend

import android.os.Bundle
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import com.game.mail.R
import com.game.mail.databinding.FragmentNieFanTuanFriendBinding
import com.game.mail.dialogfragment.ContentClickListener
import com.game.mail.dialogfragment.DialogClickListener
import com.game.mail.extension.postOnLayout
import com.game.mail.models.niefantuan.NieFanTuanViewModel
import com.game.mail.models.register.fragment.NavigableFragment
import com.game.mail.net.response.BaseResponse
import com.game.mail.utils.MailUtils
import com.game.mail.utils.PreferenceStore
import kotlinx.coroutines.flow.collectLatest
import app.ui.click.ViewClickHandler

class FriendFragment : NavigableFragment<FragmentNieFanTuanFriendBinding>() {

    val viewModel by viewModels<NieFanTuanViewModel>()
    internal val pagingAdapter by lazy { FriendPagingAdapter(RemindClickFunction(this)) }

    /**
     * Header and paging adapters are internal so RemindResponseHandler can lower the header's
     * selected count and redraw one friend row after a single remind succeeds.
     */
    internal val headerAdapter by lazy { FriendInviteAdapter(this::remindAll) }
    private val footerAdapter by lazy { NoticeHeaderAdapter(extraCount, this::switchNotifySetting) }
    /**
     * Falls back to 10 both when the key is missing and when the fragment has no arguments.
     */
    private val extraCount by lazy { arguments?.getInt("BUNDLE_KEY_EXTRA", 10) ?: 10 }

    override fun getLayoutId(): Int {
        return R.layout.fragment_nie_fan_tuan_friend
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.vStatusBar.postOnLayout()
        binding.btnBack.setOnClickListener(ViewClickHandler(this, 5))

        binding.btnMore.setOnClickListener(DialogClickListener(this, 5))

        // Header, friends and footer are drawn in that order, and each adapter counts positions
        // from its own 0, so notifyItemChanged(0) targets that adapter's only row.
        binding.recyclerView.adapter = ConcatAdapter(headerAdapter, pagingAdapter, footerAdapter)

        viewModel.friendCountLiveData.observe(viewLifecycleOwner) {
            // Missing counts fall back to zero
            headerAdapter.apply {
                inviteCount = it?.first ?: 0
                activeCount = it?.second ?: 0
                selectedCount = it?.third ?: 0
                notifyItemChanged(0)
            }
        }

        lifecycleScope.launchWhenCreated {
            // submitData suspends while a PagingData is active, and collectLatest cancels it once
            // a newer PagingData is emitted.
            viewModel.friendFlow.collectLatest {
                pagingAdapter.submitData(it)
            }
        }

        binding.btnInvite.setOnClickListener(ContentClickListener(this, 4))
    }

    private fun remindAll() {
        showLoading(true)
        viewModel.remindAll().observe(viewLifecycleOwner) {
            dismissLoading()
            when (it.error_code) {
                BaseResponse.CODE_SUCCESS -> {
                    pagingAdapter.refresh()
                }
                else -> {
                    BaseResponse.getErrorCodeMessage(it.error_code, it.message)
                }
            }
        }
    }

    private fun switchNotifySetting(newState: Int) {

        // Permission is read before the request, so the check reflects the moment the setting was
        // tapped.
        val notificationEnabled = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        val currentState = PreferenceStore.getInt("NIE_FAN_TUAN_NOTIFY_STATE", 0)

        // Stored 0 with newState 1 posts the change, stored 1 with newState 1 sends nothing and
        // only checks permission, and stored 0 with newState 0 does nothing.
        if (currentState != newState) {
            showLoading(true)
            viewModel.postDataFlow(newState).observe(viewLifecycleOwner) {
                dismissLoading()
                when (it.error_code) {
                    BaseResponse.CODE_SUCCESS -> {
                        PreferenceStore.put("NIE_FAN_TUAN_NOTIFY_STATE", newState)
                        if (!notificationEnabled) {
                            MailUtils.openNotificationSettings(requireContext())
                        }
                    }
                    else -> {
                        BaseResponse.getErrorCodeMessage(it.error_code, it.message)
                    }
                }
                // The footer row is redrawn with payload true after every response, whether it
                // succeeded or failed.
                footerAdapter.notifyItemChanged(0, true)
            }
        } else if (currentState == 1) {
            // 之前通知打开的，点击可能系统设置没有打开权限，这种情况下可以打开一下系统通知设置
            if (!notificationEnabled) {
                MailUtils.openNotificationSettings(requireContext())
            }
        }
    }
}
