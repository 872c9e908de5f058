/*
 * Shows the wallet's mnemonic words read-only so the user can write them down. The words come from
 * the wallet in the fragment arguments. The copy and next buttons use listeners with codes 15 and
 * 13.
 */
package com.game.mail.models.wallet.mnemonics

import android.os.Bundle
import android.view.View
import com.game.mail.R
import app.mail.core.AppState
import com.game.mail.databinding.FragmentWalletMnemonicsBackupBinding
import com.game.mail.dialog.DialogClickListener4
import com.game.mail.models.avatar.ClickHandler
import com.game.mail.models.wallet.WalletBaseFragment
import com.game.mail.models.wallet.db.entity.WalletEntity

internal class MnemonicsBackupFragment : WalletBaseFragment<FragmentWalletMnemonicsBackupBinding>() {
  override fun getLayoutId(): Int =
    R.layout.fragment_wallet_mnemonics_backup

  /**
   * Null when the argument is missing, and then the list below is shown empty.
   */
  val walletEntity by lazy { arguments?.getParcelable<WalletEntity>("BUNDLE_WALLET_ENTITY") }
  val taskName by lazy { arguments?.getString("BUNDLE_TASK_NAME").orEmpty() }

  override fun setupContent() {
    // The back button is disabled when tapped, so it can't be pressed twice.
    setTitleBar(titleText = AppState.language.walletBackupMnemonicsTitleStr, backBtnClick = { it.isEnabled = false })
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    // Read-only mode never fills expectedWords, so the rows only show text.
    MnemonicsAdapter(editable = false).run {
      setWords(walletEntity?.mnemonicList() ?: emptyList())
      binding.recyclerView.adapter = this@run
    }

    binding.copyButton.setOnClickListener(ClickHandler(this, 15))

    binding.nextButton.setOnClickListener(DialogClickListener4(this, 13))
  }
}
