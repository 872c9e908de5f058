/*
 * Sets up a login screen from an optional AppFlavor passed under the "type" argument. Two text
 * watchers share one companion helper, so an edit to either input recomputes whether view c is
 * enabled from both inputs together. The flavor decides whether label a shows a company name. Its
 * AccountConfig, or a default one, goes to the click listeners on c and b.
 */
package com.game.mail.models.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import com.game.mail.R
import com.game.mail.dialog.ActionClickListener
import com.game.mail.databinding.FragmentLoginMailBinding
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.models.account.AccountViewModel
import com.game.mail.models.attachment.list.mail.MailListClickListener
import com.game.mail.models.contract.list.ClickListener
import com.game.mail.models.register.fragment.NavigableFragment
import com.game.mail.utils.MailUtils.disablePasswordMask
import com.game.mail.utils.MailUtils.setPasswordVisibility
import app.mail.core.AccountConfig
import app.mail.core.AppFlavor

class LoginMailFragment : NavigableFragment<FragmentLoginMailBinding>() {

    /**
     * The safe cast gives null instead of throwing when the argument is missing or of another
     * type, and the lazy delegate reads arguments only on first use.
     */
    private val mailType: AppFlavor? by lazy {
        arguments?.getSerializable("type") as? AppFlavor
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_login_mail
    }

    val viewModel: AccountViewModel by viewModels()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.g.setOnBackClickListener(ActionClickListener(this, 5))
        binding.e.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateLoginButton(this@LoginMailFragment)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        disablePasswordMask(binding.d)
        binding.d.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateLoginButton(this@LoginMailFragment)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        setPasswordVisibility(binding.e, false)
        binding.f.setOnCheckedChangeListener(PasswordVisibilityListener(this))

        // Featured mail types show no company label
        if (mailType in AppFlavor.featuredEmail) {
            binding.a.text = ""
            binding.a.setVisibleOrGone(false)
        } else {
            binding.a.text = mailType?.company
            // A null flavor or an empty company hides the label, because the comparison with true
            // fails in both cases.
            binding.a.setVisibleOrGone(mailType?.company?.isNotEmpty() == true)
        }
        // Falls back to a default AccountConfig so both listeners always receive a non-null
        // config.
        val emailConfig = mailType?.toConfig() ?: AccountConfig()

        binding.c.setOnClickListener(ClickListener(2, this, emailConfig))

        binding.b.setOnClickListener(MailListClickListener(2, this, emailConfig))

    }

    companion object {
        /**
         * Only d has its spaces stripped, so d holding "  " keeps c disabled while e holding " "
         * counts as filled; a null text on either side also disables c.
         */
        private  fun updateLoginButton(fragment: LoginMailFragment) {
            fragment.binding.c.isEnabled = (fragment.binding.d.text?.toString()
                ?.replace(" ", "")?.isNotEmpty() ?: false) && (fragment.binding.e.text?.toString()
                ?.isNotEmpty() ?: false)
        }
    }
}
