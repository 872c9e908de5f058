/*
 * Drives the contact picker that the composer opens. Contacts are seeded into the database, or
 * created by sending a mail to a typed address. The picker is opened from a PosterActivity, and
 * the tests check which rows it lists and preselects. A picked row, once confirmed and answered
 * back to the composer, becomes the composer's only recipient.
 */
package com.game.mail.models.contract.list

import com.game.mail.databinding.ItemChooseContractBinding
import com.game.mail.models.mail.MailScreens.signedIn
import com.game.mail.models.poster.PosterActivity
import com.game.mail.models.setting.SettingsSteps.answer
import com.game.mail.models.setting.SettingsSteps.laidOut
import com.game.mail.models.setting.SettingsSteps.opened
import com.game.mail.models.setting.SettingsSteps.signIn
import com.game.mail.models.setting.SettingsSteps.waitUntil
import com.game.mail.room.MailDatabase
import com.game.mail.room.entity.ContractEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.StandIns
import viewholder.BindingViewHolder

/** The contact picker, opened from the composer's add-contact button, hands the picked contact back as a recipient; it lists each contact once, a typed-in recipient too. */
@RunWith(RobolectricTestRunner::class)
class ContractListActivityTest {

    @Test
    fun pickedContactBecomesTheRecipient() {
        StandIns().use { standIns ->
            signIn(standIns)
            val dao = MailDatabase.getInstance().mailDao()
            // Two contacts of ann's account are stored before the composer opens, so the picker
            // lists exactly these two.
            listOf("Carol" to "carol@mail.example", "Dave" to "dave@mail.example").forEach { (name, address) ->
                dao.insertContract(ContractEntity().apply { nickName = name; mailAddress = address; account = "ann@mail.example" })
            }
            val poster = Robolectric.buildActivity(PosterActivity::class.java,
                PosterActivity.buildIntent(RuntimeEnvironment.getApplication())).setup().get()
            poster.binding.addContactButton.performClick()
            val picker = opened(poster, ContractListActivity::class.java)
            // The adapter is filled asynchronously, so the test waits for both rows before
            // touching the list.
            waitUntil { picker.adapter.itemCount == 2 }
            val list = laidOut(picker.binding.b)
            @Suppress("UNCHECKED_CAST")
            val rows = (0 until 2).map { list.findViewHolderForAdapterPosition(it) as BindingViewHolder<ItemChooseContractBinding> }
            // The row is chosen by address, not by position, so the order the picker lists them in
            // does not matter.
            rows.first { it.dataBinding.tvMailAddress.text == "dave@mail.example" }.dataBinding.clickArea.performClick()
            picker.binding.c.subTitleText!!.performClick()
            // answer passes the picker's result back to the composer, whose recipients are then
            // checked.
            answer(poster, picker)

            // Only the picked contact is a recipient, and Carol is not added.
            assertEquals(listOf("dave@mail.example"), poster.binding.recipientView.getReceivers())
        }
    }

    /** The composer's recipient preselects each contact of its address, whatever its case. */
    @Test
    fun recipientPreselectsEachContactOfItsAddress() {
        StandIns().use { standIns ->
            signIn(standIns)
            val dao = MailDatabase.getInstance().mailDao()
            // The same address is stored twice with different case, as two contacts.
            listOf("carol@mail.example", "Carol@Mail.example").forEach { address ->
                dao.insertContract(ContractEntity().apply { nickName = "Carol"; mailAddress = address; account = "ann@mail.example" })
            }
            val poster = Robolectric.buildActivity(PosterActivity::class.java,
                PosterActivity.buildIntent(RuntimeEnvironment.getApplication())).setup().get()
            poster.binding.recipientView.findViewById<android.widget.EditText>(com.game.mail.R.id.et_receiver)!!.setText("carol@mail.example ")
            poster.binding.addContactButton.performClick()
            val picker = opened(poster, ContractListActivity::class.java)
            waitUntil { picker.adapter.itemCount == 2 }
            // Both case variants must be selected, so the composer's recipient matched them
            // ignoring case.
            assertEquals(setOf("carol@mail.example", "Carol@Mail.example"), picker.contracts.filter { it.selected }.map { it.contract.mailAddress }.toSet())
        }
    }

    @Test
    fun typedRecipientIsListedOnceByNameAndAPickEnablesOk() {
        StandIns().use { standIns ->
            standIns.signedIn()
            val app = RuntimeEnvironment.getApplication()
            val dao = MailDatabase.getInstance().mailDao()
            // a mail sent to an address typed in the composer stores it as a contact without a name
            val first = Robolectric.buildActivity(PosterActivity::class.java, PosterActivity.buildIntent(app)).setup().get()
            first.binding.recipientView.findViewById<android.widget.EditText>(com.game.mail.R.id.et_receiver)!!.setText("erin@mail.example ")
            first.binding.sendButton.performClick()
            // Three counts the mail already delivered at sign-in plus the two the comment names.
            waitUntil { standIns.mail.receivedMessages.size == 3 } // erin's copy, ann's Sent

            val poster = Robolectric.buildActivity(PosterActivity::class.java, PosterActivity.buildIntent(app)).setup().get()
            poster.binding.addContactButton.performClick()
            val picker = opened(poster, ContractListActivity::class.java)
            waitUntil { picker.adapter.itemCount > 0 }
            // The contact is listed once, and its name is the part of the address before the @.
            assertEquals(listOf("erin" to "erin@mail.example"), picker.contracts.map { it.contract.nickName to it.contract.mailAddress })
            val row = laidOut(picker.binding.b).findViewHolderForAdapterPosition(0) as BindingViewHolder<*>
            (row.dataBinding as ItemChooseContractBinding).clickArea.performClick()
            // Picking a row is enough to enable the confirm button.
            assertTrue(picker.binding.c.subTitleText!!.isEnabled)
        }
    }
}
