package com.game.mail.models.im.detail

import androidx.lifecycle.Observer
import com.game.mail.models.register.fragment.pay.PayFragment
import com.game.mail.models.register.fragment.pay.PayResultReporter
import com.game.mail.utils.UiUtils
import com.tencent.mm.opensdk.modelbase.BaseResp

/**
 * Event-bus observers chosen by kind. Kind 2: the WeChat SDK's answer ("BaseResp") for
 * PayFragment, reported by PayResultReporter on the main thread.
 */
class ImDetailObserver(private val owner: Any, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            2 -> {
                val fragment = owner as PayFragment
                val resp = value as BaseResp
                UiUtils.runOnMainThread(PayResultReporter(resp.type, resp.errCode, fragment, resp.errStr ?: ""))
            }
        }
    }
}
