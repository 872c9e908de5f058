/*
 * Handles two kinds of event through one observer, chosen by kind. For kind 0, when no language is
 * saved, it reads the system's first locale and switches the activity's view model to that
 * language on an IO coroutine. For any other kind, it refreshes the fragment's account header if
 * the avatar event's address matches the current account. It then loads contact data for that
 * address and passes it to ContractUpdateHandler.
 */
package com.game.mail.models.mail

import android.content.res.Resources
import android.os.Build

import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import app.mail.core.AccountSession
import app.mail.core.getSavedLanguage
import event.AvatarEvent
import event.LocalLanguageEvent
import com.game.mail.models.mail.list.ContractUpdateHandler
import com.game.mail.models.mail.list.MailListFragment
import com.game.mail.viewmodel.localChangeLanguage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Kind 0 expects a MainActivity and a LocalLanguageEvent; any other kind expects a MailListFragment
 * and an AvatarEvent. Other types throw ClassCastException.
 */
class DispatchingObserver(
    private val target: Any,
    private val kind: Int,
) : androidx.lifecycle.Observer<Any> {
    override fun onChanged(o: Any) {
        when (kind) {
            0 -> {
                val activity = target as MainActivity
                o as LocalLanguageEvent
                // Only when getSavedLanguage returns empty, so a language the user already chose
                // is kept.
                if (getSavedLanguage().isEmpty()) {
                    // From API 24 (N) the configuration holds a locale list; older releases expose
                    // only the single, deprecated locale field.
                    val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Resources.getSystem().configuration.locales.get(0)
                    } else {
                        Resources.getSystem().configuration.locale
                    }
                    val viewModel = activity.viewModel
                    val langCode = locale.language
                    val language = langCode
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.localChangeLanguage(language)
                    }
                }
                Unit
            }

            else -> {
                val fragment = target as MailListFragment
                val event = o as AvatarEvent
                if (event.mailAddress == AccountSession.getCurrentAccount().accountEntity.account) {
                    fragment.bindAccountHeader(AccountSession.getCurrentAccount())
                }
                val accountName = event.mailAddress
                // A null or empty address skips the lookup, but the header check above has already
                // run.
                if (!accountName.isNullOrEmpty()) {
                    val viewModel = fragment.viewModel
                    // The liveData builder starts the IO lookup once it is observed, and observing
                    // with viewLifecycleOwner ends the observation when the fragment's view is
                    // destroyed.
                    val liveData = liveData(Dispatchers.IO) {
                        viewModel.getContractByMailAddress(this, accountName)
                    }
                    liveData.observe(fragment.viewLifecycleOwner, ContractUpdateHandler(fragment))
                }
                Unit
            }
        }
    }
}
