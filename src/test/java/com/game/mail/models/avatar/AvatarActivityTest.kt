package com.game.mail.models.avatar

import com.game.mail.models.account.OtherMailbox
import com.game.mail.models.account.detail.AccountDetailActivity
import com.game.mail.models.account.setting.settingsStandIns
import com.game.mail.models.account.setting.startedActivity
import com.game.mail.models.account.setting.waitUntil
import com.game.mail.room.MailDatabase
import com.game.mail.room.entity.ContractEntity
import com.game.mail.utils.PreferenceStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The avatar screen of a game-mail account, opened from its detail screen. */
@RunWith(RobolectricTestRunner::class)
class AvatarActivityTest {

    /**
     * A preset picture chosen and saved is uploaded to the object storage with the backend's upload token, and
     * its address becomes the profile's icon at the backend and in the account's row.
     */
    @Test
    fun presetPictureIsUploadedAndBecomesTheIcon() {
        settingsStandIns().use { standIns ->
            val account = standIns.seedAccount()
            val dao = MailDatabase.getInstance().mailDao()
            val avatar = openFromDetail(account.mailAddress)
            ShadowLooper.idleMainLooper()

            avatar.binding.imageList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            avatar.binding.titleBar.subTitleText!!.performClick()

            waitUntil("the new icon") { account.icon.isNotEmpty() }
            val key = account.icon.substringAfter(standIns.backend.url + "files/")
            assertTrue(key, key.startsWith("mail/user_avatar/${account.uid}_"))
            assertTrue(standIns.backend.files.getValue(key).isNotEmpty())
            waitUntil("the stored icon") { runBlocking { dao.getMailAccountByUid(account.uid) }!!.icon == account.icon }
            assertEquals(account.icon, runBlocking { dao.getMailAccountByUid(account.uid) }!!.icon)
        }
    }

    /** The avatar screen reopened from the detail screen and saved unchanged keeps the uploaded picture. */
    @Test
    fun savedAgainUnchangedKeepsTheUploadedPicture() {
        settingsStandIns().use { standIns ->
            val account = standIns.seedAccount()
            val first = openFromDetail(account.mailAddress)
            first.binding.imageList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            first.binding.titleBar.subTitleText!!.performClick()
            waitUntil("the first save") { first.isFinishing }
            val icon = account.icon

            val again = openFromDetail(account.mailAddress)
            again.binding.titleBar.subTitleText!!.performClick()
            waitUntil("the second save") { again.isFinishing }
            assertEquals(icon, account.icon)
        }
    }

    /** An added mailbox's preset picture, saved, shows on the signed-in account's contact of that address. */
    @Test
    fun addedMailboxsPictureShowsOnItsContact() {
        settingsStandIns().use { standIns ->
            val signedIn = standIns.seedAccount()
            PreferenceStore.put("ACCOUNT_KEY", signedIn.mailAddress, true) // as its login leaves it
            OtherMailbox().use { other ->
                other.addToApp()
                val dao = MailDatabase.getInstance().mailDao()
                dao.insertContract(ContractEntity().apply { account = signedIn.mailAddress; mailAddress = other.address })
                val avatar = openFromDetail(other.address)
                avatar.binding.imageList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
                avatar.binding.titleBar.subTitleText!!.performClick()
                waitUntil("the save") { avatar.isFinishing }
                assertTrue(dao.getContractByAddress(other.address, signedIn.mailAddress)!!.avatarImage.isNotEmpty())
            }
        }
    }

    /** The account's detail screen, and the avatar screen its nickname row opens. */
    private fun openFromDetail(address: String): AvatarActivity {
        val view = MailDatabase.getInstance().mailDao().getAccountViewByAccount(address)!!
        val detail = Robolectric.buildActivity(AccountDetailActivity::class.java,
            AccountDetailActivity.INTENTS.createIntent(RuntimeEnvironment.getApplication(), view)).setup().get()
        waitUntil("the account shown") { detail.binding.nicknameLayout.hasOnClickListeners() }
        detail.binding.nicknameLayout.performClick()
        return Robolectric.buildActivity(AvatarActivity::class.java, startedActivity(AvatarActivity::class.java)).setup().get()
    }
}
