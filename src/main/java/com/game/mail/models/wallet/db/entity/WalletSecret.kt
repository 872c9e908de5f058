/*
 * Backs WalletEntity's e-methods and d-properties: encrypt produces the stored form and decrypt
 * reverses it, both under one shared key. The first encrypt or decrypt in a process triggers the
 * key's lazy load.
 */
package com.game.mail.models.wallet.db.entity

import android.util.Base64
import com.game.mail.utils.PreferenceStore
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts the wallet secrets stored in WalletEntity with AES-GCM under a key made once per
 * install and kept in the preferences. The stored form is Base64 of the 12-byte IV followed by
 * the cipher text; the empty string stays empty.
 */
object WalletSecret {
    private const val KEY_NAME = "wallet_secret_key"
    private const val IV_SIZE = 12

    /**
     * If the saved key is gone, a new one is generated. Every value encrypted under the old key
     * then fails to decrypt.
     */
    private val key: SecretKeySpec by lazy {
        val store = PreferenceStore.getInstance()
        var encoded = store.getString(KEY_NAME)
        if (encoded.isEmpty()) {
            val generator = KeyGenerator.getInstance("AES")
            generator.init(256)
            encoded = Base64.encodeToString(generator.generateKey().encoded, Base64.NO_WRAP)
            store.put(KEY_NAME, encoded, true)
        }
        SecretKeySpec(Base64.decode(encoded, Base64.NO_WRAP), "AES")
    }

    fun encrypt(plain: String): String {
        if (plain.isEmpty()) return ""
        // A fresh random IV per call means the same secret encrypts to a different string each
        // time, so stored values cannot be compared for equality.
        val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(128, iv))
        // doFinal appends the 16-byte GCM tag. A 5-byte secret becomes 12 + 5 + 16 = 33 bytes,
        // which is 44 Base64 characters.
        return Base64.encodeToString(iv + cipher.doFinal(plain.toByteArray()), Base64.NO_WRAP)
    }

    fun decrypt(stored: String): String {
        if (stored.isEmpty()) return ""
        val bytes = Base64.decode(stored, Base64.NO_WRAP)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, bytes, 0, IV_SIZE))
        // A wrong key or altered text fails the GCM tag check and throws instead of returning
        // garbage.
        return String(cipher.doFinal(bytes, IV_SIZE, bytes.size - IV_SIZE))
    }
}
