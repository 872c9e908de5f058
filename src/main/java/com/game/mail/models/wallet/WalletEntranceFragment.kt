/*
 * Shows the wallet entry page: the terms agreement line, the create and import buttons, and a next
 * button whose enabled state follows the agreement toggle. Next starts WalletActivity for a result
 * and names this class in BUNDLE_TASK_CLASS. A RESULT_OK return makes the view model load the
 * current wallet again. The agreement text links to the terms page in WebActivity.
 */
package com.game.mail.models.wallet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import com.game.mail.R
import com.game.mail.databinding.FragmentWalletEntranceBinding
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.models.upgrade.ContextClickableSpan
import com.game.mail.models.web.WebActivity
import com.game.mail.utils.SpannableTextBuilder
import app.mail.core.AppState

class WalletEntranceFragment : WalletBaseFragment<FragmentWalletEntranceBinding>() {
    override fun setupContent() {
        // The back arrow is disabled and the close button is hidden on this entry page.
        setTitleBar(
            titleText = "GameWallet",
            backBtnClick = DisableViewAction,
            closeBtnClick = HideViewAction
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_wallet_entrance
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            // Tapping the agreement text opens the terms of service page
            SpannableTextBuilder(textView13)
                .append(AppState.language.walletAgreeTipStr)
                .append(AppState.language.walletAgreeStr)
                .setMovementMethodIfNeed()
                .apply { clickSpan = ContextClickableSpan(requireContext()) { _, _ ->
                    val productIntro = "https://vip.provider.example/termofservice.html"
                    startActivity(WebActivity.IntentFactory.createIntent(requireContext(), productIntro, ""))
                } }
                .create()

            vbAgree.setOnClickListener {
                clickAgree()
            }
            // create and import start on this page (the dispatchers' WalletEntranceFragment branches)
            tvCreate.text = AppState.language.walletCreateStr
            // Create and import clicks are handled by shared listener objects, each given this
            // fragment and an int code.
            tvCreate.setOnClickListener(com.game.mail.dialogfragment.DialogClickListener(this@WalletEntranceFragment, 10))
            tvImport.text = AppState.language.walletImportStr
            tvImport.setOnClickListener(com.game.mail.dialogfragment.ContentClickListener(this@WalletEntranceFragment, 11))

            tvNext.setOnClickListener {
                requireContext().apply {
                    // beforeImportWallet is declared later in the class, but property initialisers
                    // run at construction, so it is registered well before any click can reach
                    // this line.
                    beforeImportWallet.launch(Intent(this, WalletActivity::class.java).apply {
                        putExtra(
                            BUNDLE_TASK_CLASS,
                            WalletEntranceFragment::class.java
                        )
                    })
                }
            }
        }
    }

    /**
     * Passed as closeBtnClick to hide the close icon.
     */
    private object HideViewAction : Function1<ImageView, Unit> {
        override fun invoke(p1: ImageView) {
            p1.setVisibleOrGone(false)
        }
    }

    /**
     * Passed as backBtnClick; the back icon stays visible but is disabled, so it does not respond
     * to taps.
     */
    private object DisableViewAction : Function1<ImageView, Unit> {
        override fun invoke(p1: ImageView) {
            p1.isEnabled = false
        }
    }

    /**
     * Started from the next button; once the started wallet task ends with RESULT_OK
     * (WalletActivity.resultExit) the current wallet is loaded again.
     */
    private val beforeImportWallet =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) viewModel.initCurrentWallet()
        }

    /**
     * Toggles the agreement to the terms; the next button works only while it is agreed.
     */
    fun clickAgree() {
        // Selection flips on each tap: the first tap selects the toggle and enables next, and a
        // second tap disables it again.
        binding.vbAgree.isSelected = !binding.vbAgree.isSelected
        binding.tvNext.isEnabled = binding.vbAgree.isSelected
    }

    /**
     * BUNDLE_TASK_CLASS is the extra that tvNext fills with this class when it starts
     * WalletActivity.
     */
    companion object {
        /** Intent extra naming the page class that started a wallet task. */
        const val BUNDLE_TASK_CLASS = "BUNDLE_TASK_CLASS"
    }
}
