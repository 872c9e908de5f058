/*
 * Shows an endlessly spinning icon while the wallet selected in the shared view model is added on
 * the IO dispatcher. After a true result, it either pops back to the wallet flow, when a task name
 * was passed in the arguments, or opens the home screen. The animation starts in onViewCreated and
 * is cleared in onDestroyView.
 */
package com.game.mail.models.wallet

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.lifecycle.liveData
import com.game.mail.R
import com.game.mail.databinding.FragmentWalletCreateLoadingBinding
import kotlinx.coroutines.Dispatchers

/**
 * 钱包创建等待
 */
class WalletCreateLoadingFragment : WalletBaseFragment<FragmentWalletCreateLoadingBinding>() {
    /**
     * A missing argument yields an empty string, which sends a successful creation to the home
     * screen.
     */
    private val taskName: String by lazy {
        arguments?.getString("BUNDLE_TASK_NAME") ?: ""
    }
    private val loadingAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(requireContext(), R.anim.loading_animation).apply {
            // The animation repeats until onDestroyView clears it.
            repeatCount = Animation.INFINITE
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_wallet_create_loading

    override fun setupContent() {
        // The back handler only disables the title bar's left image instead of navigating away.
        setTitleBar(backBtnClick = { leftImage ->
            leftImage.isEnabled = false
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.loadingIcon.startAnimation(loadingAnimation)
        // Every non-null emission starts a fresh liveData block, so a re-emitted entity runs
        // addWallet again.
        viewModel.selectedWalletEntity.observe(viewLifecycleOwner) { selectedEntity ->
            selectedEntity?.let { walletEntity ->
                liveData(Dispatchers.IO) {
                    addWallet(viewModel, walletEntity)
                }.observe(viewLifecycleOwner) {
                    // A false result leaves the loading screen showing, with no navigation.
                    if (it) {
                        if (taskName.isNotEmpty()) {
                            popWalletFragment()
                        } else {
                            showHomeFragment()
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        binding.loadingIcon.clearAnimation()
        super.onDestroyView()
    }
}
