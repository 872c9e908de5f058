/*
 * Checks that the user can rebuild the mnemonic by tapping shuffled word chips. A chip tap places
 * its word in the first empty slot of the input list. The input list colours each slot against the
 * original order and toggles the error label. When a slot is edited, the onWordEdited callback
 * releases the matching chip. VerifyCompletionCallback then leaves this screen, going back if a
 * task name was passed and otherwise to the home screen.
 */
package com.game.mail.models.wallet.mnemonics

import android.os.Bundle
import android.view.View
import com.game.mail.R
import app.mail.core.AppState
import com.game.mail.databinding.FragmentWalletMnemonicsVerifyBinding
import com.game.mail.extension.setVisibleOrInvisible
import com.game.mail.models.account.setting.MultiActionClickListener
import com.game.mail.models.wallet.WalletBaseFragment
import com.game.mail.models.wallet.db.entity.WalletEntity

internal class MnemonicsVerifyFragment : WalletBaseFragment<FragmentWalletMnemonicsVerifyBinding>() {
  override fun getLayoutId(): Int =
    R.layout.fragment_wallet_mnemonics_verify

  val walletEntity by lazy { arguments?.getParcelable<WalletEntity>("BUNDLE_WALLET_ENTITY") }
  val taskName by lazy { arguments?.getString("BUNDLE_TASK_NAME").orEmpty() }
  val originalMnemonics by lazy { walletEntity?.mnemonicList() ?: emptyList() }
  /**
   * The list is shuffled once, when the adapter is first used; the originals keep their order.
   */
  val wordAdapter by lazy {
    WordChipAdapter(
      originalMnemonics.toMutableList().also { it.shuffle() },
      OriginalMnemonicsClickHandler(this),
      MismatchCheck(this)
    )
  }

  val inputAdapter by lazy { MnemonicsAdapter(editable = true) }

  override fun setupContent() {
    setTitleBar(titleText = AppState.language.walletBackupMnemonicsTitleStr, backBtnClick = { it.isEnabled = false })
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    inputAdapter.apply {
      // The expected words must be in place before the blank slots are set, because binding
      // compares each slot against them.
      expectedWords.clear()
      expectedWords.addAll(originalMnemonics)
      notifyDataSetChanged()

      // Makes one empty slot for each original word, so the slot count always equals the mnemonic
      // length.
      setWords(originalMnemonics.map { "" })

      onWordEdited = { index, word ->
        wordAdapter.selectedWords.find { it == word }?.let { k ->
          if (wordAdapter.selectedWords.remove(k)) {
            wordAdapter.notifyItemChanged(wordAdapter.words.indexOf(k))
          }
        }

        binding.tvError.setVisibleOrInvisible(inputAdapter.hasMismatch())
      }
    }

    binding.inputRecyclerView.adapter = inputAdapter

    binding.wordsRecyclerView.adapter = wordAdapter

    binding.confirmButton.setOnClickListener(MultiActionClickListener(this, 7))
  }

  internal class VerifyCompletionCallback(private val fragment: MnemonicsVerifyFragment) : (Boolean) -> Unit {
    /**
     * The flag is not used; the route depends only on whether a task name was passed.
     */
    override fun invoke(isAvailable: Boolean) {
      if (fragment.taskName.isNotEmpty()) {
        fragment.popWalletFragment()
      } else {
        fragment.showHomeFragment()
      }
    }
  }
}
