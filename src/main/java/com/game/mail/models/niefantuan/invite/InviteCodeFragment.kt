/*
 * Lets the user submit an invite code and reacts to the server's answer. Submit sends the field's
 * text to AccountViewModel.applyNieFanTuanInviteCode with an InviteCodeResponseHandler as the
 * callback. On success the handler pushes InviteSuccessFragment; on any other code it shows an
 * error under the field. Editing the field hides that error again. The rule and reward links open
 * URLs taken from the current language data through openUrl, and the tip text is rebuilt each time
 * the language LiveData emits.
 */
package com.game.mail.models.niefantuan.invite

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import com.game.mail.R
import com.game.mail.databinding.FragmentNieFanTuanInviteCodeBinding
import com.game.mail.dialog.MultiActionClickListener3
import com.game.mail.dialogfragment.ClickDispatcher
import com.game.mail.dialogfragment.SwitchClickListener2
import com.game.mail.extension.postOnLayout
import com.game.mail.extension.setVisibleOrInvisible
import com.game.mail.models.account.AccountViewModel
import com.game.mail.models.register.fragment.NavigableFragment
import com.game.mail.net.response.BaseResponse
import com.game.mail.utils.KeyboardUtils

class InviteCodeFragment : NavigableFragment<FragmentNieFanTuanInviteCodeBinding>() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * viewModels scopes this AccountViewModel to the fragment, so it survives configuration
     * changes but not the fragment's removal.
     */
    val viewModel by viewModels<AccountViewModel>()

    override fun getLayoutId(): Int = R.layout.fragment_nie_fan_tuan_invite_code

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.vStatusBar.postOnLayout()

        binding.btnSubmit.setOnClickListener {
            // The text is sent exactly as typed, even when empty, and the result arrives through
            // the handler object rather than an observed LiveData.
            viewModel.applyNieFanTuanInviteCode(
                binding.etInviteCode.text.toString(),
                InviteCodeResponseHandler(this)
            )
        }
        binding.ivBack.setOnClickListener { goBack() }
        // The user's own invite code (copy it, rate the app) and the game's communities
        binding.tvMyInviteCode.setOnClickListener(ClickDispatcher(this, 6))
        binding.tvDiscord.text = "Discord"
        binding.tvDiscord.setOnClickListener(MultiActionClickListener3(this, 5))
        binding.tvTelegram.text = "Telegram"
        binding.tvTelegram.setOnClickListener(SwitchClickListener2(this, 6))
        binding.clContainer.setOnClickListener {
            KeyboardUtils.hideKeyboard(requireActivity())
        }
        binding.tvRule.setOnClickListener {
            // If the language data has not loaded yet or has no rule URL, the click does nothing;
            // the reward link below behaves the same way.
            appViewModel.language.value?.inviteCodeFanTuanRuleUrl?.let { openUrl(it) }
        }
        binding.tvReward.setOnClickListener {
            appViewModel.language.value?.inviteCodeFanTuanRewardUrl?.let { openUrl(it) }
        }
        binding.etInviteCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            // Any edit, including clearing the field, hides the error, so a stale server message
            // never stays beside new input.
            override fun afterTextChanged(edit: Editable?) {
                binding.tvError.setVisibleOrInvisible(false)
            }
        })
        // Observing with viewLifecycleOwner stops the updates once the view is destroyed. The tip
        // string is a format pattern, and "100" fills its placeholder.
        appViewModel.language.observe(viewLifecycleOwner) {
            binding.tvTip.text = String.format(
                it.inviteCodeFanTuanTipStr,
                "100"
            )
        }
    }

    /**
     * Builds a VIEW intent and shows a chooser only if some activity can handle it; otherwise
     * nothing happens. Any exception thrown by parsing or starting the intent is caught and
     * ignored.
     */
    fun openUrl(url: String) {
        try {
            val intent: Intent =
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(url)
                )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (intent.resolveActivity(requireContext().packageManager) != null) {
                startActivity(Intent.createChooser(intent, ""))
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Callable object run with the server response; it keeps the fragment so it can clear the
     * loading state and update the fragment's views.
     */
    class InviteCodeResponseHandler(
        private val fragment: InviteCodeFragment
    ) : (BaseResponse<*>) -> Unit {
        override fun invoke(response: BaseResponse<*>) {
            fragment.dismissLoading()
            // Only CODE_SUCCESS leads to the success screen; every other error_code goes to the
            // error branch.
            when (response.error_code) {
                BaseResponse.CODE_SUCCESS -> {
                    fragment.addFragment(
                        InviteSuccessFragment(),
                        "NieFanTuanInviteSuccessFragment"
                    )
                }

                else -> {
                    fragment.binding.tvError.setVisibleOrInvisible(true)
                    // Both the code and the server's own message are passed in, and the text they
                    // produce replaces whatever error was shown before.
                    val message = BaseResponse.getErrorCodeMessage(
                        response.error_code,
                        response.message
                    )
                    fragment.binding.tvError.text = message
                }
            }
        }
    }
}
