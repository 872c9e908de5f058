/*
 * Collects a mail account's address, user name, password, receive and send servers, ports and
 * secure-connection toggles from input fields. The fields start from an optional AccountConfig in
 * the fragment arguments and from a POP or IMAP choice. Each field's callback writes into a
 * fragment property, and login() later builds a new AccountConfig for the view model from those
 * properties and the port fields. The view model's answer string goes to LoginResultObserver,
 * where an empty string means success.
 */
package com.game.mail.models.login

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.game.mail.R
import com.game.mail.base.BaseBindingFragment
import com.game.mail.databinding.FragmentConfigBinding
import com.game.mail.dialogfragment.DialogClickListener
import com.game.mail.models.account.AccountViewModel
import com.game.mail.models.empty.TaskBottomActivity
import com.game.mail.utils.UiUtils
import com.game.mail.utils.MailUtils.disablePasswordMask
import com.game.mail.utils.KeyboardUtils
import app.mail.core.AccountConfig
import app.mail.core.AppState

class LoginFragment : BaseBindingFragment<FragmentConfigBinding>() {

    override fun getLayoutId() = R.layout.fragment_config

    /**
     * Defaults to POP when there are no arguments or no "pop" entry; false selects the IMAP hints
     * and protocol.
     */
    private val popFlag: Boolean by lazy { arguments?.getBoolean("pop", true) ?: true }

    private val configArg: AccountConfig? by lazy {
        arguments?.getSerializable("config") as? AccountConfig
    }

    // account info
    var address = ""

    val accountViewModel: AccountViewModel by viewModels()

    var password = ""
    var userName = ""

    var smtpSecureConnection = true
    var server2 = ""

    var secureConnection = true
    var server = ""

    val isPop: Boolean
        get() = popFlag

    val config: AccountConfig?
        get() = configArg

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.mailAddressInput.setCallBack(text = config?.account ?: "") { address = it.replace(" ", "") }
        disablePasswordMask(binding.mailAddressInput.getEdittext())

        binding.userNameInput.setCallBack { userName = it }

        binding.passwordInput.setCallBack("", config?.password ?: "") { password = it }

        val serverHint = if (isPop) "pop.xxx.com" else "imap.xxx.com"
        // The prefilled receive server is the config's popHost or imapHost, matching the protocol,
        // or empty when there is no config.
        val serverText = (if (isPop) config?.popHost else config?.imapHost) ?: ""

        binding.receiveServerInput.setCallBack(serverHint, serverText) { server = it }

        val portHint = if (isPop) "995" else "993"
        binding.receivePortInput.setCallBack(text = portHint) {}

        binding.xLineLeft.setOnCheckedChangeListener { _, isChecked ->
            secureConnection = isChecked
            // Switching the receive toggle resets the port field to the standard port for the
            // protocol and mode: POP uses 995 when secure and 110 when plain, and IMAP uses 993
            // when secure and 143 when plain.
            val portHint = if (isPop) {
                if (isChecked) "995" else "110"
            } else {
                if (isChecked) "993" else "143"
            }
            binding.receivePortInput.setCallBack(text = portHint) {}
        }

        binding.sendServerInput.setCallBack(text = config?.smtpHost ?: "") { server2 = it }

        binding.sendPortInput.setCallBack {}

        binding.xLineRight.setOnCheckedChangeListener { _, isChecked ->
            smtpSecureConnection = isChecked
        }

        binding.loginButton.setOnClickListener {
            // The click goes on only when the typed password equals the config's; with no config,
            // the null never equals a String, so the toast always shows.
            if(config?.password != password) {
                UiUtils.showToast(AppState.language.emailNotMatchedStr)
                return@setOnClickListener
            }

            DialogClickListener(this, 3).onClick(it)
        }

        KeyboardUtils.registerListener(requireActivity()) { height ->

        }
    }

    private fun login() {
        // Both port fields must hold a plain integer; else the click ends here, as DialogClickListener's does.
        if (binding.sendPortInput.getInput().toIntOrNull() == null || binding.receivePortInput.getInput().toIntOrNull() == null) return
        showLoading()
        val config = AccountConfig()
        config.account = address
        config.parentAccount = userName

        // The receive server and port feed both the POP and IMAP fields, so the same values are
        // stored whichever protocol is chosen.
        config.protocol = if (isPop) "POP" else  "IMAP"
        config.imapHost = server
        config.smtpHost = server2
        config.popHost = server
        config.imapPort = binding.receivePortInput.getInput().toInt()
        config.smtpPort = binding.sendPortInput.getInput().toInt()
        config.popPort = binding.receivePortInput.getInput().toInt()
        // TLS is always on; the receive toggle only decides STARTTLS.
        config.useTls = true
        config.useStartTls = secureConnection
        config.userId = userName
        config.password = password
        config.userName = userName.ifEmpty { address }

        // The observer is tied to the view lifecycle, so it stops receiving results once the view
        // is destroyed.
        accountViewModel.register(config).observe(viewLifecycleOwner, LoginResultObserver(this))
    }

    private class LoginResultObserver(private val fragment: LoginFragment) : Observer<String> {

        override fun onChanged(result: String) {
            fragment.dismissLoading()
            // An empty result is the success signal: the toast shows, this activity finishes and
            // TaskBottomActivity starts. Any other text is shown as the error toast.
            if (result.isEmpty()) {
                UiUtils.showToast(AppState.language.loginSuccessTipStr)
                fragment.requireActivity().finish()
                fragment.startActivity(TaskBottomActivity.createIntent(fragment.requireContext()))
            } else {
                UiUtils.showToast(result)
            }
        }
    }

    /** Hands each value the LiveData emits to [function]. */
    class FunctionDelegateObserver<T>(private val function: (T) -> Unit) : Observer<T> {
        override fun onChanged(value: T) {
            function(value)
        }
    }

    /** A mailbox sign-in's answer ("" or the error text), shown as LoginResultObserver shows it. */
    class LoginResultCallback(private val fragment: LoginFragment) : (Any?) -> Unit {
        /**
         * The result must be a String; a null or any other type throws here before the observer
         * runs.
         */
        override fun invoke(result: Any?) {
            LoginResultObserver(fragment).onChanged(result as String)
        }
    }
}
