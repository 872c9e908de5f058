/*
 * Serves two unrelated listener roles, and the owner's type depends on the role. As a SwitchButton
 * listener with kind 1, owner is an AccountSettingActivity that toggles the account's safe switch.
 * With any other kind, owner is a LoginFragment that records the SMTP secure-connection choice. As
 * a purchases-query listener, owner must be a GooglePayManager, and each returned purchase is
 * passed to handlePurchase.
 */
package com.game.mail.googlepay

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.game.mail.dialog.MailDialogs
import com.game.mail.models.account.setting.AccountSettingActivity
import com.game.mail.models.login.LoginFragment
import com.game.mail.widget.SwitchButton
import app.mail.core.AccountSession
import app.mail.core.AppState

class GooglePayCallback(val owner: Any, val kind: Int) : SwitchButton.CheckedChangeListener,
    PurchasesResponseListener {

    override fun onCheckedChanged(button: SwitchButton, n: Boolean) {
        when {
            // Kind values other than 1, such as 0, only store the switch state on the login
            // fragment.
            kind != 1 -> {
                val loginFragment = owner as LoginFragment
                loginFragment.smtpSecureConnection = n
            }
            else -> {
                val activity = owner as AccountSettingActivity
                val accountEntity = AccountSession.currentAccount.mailAccountEntity
                // A missing account entity counts as the switch being off.
                val isSafe = accountEntity != null && accountEntity.safeSwitch == 1
                // Only a change from the stored state does anything, and repeating the current
                // state is ignored.
                if (n != isSafe) {
                    // With no bound mobile number, any change first asks the user to bind a phone,
                    // and the callback keeps the requested state.
                    if (accountEntity == null || accountEntity.mobile.isNullOrEmpty()) {
                        val title = AppState.language.bindPhoneFirstStr
                        val message = AppState.language.securityAuthenticationFirstTipStr
                        val positive = AppState.language.toBindPhoneNumber
                        val negative = AppState.language.cancelStr
                        val listener = AccountSettingActivity.SafeSwitchBindPhoneCallback(activity, n)
                        MailDialogs.showBindPhoneDialog(activity, title, message, positive, negative, listener)
                    } else if (n) {
                        val title = AppState.language.securityAuthenticationStr
                        val message = AppState.language.securityAuthenticationTipStr
                        val positive = AppState.language.certainStr
                        val negative = AppState.language.cancelStr
                        val listener = AccountSettingActivity.SafeSwitchConfirmCallback(activity, n)
                        MailDialogs.showBindPhoneDialog(activity, title, message, positive, negative, listener)
                    } else {
                        // Turning protection off while a phone is bound applies at once.
                        activity.toggleSafeSwitch(n)
                    }
                }
            }
        }
    }

    /**
     * The billing result code is not checked, and every purchase in the list is handled.
     */
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchasesList: List<Purchase>) {
        val manager = owner as GooglePayManager
        for (purchase in purchasesList) {
            manager.handlePurchase(purchase)
        }
    }
}
