/*
 * Receives WeChat SDK callbacks in an activity. onCreate builds an IWXAPI and hands the launching
 * intent to it, and onNewIntent does the same for later intents. The SDK then calls onReq or
 * onResp. Each response is posted on the EventBus channel named "BaseResp", and the activity then
 * finishes.
 */
package com.game.mail.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.game.mail.utils.MailUtils.toJson2
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import bus.EventBus

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
        try {
            api.handleIntent(intent, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // Replaces the stored intent so that getIntent returns the newest one instead of the one
        // that first launched the activity.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
        // Debug text is built but not logged.
        "onReq:${toJson2(req)}"
    }

    override fun onResp(resp: BaseResp?) {
        "onResp:${toJson2(resp)}"

        EventBus.get("BaseResp").post(resp)
        // Closes the activity once a response has been forwarded, so a single response is handled
        // per launch.
        finish()
    }
}
