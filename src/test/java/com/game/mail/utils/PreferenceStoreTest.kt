/*
 * Exercises PreferenceStore's typed put and get for Long, Int, Boolean and String values. It
 * checks that each value reads back with its type, and that a removed key or a key put with null
 * reads as the default.
 */
package com.game.mail.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Values come back with the type they were put with; absent or removed keys give the default. */
@RunWith(RobolectricTestRunner::class)
class PreferenceStoreTest {

    @Test
    fun typedReadsAndDefaults() {
        // Removed first, so a value left from earlier cannot stand in for the default that the
        // last assertion expects.
        PreferenceStore.remove("DOWNLOAD_ID", true)
        PreferenceStore.put("CURRENT_WALLET_ADDRESS", 42L)
        PreferenceStore.put("POLICY", 1)
        PreferenceStore.put("invitationModel", true)
        PreferenceStore.put("ACCOUNT_KEY", "lina@inbox.example", true)

        assertEquals(42L, PreferenceStore.getLong("CURRENT_WALLET_ADDRESS", -1L))
        assertEquals(1, PreferenceStore.getInt("POLICY", 0))
        assertEquals(true, PreferenceStore.getBoolean("invitationModel", false))
        assertEquals("lina@inbox.example", PreferenceStore.getString("ACCOUNT_KEY"))
        // DOWNLOAD_ID was removed, so getLong returns the given default of -1.
        assertEquals(-1L, PreferenceStore.getLong("DOWNLOAD_ID", -1L))

        // Putting null clears the key, so the read below gives getString's default.
        PreferenceStore.put("ACCOUNT_KEY", null)
        PreferenceStore.remove("POLICY", true)
        assertEquals("", PreferenceStore.getString("ACCOUNT_KEY"))
        // After the remove, getInt returns the given default of 0 and not the 1 stored earlier.
        assertEquals(0, PreferenceStore.getInt("POLICY", 0))
    }
}
