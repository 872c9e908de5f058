package com.game.mail.models.mail.detail

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.game.mail.databinding.FragmentMailDetailBinding
import com.game.mail.models.mail.list.MailListFragment
import com.game.mail.models.niefantuan.NieFanTuanFragment
import com.game.mail.widget.ASeekBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * One object implements four callbacks, each casting host to a different type, so only the
 * callback matching the host's type may be invoked.
 */
class DetailCallbacks(private val host: Any) :
    ASeekBar.OnSeekBarChangeListener, s7.f_2, ActivityResultCallback<ActivityResult>, i2.b_2.a_2<Any?> {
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
        binding.webContent.setTextZoom(zoom)
    }

    override fun b(layout: SmartRefreshLayout) {
        (host as MailListFragment).refreshMailList()
    }

    override fun onActivityResult(result: ActivityResult) {
        val fragment = host as NieFanTuanFragment
        // -1 is Activity.RESULT_OK; cancelled or other results leave the page as it is.
        if (result.resultCode == -1) {
            fragment.reload()
        }
    }

    override fun execute(): Any? {
        val owner = host as g2.p_2
        for (context in owner.b.s()) {
            owner.c.a(context, 1)
        }
        return null
    }
}
