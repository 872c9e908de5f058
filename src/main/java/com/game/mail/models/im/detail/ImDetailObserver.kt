/*
 * Dispatches a LiveData value to an owner chosen by kind. Kind 1 refreshes the IM list after an
 * account switch, and kind 2 reports a payment result. The owner and the value are cast without
 * checks, so each kind must be paired with its matching types.
 */
package com.game.mail.models.im.detail

import androidx.lifecycle.Observer
import com.game.mail.models.im.list.ImListFragment
import com.game.mail.models.register.fragment.pay.PayFragment
import com.game.mail.models.register.fragment.pay.PayResultReporter
import com.tencent.mm.opensdk.modelbase.BaseResp
import event.SwitchAccountEvent

/**
 * Shared event observer: kind picks the branch and the type owner and the event must have.
 * Kind 1: ImListFragment on "SwitchAccountEvent" binds the new account's header, reloads its
 * contacts and conversations and reapplies its theme colour. Kind 2: PayFragment on "BaseResp"
 * (the WeChat SDK's answer) reports the payment result.
 */
class ImDetailObserver(private val owner: Any, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Any other kind ignores the value.
        when (kind) {
            1 -> {
                val fragment = owner as ImListFragment
                (value as SwitchAccountEvent).account?.let { fragment.bindUserHeader(it) }
                // Reload and recolour run even when the event carries no account.
                fragment.loadData()
                fragment.applyThemeColor()
            }
            2 -> {
                val resp = value as BaseResp
                // A missing error string is passed as empty text.
                PayResultReporter(resp.type, resp.errCode, owner as PayFragment, resp.errStr ?: "").invoke()
            }
        }
    }
}
