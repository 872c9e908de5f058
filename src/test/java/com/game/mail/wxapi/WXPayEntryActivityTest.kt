/*
 * Builds the intent the WeChat SDK delivers to the pay callback screen. It checks that the screen
 * posts the decoded PayResp on the "BaseResp" channel and then finishes. The observer is bound to
 * a separate resumed ComponentActivity, so delivery does not depend on the lifetime of the
 * callback screen. The main looper is idled after the screen starts so the post reaches the
 * observer.
 */
package com.game.mail.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.Observer
import bus.EventBus
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The WeChat app's answer to a pay request reaches the app's "BaseResp" channel, and the callback screen closes. */
@RunWith(RobolectricTestRunner::class)
class WXPayEntryActivityTest {

    /** The intent WeChat starts the callback with: its token, the signed message header, the command and the answer. */
    private fun weChatAnswer(resp: PayResp): Intent {
        val content = "weixin://sendresp"
        val sdkVersion = 638058496
        // The header values feed both their own entries and the _mmessage_checksum entry, so
        // content, SDK version and package must be changed in both places together.
        val extras = Bundle().apply {
            putString("wx_token_key", "com.tencent.mm.openapi.token")
            putString("_mmessage_content", content)
            putInt("_mmessage_sdkVersion", sdkVersion)
            putString("_mmessage_appPackage", "com.tencent.mm")
            putByteArray("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"))
            putInt("_wxapi_command_type", 5)
            // toBundle writes the response's own fields, such as the error code and prepay id,
            // into the same bundle after the header entries.
            resp.toBundle(this)
        }
        return Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity::class.java).putExtras(extras)
    }

    @Test
    fun payAnswerIsPostedOnBaseRespAndTheScreenFinishes() {
        val received = ArrayList<BaseResp>()
        // observe needs a lifecycle owner, and a resumed plain activity keeps the observer active
        // for the whole test.
        val owner = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        EventBus.get("BaseResp").observe(owner, Observer<BaseResp> { received.add(it) })

        val answer = PayResp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL; prepayId = "wx-prepay-1" }
        val activity = Robolectric.buildActivity(WXPayEntryActivity::class.java, weChatAnswer(answer)).setup().get()
        ShadowLooper.idleMainLooper()

        // single() also proves the answer was posted exactly once, and a cancel code is used to
        // show that a non-success answer is passed on unchanged.
        val resp = received.single() as PayResp
        assertEquals("wx-prepay-1", resp.prepayId)
        assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, resp.errCode)
        assertTrue(activity.isFinishing)
    }
}
