package com.game.mail.models.mail.detail

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.game.mail.databinding.FragmentMailDetailBinding
import com.game.mail.models.mail.list.MailListFragment
import com.game.mail.models.niefantuan.NieFanTuanFragment
import com.game.mail.widget.ASeekBar
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * One object implements three callbacks, each casting host to a different type, so only the
 * callback matching the host's type may be invoked.
 */
class DetailCallbacks(private val host: Any) :
    ASeekBar.OnASeekBarListener, OnRefreshListener, ActivityResultCallback<ActivityResult> {
    override fun SeekBarChange(p0: Int) {
        val fragment = host as MailDetailFragment
        val binding = fragment.binding as FragmentMailDetailBinding
        // seek bar step to text zoom percentage
        val zoom = when (p0) {
            0 -> 90
            1 -> 100
            2 -> 110
            3 -> 120
            else -> 100
        }
        binding.p.setTextZoom(zoom)
    }

    override fun onRefresh(layout: RefreshLayout) {
        (host as MailListFragment).refreshList()
    }

    override fun onActivityResult(result: ActivityResult) {
        val fragment = host as NieFanTuanFragment
        // -1 is Activity.RESULT_OK; cancelled or other results leave the page as it is.
        if (result.resultCode == -1) {
            fragment.refreshUi()
        }
    }
}
