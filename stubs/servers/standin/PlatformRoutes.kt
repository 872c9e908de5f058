/*
 * Stands in for the backend endpoints of the platform jobs (group "platform"): the step upload
 * (`v1/mail/happy/meta/step_set`). The config, version and push-token endpoints are BackendStandIn's own.
 */
package standin

import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/** Today's uploaded step number per backend uid, per stand-in. */
private val stepNumbers = ConcurrentHashMap<BackendStandIn, ConcurrentHashMap<Long, Int>>()

/** The step numbers uploaded, by backend uid (a test empties it before it counts). */
fun BackendStandIn.stepNumbers(): MutableMap<Long, Int> = stepNumbers.getOrPut(this) { ConcurrentHashMap() }

internal fun BackendStandIn.platformRoutes() {
    route("v1/mail/happy/meta/step_set") {
        val owner = account()
        // step_token: the device's uids ("1,2"), AES/ECB under the md5 of the access token, Base64 with '+' as "$$$"
        val key = MessageDigest.getInstance("MD5").digest(owner.token.toByteArray())
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding").apply { init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES")) }
        val uidList = try {
            String(cipher.doFinal(Base64.getDecoder().decode(field("step_token").replace("$$$", "+"))))
        } catch (e: Exception) {
            throw ApiError(10400, "bad step_token")
        }
        val step = field("step_number")
        // md5 of the number, one letter of "step" chosen by the number's last digit, and the uids
        val sign = MessageDigest.getInstance("MD5").digest((step + "step"[step.last().code % 4] + uidList).toByteArray())
            .joinToString("") { "%02x".format(it) }
        if (sign != field("md5")) throw ApiError(10400, "bad md5")
        val uids = uidList.split(',').mapNotNull { it.toLongOrNull() }
        if (owner.uid !in uids) throw ApiError(10400, "step_token of another device")
        uids.forEach { stepNumbers()[it] = step.toInt() }
        mapOf("result" to true)
    }
}
