/*
 * Lets the user pick a voice from a fixed default row placed above a list of
 * AccountSession.defaultNames, with a check on only one of them at a time. The default row starts
 * checked. The adapter's item callback hides that check, and tapping the default row runs
 * VoiceItemClickListener type 0, which clears the list selection and shows the default check
 * again.
 */
package com.game.mail.models.notification.voice

import android.os.Bundle
import androidx.core.content.ContextCompat
import app.ui.click.ViewClickHandler
import com.game.mail.R
import com.game.mail.base.BaseBindingActivity
import com.game.mail.databinding.ActivityVoiceManagerBinding
import com.game.mail.extension.setVisibleOrGone
import app.mail.core.AccountSession

class VoiceManagerActivity : BaseBindingActivity<ActivityVoiceManagerBinding>() {
    override fun getLayoutId() = R.layout.activity_voice_manager

    override fun initViews(savedInstanceState: Bundle?) {
        binding.titleBar.setOnBackClickListener(ViewClickHandler(this, 6))
        // The label is null while the language value is unset.
        binding.layoutDefault.tvName.text = viewModel.language.value?.wuStr
        binding.layoutDefault.tvName.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this@VoiceManagerActivity, R.drawable.mine_ic_user_ok), null, null, null)

        binding.layoutDefault.ivCheck.setVisibleOrGone(true)
        val adapter = VoiceAdapter(AccountSession.defaultNames) { _, _, _ ->
            binding.layoutDefault.ivCheck.setVisibleOrGone(false)
        }
        binding.layoutDefault.root.setOnClickListener(VoiceItemClickListener(0, adapter, this))
        binding.rvVoice.setAdapter(adapter)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
