/*
 * Builds the provider list from the AppFlavor values not in featuredEmail and shows each enum name
 * with underscores as spaces, so FOO_MAIL reads "FOO MAIL". The manual row is appended last. Any
 * selection pushes a LoginMailFragment carrying the chosen type.
 */
package com.game.mail.models.login

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.mail.core.AppFlavor
import app.mail.core.AppState
import com.game.mail.R
import com.game.mail.databinding.FragmentAddAccountBinding
import com.game.mail.models.avatar.ClickHandler
import com.game.mail.models.register.fragment.NavigableFragment

/**
 * First screen of adding a third-party mailbox: the providers with server presets, then "another
 * account" set up by hand. A choice opens the address-and-password form for it.
 */
class AddAccountFragment : NavigableFragment<FragmentAddAccountBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_add_account

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleBar.setTitle(AppState.language.addAccountStr)
        binding.titleBar.setOnBackClickListener(ClickHandler(this, 2))
        // The own domain's accounts come through registration, so only other providers are listed.
        val logos = AppFlavor.values().filter { it !in AppFlavor.featuredEmail }
            .map { AccountLogoAdapter.AccountLogo(it, it.name.replace('_', ' ')) } +
            AccountLogoAdapter.AccountLogo(null, AppState.language.addOtherAccountStr)
        binding.rvMailType.layoutManager = LinearLayoutManager(requireContext())
        // ::openLogin is the adapter's selection callback, so every row, including the null-type
        // row, goes through openLogin.
        binding.rvMailType.adapter = AccountLogoAdapter(logos, ::openLogin)
    }

    /**
     * Opens the login form with the type's presets; without a type the form starts empty.
     */
    private fun openLogin(type: AppFlavor?) {
        val fragment = LoginMailFragment()
        // putSerializable accepts null, so the manual row still writes the "type" key, with a null
        // value.
        fragment.arguments = Bundle().apply { putSerializable("type", type) }
        // Added with tag "LoginMailFragment" through NavigableFragment's addFragment.
        addFragment(fragment, "LoginMailFragment")
    }
}
