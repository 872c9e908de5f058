/*
 * Offers two fixed choices, IMAP and POP3. Each pushes a LoginFragment whose arguments carry the
 * config this fragment received and a pop flag naming the protocol.
 */
package com.game.mail.models.login

import android.os.Bundle
import android.view.View
import app.mail.core.AccountConfig
import com.game.mail.R
import com.game.mail.databinding.FragmentConfigAccountDialogBinding
import com.game.mail.dialog.DialogClickListener4
import com.game.mail.models.register.fragment.NavigableFragment

/**
 * Manual setup of a mailbox: asks for the incoming protocol, then opens the server form
 * ([LoginFragment]) for it, filled from the "config" argument.
 */
class ConfigAccountFragment : NavigableFragment<FragmentConfigAccountDialogBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_config_account_dialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleBar.setOnBackClickListener(DialogClickListener4(this, 3))
        // The protocol labels are set in code, not taken from the language table.
        binding.tvImap.text = "IMAP"
        binding.tvPop3.text = "POP3"
        // IMAP maps to pop = false, and POP3 to pop = true.
        binding.tvImap.setOnClickListener { openServerForm(false) }
        binding.tvPop3.setOnClickListener { openServerForm(true) }
    }

    private fun openServerForm(pop: Boolean) {
        val fragment = LoginFragment()
        fragment.arguments = Bundle().apply {
            // The config is forwarded as is. If the argument is missing or not an AccountConfig,
            // null is stored under "config".
            putSerializable("config", arguments?.getSerializable("config") as? AccountConfig)
            putBoolean("pop", pop)
        }
        // Added with tag "LoginFragment" through addFragment.
        addFragment(fragment, "LoginFragment")
    }
}
