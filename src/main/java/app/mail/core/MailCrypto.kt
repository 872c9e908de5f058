/*
 * Encrypts a text under a key string and returns Base64. The MD5 digest is 16 bytes, which makes
 * the AES key 128 bits. PKCS5 padding rounds the UTF-8 text up to whole 16-byte blocks, so even an
 * empty text yields one block.
 */
package app.mail.core

import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * 邮箱口令加密：AES-128 (ECB, PKCS5 padding) under the MD5 of the key, Base64 without line
 * breaks. The own domain's mailbox password is the mailbox memo encrypted with the account secret.
 */
object MailCrypto {

    fun encrypt(text: String, key: String): String {
        val keyBytes = MessageDigest.getInstance("MD5").digest(key.toByteArray(Charsets.UTF_8))
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(keyBytes, "AES"))
        return Base64.encodeToString(cipher.doFinal(text.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }
}
