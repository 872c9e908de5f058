/*
 * Shows the confirmation after an invite code is accepted. The system back press, the back arrow
 * and the Done button all finish the whole hosting activity instead of returning to the code form.
 * The start-game link hands its click to a separate listener.
 */
package com.game.mail.models.niefantuan.invite

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.game.mail.R
import com.game.mail.databinding.FragmentNieFanTuanInviteSuccessBinding
import com.game.mail.dialogfragment.DialogClickListener2
import com.game.mail.extension.postOnLayout
import com.game.mail.models.register.fragment.NavigableFragment

class InviteSuccessFragment : NavigableFragment<FragmentNieFanTuanInviteSuccessBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun getLayoutId(): Int = R.layout.fragment_nie_fan_tuan_invite_success


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With the fragment as lifecycle owner, the callback is active only while this fragment is
        // started and is removed when the fragment is destroyed; passing true enables it at once.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                requireActivity().finish()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.vStatusBar.postOnLayout()
        // Finishing the activity here matches the system back handling, so the submitted code form
        // is never shown again.
        binding.ivBack.setOnClickListener { requireActivity().finish() }
        binding.btnDone.setOnClickListener {
            requireActivity().finish()
        }
        // on to the game the code was entered for
        binding.tvStartGame.setOnClickListener(DialogClickListener2(this, 4))
    }
}
