/*
 * Fragment whose only set-up is showing the online tip text from the app view model's current
 * language.
 */
package com.game.mail.models.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.game.mail.base.BaseViewBindingFragment
import com.game.mail.databinding.FragmentWalletNftBinding

class WalletNftFragment : BaseViewBindingFragment<FragmentWalletNftBinding>() {
    override fun getBindingInflater(): (
        LayoutInflater, ViewGroup?, Boolean) -> FragmentWalletNftBinding = FragmentWalletNftBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // While no language value is loaded, the tip is set to null, so the text view shows
        // nothing.
        binding.tvTip.text = appViewModel.language.value?.applicationOnlineTipStr
    }
}
