/*
 * Shows the result of a registration, chosen by an integer "state" argument that is read once and
 * cached. onViewCreated uses the state to pick the image, title, descriptions, button labels and
 * visible views, and it wires the back, confirm, back-text and re-query actions. Every exit uses
 * one of two helpers. Each pops back to a named back-stack entry, or, when that entry is missing,
 * goes back once and adds a new fragment under that name.
 */
package com.game.mail.models.register.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.game.mail.R
import com.game.mail.databinding.FragmentRegisterResultBinding
import com.game.mail.extension.setVisibleOrGone

class RegisterResultFragment : NavigableFragment<FragmentRegisterResultBinding>() {

    /**
     * Lazy, so the arguments are read on the first getState call and then cached. A missing bundle
     * or key gives NO_STATE.
     */
    private val stateLazy = lazy { arguments?.getInt("state", NO_STATE) ?: NO_STATE }

    override fun getLayoutId(): Int {
        return R.layout.fragment_register_result
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.titleBar.setOnBackClickListener {
            if (getState() == STATE_SUCCESS) {
                returnToRegisterBefore()
            } else {
                returnToRegisterVipAccount()
            }

        }
        // Only STATE_SUCCESS gets the success image; every other state shows the fail image.
        binding.ivState.setImageResource(if (getState() == STATE_SUCCESS) R.mipmap.ic_reg_vip_success else R.mipmap.ic_reg_vip_fail)
        binding.tvTitle.text = appViewModel.language.value?.run {
            // Success and any state not listed fall to the else branch, which fills
            // checkRegisterStr's placeholder with "24". With no language loaded, the title is
            // null.
            when (getState()) {
                STATE_LATER -> payLaterTipStr
                STATE_FAIL -> freeMailRegisterFailStr
                else -> String.format(checkRegisterStr, "24")
            }
        }
        // The fail-only views appear only for STATE_FAIL and tvBack only for STATE_LATER. The
        // description and animal image are hidden only for fail, and the button tip only for
        // later.
        binding.tvDesc.setVisibleOrGone(getState() != STATE_FAIL)
        // For success, gameRegisterDesStr is formatted with "24", using an empty string if no
        // language is loaded. Every other state shows payLaterStr.
        binding.tvDesc.text = if (getState() == STATE_SUCCESS) String.format(appViewModel.language.value?.gameRegisterDesStr ?: "", "24") else appViewModel.language.value?.payLaterStr
        binding.tvFailDesc.setVisibleOrGone(getState() == STATE_FAIL)
        binding.tvReQuery.setVisibleOrGone(getState() == STATE_FAIL)
        binding.tvButtonTip.setVisibleOrGone(getState() != STATE_LATER)
        binding.btnConfirm.text = if (getState() == STATE_LATER) appViewModel.language.value?.reUpdateMailStr else appViewModel.language.value?.vipRegisterStr
        binding.tvBack.setVisibleOrGone(getState() == STATE_LATER)
        binding.ivAnimals.setVisibleOrGone(getState() != STATE_FAIL)

        binding.btnConfirm.setOnClickListener {
            returnToRegisterVipAccount()
        }
        binding.tvBack.setOnClickListener {
            if (getState() == STATE_SUCCESS) {
                returnToRegisterBefore()
            } else if (getState() == STATE_FAIL || getState() == STATE_LATER){
                returnToRegisterVipAccount()
            }
        }

        binding.tvReQuery.setOnClickListener {
            goBack()
        }
    }

    fun returnToRegisterVipAccount() {
        val fragmentManager = requireActivity().supportFragmentManager
        // Flag 0 leaves the VIP account entry on top. A false result means no such entry exists,
        // so this screen is dropped and a new RegisterAccountVipFragment is added under that tag.
        val popped = fragmentManager.popBackStackImmediate("RegisterVipAccountFragment", 0)
        if (!popped) {
            goBack()
            addFragment(RegisterAccountVipFragment(), "RegisterVipAccountFragment")
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This fragment is the lifecycle owner, so the callback is active only while the fragment
        // is started and is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // System back sends STATE_LATER and STATE_NO_BIND_PHONE_SUCCESS to the VIP account
                // screen and every other state to RegisterBeforeFragment. This split differs from
                // the title-bar back button, which uses only the success check.
                if (getState() != STATE_LATER && getState() != STATE_NO_BIND_PHONE_SUCCESS) {
                    returnToRegisterBefore()
                } else {
                    returnToRegisterVipAccount()
                }
            }
        })
    }

    fun getState(): Int {
        return stateLazy.value
    }

    fun returnToRegisterBefore() {
        val fragmentManager = requireActivity().supportFragmentManager
        val popped = fragmentManager.popBackStackImmediate("RegisterBeforeFragment", 0)
        if (!popped) {
            goBack()
            addFragment(RegisterBeforeFragment(), "RegisterBeforeFragment")
        }
    }

    companion object{
        const val NO_STATE = 0
        const val STATE_LATER = 0
        const val STATE_SUCCESS = 1
        const val STATE_FAIL = 2
        const val STATE_NO_BIND_PHONE_SUCCESS = 3
    }
}
