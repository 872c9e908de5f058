/*
 * Form for creating a wallet on the chain passed in the arguments. A generated wallet name for
 * that chain is shown as the hint. A toggle switches both password fields between hidden and
 * shown, and every edit of the first field recomputes a strength level from 1 to 3 for the
 * indicator. Submitting is handed to `SwitchActionClickListener`, and the title bar's more button
 * is disabled through `DisableViewAction`.
 */
package com.game.mail.models.wallet

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.ImageView
import com.game.mail.R
import com.game.mail.databinding.FragmentWalletCreateBinding
import com.game.mail.dialog.SwitchActionClickListener
import com.game.mail.utils.MailUtils
import com.game.mail.models.wallet.db.entity.ChainEntity
import com.game.mail.models.wallet.util.WalletUtil
import app.mail.core.AppState

class WalletCreateFragment : WalletBaseFragment<FragmentWalletCreateBinding>() {
    companion object {
        const val defaultFlag = 0
    }

    /**
     * Arguments are read on first access. A missing chain falls back to a default `ChainEntity`,
     * and a missing task name falls back to an empty string.
     */
    val chainLazy by lazy {
        arguments?.getParcelable<ChainEntity>("BUNDLE_CHAIN_NAME") ?: ChainEntity()
    }
    val taskNameLazy by lazy {
        arguments?.getString("BUNDLE_TASK_NAME")?: ""
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_wallet_create
    }

    override fun setupContent() {
        setTitleBar(moreBtnClick =  DisableViewAction)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The name is set as a hint, so the field's text stays as the user typed it.
        viewModel.generateWalletNameLiveData(chainLazy).observe(viewLifecycleOwner){
            binding.a.hint = it
        }
        binding.f.text = AppState.language.weakStr
        binding.e.text = AppState.language.showStr
        // The checks and the start of the creation are SwitchActionClickListener's wallet branch.
        binding.d.setOnClickListener(SwitchActionClickListener(this, 11))
        binding.e.setOnClickListener{
            // The selected state flips on each click, and both fields get the same negated
            // previous state, so they always switch together.
            val isHide = it.isSelected
            val walletPwdView = binding.b
            val confirmPwdView = binding.c
            MailUtils.setPasswordTransformation(walletPwdView, !isHide, PasswordTransformationMethod.getInstance())
            MailUtils.setPasswordTransformation(confirmPwdView, !isHide, PasswordTransformationMethod.getInstance())
            it.isSelected = !isHide
        }
        binding.b.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // A null `Editable` is graded as an empty password.
                val pwd = s?.toString()?:""
                val passwordStrength = WalletUtil.WalletHelper.calculatePasswordStrength(pwd)
                val length = pwd.length
                // 根据密码强度和长度得出强度等级
                val strengthLevel = when {
                    passwordStrength< 2 -> {
                        if (length <= 12) {
                            1
                        } else if (length <= 16) {
                             2
                        } else {
                            3
                        }
                    }
                    else -> {
                        if (length <= 12) {
                            2
                        } else {
                            3
                        }
                    }
                }
               // `f` starts with the weak label set in `onViewCreated`, and the indicator updates
               // it for the new level.
               WalletUtil.WalletHelper.setStrengthIndicator(
                   binding.g,
                    binding.f,
                    strengthLevel
                )
            }
        })
    }


    /**
     * A stateless singleton passed as the title bar's more-button action. It only disables the
     * image view it is given.
     */
    object DisableViewAction:(ImageView)->Unit{
        override fun invoke(imageview: ImageView) {
           imageview.isEnabled = false
        }

    }


}
