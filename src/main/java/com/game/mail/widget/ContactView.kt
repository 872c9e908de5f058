/*
 * Implements the recipient block of a mail composer with three rows (receiver, copy, secret), each
 * a FlexboxLayout holding address chips ahead of its input box. Text becomes a chip on a trailing
 * space, on the listeners bound in bindInput, or when its input loses focus, and every chip goes
 * through addContactItem, which normalizes the address and rejects duplicates across all three
 * rows. While the user types, a Filter over the account's contacts fills the suggestion
 * RecyclerView, and tapping a suggestion chips it into whichever row has focus. The adapter's
 * hideAddresses set tracks suggestions that are already chipped, and updateStanByVisibility reads
 * it together with input focus. Two coroutines started at construction load the recommendations
 * and the full contact list, and both are cancelled on detach.
 */
package com.game.mail.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.Filter
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import app.adapter.ContactAdapter
import app.mail.core.AccountSession
import app.mail.core.AppState
import text.StringUtils

import com.game.mail.R
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.room.MailDatabase
import com.game.mail.room.entity.ContractEntity
import com.game.mail.room.entity.ContractView
import com.game.mail.utils.EmailUtils
import com.game.mail.utils.MailUtils
import com.game.mail.utils.UiUtils
import com.google.android.flexbox.FlexboxLayout

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.mail.dao.getContractByIdWithDefaults

class ContactView : FrameLayout {

    private val ivExpandArrow: View by lazy { findViewById(R.id.iv_expand_arrow)!! }

    /**
     * Each row is a label, a flexbox of chips and an input; the inputs are internal so that
     * listener classes in the same module can reach them.
     */
    private val tvReceiver: TextView by lazy { findViewById(R.id.tv_receiver)!! }
    private val flReceiver: FlexboxLayout by lazy { findViewById(R.id.fl_receiver)!! }
    internal val etReceiver: AppCompatEditText by lazy { findViewById(R.id.et_receiver)!! }

    private val tvCopy: TextView by lazy { findViewById(R.id.item_et)!! }
    private val flCopy: FlexboxLayout by lazy { findViewById(R.id.fl_copy)!! }
    internal val etCopy: AppCompatEditText by lazy { findViewById(R.id.et_copy)!! }

    private val tvSecret: TextView by lazy { findViewById(R.id.tv_secret)!! }
    private val flSecret: FlexboxLayout by lazy { findViewById(R.id.fl_secret)!! }
    internal val etSecret: AppCompatEditText by lazy { findViewById(R.id.et_secret)!! }

    /**
     * Holds the copy and secret rows; toggleHideGroup shows or hides it as one unit.
     */
    private val hideGroup: View by lazy { findViewById(R.id.group)!! }
    private val line1: View by lazy { findViewById(R.id.line1)!! }
    private val rvStanBy: RecyclerView by lazy { findViewById(R.id.rv_stan_by)!! }

    /**
     * Recent contacts followed by top contacts, shown whenever there is no filter text or no
     * match.
     */
    private val recommendList = ArrayList<ContractEntity>()
    /**
     * Every contact of the saved account; the filter searches it, and addContactItem takes a
     * nickname from it.
     */
    private val allContractList = ArrayList<ContractEntity>()
    /**
     * Passed to the adapter at creation; this class never adds to it or removes from it.
     */
    private val selectContractList = LinkedHashSet<String>()

    /**
     * The chip goes to the focused row; with no input focused nothing is added, but visibility is
     * still refreshed. The adapter's isVisible flag is passed as isAll, so a true value leaves the
     * typed text in place.
     */
    internal val adapter: ContactAdapter by lazy {
        ContactAdapter(selectContractList) { contract, isVisible ->
            try {
                if (etReceiver.hasFocus()) {
                    addContactItem(flReceiver, contract.mailAddress, contract.nickName, isVisible)
                } else if (etCopy.hasFocus()) {
                    addContactItem(flCopy, contract.mailAddress, contract.nickName, isVisible)
                } else if (etSecret.hasFocus()) {
                    addContactItem(flSecret, contract.mailAddress, contract.nickName, isVisible)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            updateStanByVisibility()
        }
    }

    private var recentJob: Job? = null
    private var allContractJob: Job? = null

    /**
     * Matches the typed text case-insensitively against nickname or address, then sorts by where
     * the match starts, checking the nickname first. Example: with key "an", "Anna" (index 0)
     * sorts before "Joan" (index 2).
     */
    private val filter by lazy {
        object : Filter() {
            override fun performFiltering(prefix: CharSequence?): FilterResults {
                val results = FilterResults()
                val data: List<ContractEntity>
                if (prefix.isNullOrEmpty() || allContractList.isEmpty()) {
                    data = allContractList
                    results.count = data.size
                } else {
                    val key = prefix.toString().lowercase(Locale.ROOT)
                    data = allContractList.filter {
                        it.nickName.lowercase(Locale.ROOT).contains(key) ||
                                it.mailAddress.lowercase(Locale.ROOT).contains(key)
                    }.sortedBy {
                        val nickIndex = it.nickName.lowercase(Locale.ROOT).indexOf(key)
                        if (nickIndex >= 0) nickIndex else it.mailAddress.lowercase(Locale.ROOT)
                            .indexOf(key)
                    }
                    results.count = data.size
                }
                results.values = data
                return results
            }

            @Suppress("UNCHECKED_CAST")
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Matches are shown only when there is text and at least one hit. Empty text or no
                // match (for example "zz") falls back to the recommendations with allSelected
                // true, so the full list from performFiltering is never displayed.
                val allData = !constraint.isNullOrEmpty() && (results?.count ?: 0) != 0
                if (allData) {
                    val items = results?.values as? List<ContractEntity> ?: emptyList()
                    adapter.apply {
                        this.allSelected = false
                        contracts.clear()
                        contracts.addAll(items)
                        notifyDataSetChanged()
                    }
                } else {
                    adapter.apply {
                        this.allSelected = true
                        contracts.clear()
                        contracts.addAll(recommendList)
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Called after a chip is added and after backspace removes one, so the host can react to a
     * changed recipient set.
     */
    var update: (() -> Unit)? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * Receives this view and whether any of the three inputs currently has focus.
     */
    private var childFocusListener: OnFocusChangeListener? = null

    @SuppressLint("ClickableViewAccessibility")
    private fun init() {
        // Must run before anything touches the lazy views, since they look their ids up in this
        // inflated layout.
        View.inflate(context, R.layout.include_contact_layout, this)
        ivExpandArrow.setOnClickListener { toggleHideGroup() }

        bindInput(etReceiver, flReceiver)
        bindInput(etCopy, flCopy)
        bindInput(etSecret, flSecret)

        flReceiver.setOnClickListener {
            etReceiver.requestFocus()
        }
        flCopy.setOnClickListener {
            etCopy.requestFocus()
        }
        flSecret.setOnClickListener {
            etSecret.requestFocus()
        }
        rvStanBy.adapter = adapter
        // Starts loading contacts as soon as the view is built; onDetachedFromWindow cancels it.
        getRecentContact()
    }

    /** Shows or hides the copy and secret rows, turning the expand arrow with them. */
    fun toggleHideGroup() {
            ivExpandArrow.animate().rotationX(
                if (hideGroup.isVisible) 0f else 180f
            )
            hideGroup.setVisibleOrGone(!hideGroup.isVisible)
            // Once the rows are gone, focus moves back to the receiver input so typing never lands
            // in a hidden field.
            if (hideGroup.isVisible.not() && (etCopy.hasFocus() || etSecret.hasFocus())) {
                etReceiver.requestFocus()
            }
    }

    @SuppressLint("CheckResult")
    private fun getRecentContact() {
        // Builds recommendList from up to 3 recent contacts, then adds top contact ids not already
        // among them, stopping once the list reaches 5. Example: 3 recents and top ids [a, r1, b,
        // c], where r1 is recent, add a and b.
        recentJob = GlobalScope.launch(Dispatchers.Main) {
            val mailDao = MailDatabase.getInstance().mailDao()

            val recentContract = mailDao.getRecentContracts(3, AccountSession.savedAccount)
            val topContractId = mailDao.getTopContractIds()

            recommendList.addAll(recentContract)

            for (id in topContractId) {
                val has = recentContract.any { it.contractId == id }
                if (!has) {
                    val item = mailDao.getContractByIdWithDefaults(id)
                    if (item != null) {
                        recommendList.add(item)
                        if (recommendList.size == 5) {
                            break
                        }
                    }
                }
            }

            // The isActive check keeps a cancelled job from writing into the adapter of a detached
            // view.
            if (recommendList.isNotEmpty() && isActive) {
                adapter.apply {
                    allSelected = true
                    contracts.clear()
                    contracts.addAll(recommendList)
                    notifyDataSetChanged()
                    updateStanByVisibility()
                }
            }
        }

        // Runs independently of the recent job. Until it finishes, allContractList is empty, so
        // the filter returns nothing useful and publishResults shows the recommendations.
        allContractJob = GlobalScope.launch(Dispatchers.Main) {
            val mailDao = MailDatabase.getInstance().mailDao()
            val allContract = mailDao.getContractsByAccount(AccountSession.savedAccount)
            if (allContract.isNotEmpty() && isActive) {
                allContractList.addAll(allContract)
            }
        }
    }

    /**
     * Cancels both loaders so neither touches this view after it leaves the window.
     */
    override fun onDetachedFromWindow() {
        recentJob?.cancel()
        allContractJob?.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * Returns the addresses of the focused row, or of the receiver row when no input has focus.
     */
    fun getContact() = getFocusViews().first.let { collectAddresses(it) }

    /**
     * A view without an entity yields an empty address, which addContactItem drops without a
     * toast.
     */
    fun addCopy(vararg contractViews: ContractView) {
        contractViews.forEach {
            addContactItem(
                flCopy,
                it.contractEntity?.mailAddress ?: "",
                it.contractEntity?.nickName ?: "",
                false
            )
        }
    }

    fun getCopy() = collectAddresses(flCopy)

    fun addReceiver(vararg contractViews: ContractView) {
        contractViews.forEach {
            addContactItem(
                flReceiver,
                it.contractEntity?.mailAddress ?: "",
                it.contractEntity?.nickName ?: "",
                false
            )
        }
    }

    fun getReceivers() = collectAddresses(flReceiver)

    fun addSecret(vararg contractViews: ContractView) {
        contractViews.forEach {
            addContactItem(
                flSecret,
                it.contractEntity?.mailAddress ?: "",
                it.contractEntity?.nickName ?: "",
                false
            )
        }
    }

    fun getSecret() = collectAddresses(flSecret)

    fun addContactItem(flexBox: FlexboxLayout?, text: String, name: String?, isAll: Boolean) {
        var finalText = text.replace(" ", "")
        if (flexBox == null) return
        if (finalText.isEmpty()) return
        val mailAddress = when {
            EmailUtils.isValidEmail(finalText) -> {
                finalText
            }

            finalText.contains("@") -> {
                if (finalText.endsWith("@")) {
                    finalText = finalText.replace("@", "") + "@mailhost.example"
                    finalText
                } else ""
            }

            else -> finalText + "@mailhost.example"
        }.takeIf { EmailUtils.isValidEmail(it) } ?: ""

        when {
            mailAddress.isEmpty() -> {
                UiUtils.showToast(AppState.language.getAddressAndContactTipStr())
            }

            // Compares lowercased forms against chips in all three rows, so the same address
            // cannot appear twice anywhere.
            getExistAddress().contains(mailAddress.lowercase(Locale.ROOT)) -> {
                UiUtils.showToast(AppState.language.getRecipientExistsStr())
            }

            else -> {
                // Passes the given name, the nickname of a loaded contact with the same address
                // (ignoring case), and a formatted form of the address, in that order, to
                // MailUtils.firstNonEmpty.
                val contractName = MailUtils.firstNonEmpty(
                    name,
                    allContractList.firstOrNull {
                        it.mailAddress.equals(
                            mailAddress,
                            ignoreCase = true
                        )
                    }?.nickName,
                    StringUtils.formatAccount(mailAddress)
                )
                val itemView = ContactItemView(context)
                itemView.setData(mailAddress, contractName, mailAddress, null, null)
                itemView.setOnClickListener(
                    ContactItemClickListener(
                        itemView,
                        this,
                        flexBox,
                        contractName
                    )
                )
                // Inserting before the last child keeps the input as the final child of the row,
                // after every chip.
                flexBox.addView(itemView, flexBox.childCount - 1)
                update?.invoke()

                // Marks the matching suggestion as used under its lowercased address, the same key
                // that onBackspaceKey removes.
                val contactAdapter = rvStanBy.adapter as? ContactAdapter
                contactAdapter?.let {
                    val index = it.contracts.indexOfLast { address ->
                        address.mailAddress.equals(mailAddress, ignoreCase = true)
                    }
                    if (index >= 0) {
                        it.hideAddresses.add(mailAddress.lowercase(Locale.ROOT))
                        it.notifyItemChanged(index)
                    }
                }
                // Bulk adds (setContract) pass true so the inputs are not cleared once per item.
                if (!isAll) {
                    etReceiver.text?.clear()
                    etCopy.text?.clear()
                    etSecret.text?.clear()
                }
            }
        }
    }

    /**
     * Visible only while at least one suggestion is not yet chipped and one of the inputs has
     * focus. Example: 5 suggestions with 5 hidden addresses means the list is gone.
     */
    fun updateStanByVisibility() {
        val adapter = rvStanBy.adapter as? ContactAdapter ?: return
        val total = adapter.contracts.size
        val hidden = adapter.hideAddresses.size
        val isAllHidden = total == hidden

        val hasAnyFocus = etCopy.hasFocus() || etReceiver.hasFocus() || etSecret.hasFocus()

        // Chỉ ẩn RecyclerView khi đã clear hết hoặc không focus vào ô nhập liệu
        val shouldShow = !isAllHidden && hasAnyFocus

        rvStanBy.setVisibleOrGone(shouldShow)
        line1.setVisibleOrGone(shouldShow)
    }

    /**
     * Returns chip addresses in row order; the label and the input are skipped because they are
     * not ContactItemView.
     */
    private fun collectAddresses(flexBox: FlexboxLayout?): List<String> {
        if (flexBox == null) return emptyList()
        val list = mutableListOf<String>()
        flexBox.children.forEach {
            if (it is ContactItemView) {
                list.add(it.address)
            }
        }
        return list
    }

    /**
     * All chip addresses from the three rows, lowercased for the duplicate check in
     * addContactItem.
     */
    private fun getExistAddress(): List<String> {
        val list = mutableListOf<String>()
        flReceiver.children.forEach {
            if (it is ContactItemView) {
                list.add(it.address.lowercase(Locale.ROOT))
            }
        }
        flCopy.children.forEach {
            if (it is ContactItemView) {
                list.add(it.address.lowercase(Locale.ROOT))
            }
        }
        flSecret.children.forEach {
            if (it is ContactItemView) {
                list.add(it.address.lowercase(Locale.ROOT))
            }
        }
        return list
    }

    /**
     * Returns the row, label and input of the focused field, with the receiver row as the default.
     */
    private fun getFocusViews(): Triple<FlexboxLayout, TextView, AppCompatEditText> {
        val triple = when {
            etReceiver.hasFocus() -> {
                Triple(flReceiver, tvReceiver, etReceiver)
            }

            etCopy.hasFocus() -> {
                Triple(flCopy, tvCopy, etCopy)
            }

            etSecret.hasFocus() -> {
                Triple(flSecret, tvSecret, etSecret)
            }

            else -> {
                Triple(flReceiver, tvReceiver, etReceiver)
            }
        }
        return triple
    }

    @Suppress("KotlinConstantConditions")
    fun bindInput(text: AppCompatEditText?, flexBox: FlexboxLayout?) {
        if (text == null) return
        // Shared between this row's text watcher and its key listener, so backspace can tell
        // whether the field was empty shortly before.
        val isEmpty = Ref.BooleanRef().apply { element = true }
        text.setOnEditorActionListener(ContactEditorActionListener(text, this, flexBox))

        text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val display = s?.toString() ?: ""
                // A trailing space commits the text. setText fires this watcher again, but the new
                // text has no trailing space, so that call only filters. addContactItem then
                // clears the input, which fires it once more.
                if (display.isNotBlank() && display.endsWith(" ")) {
                    val string = display.replace(" ", "")
                    text.setText(string)
                    text.setSelection(string.length)
                    addContactItem(flexBox, string, null, false)
                }
                // Every change posts its own write, so about one second after typing stops, the
                // flag reflects the last text seen.
                Handler(Looper.getMainLooper()).postDelayed({
                    isEmpty.element = display.isEmpty()
                }, 1000)
                // Runs on every change, including the cleared text after a chip is added, which
                // brings the recommendations back.
                filter.filter(display)
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        text.setOnKeyListener(ContactKeyListener(text, this, flexBox, isEmpty))

        text.setOnFocusChangeListener(ContactFocusListener(text, this, flexBox))
    }

    /**
     * DEL released in an empty input ([isEmpty] tells it was empty a second ago): the checked chip
     * of [flexBox] is removed, or else its last chip is checked. Returns whether the key was used.
     */
    fun onBackspaceKey(isEmpty: Ref.BooleanRef, text: AppCompatEditText, flexBox: FlexboxLayout?, keyCode: Int, event: KeyEvent?): Boolean {
        // Acts only on key release. The first DEL checks the last chip, and a second DEL removes
        // it.
        return if (keyCode == KeyEvent.KEYCODE_DEL &&
            (isEmpty.element || text.text.isNullOrEmpty()) &&
            event?.action == KeyEvent.ACTION_UP
        ) {
            // Xóa liên hệ đang chọn, hoặc chọn liên hệ cuối cùng
            if (flexBox != null) {
                var removed = false
                // Removes only the first checked chip, shows its suggestion again and refreshes
                // the list and the host.
                for (child in flexBox.children) {
                    if (child is ContactItemView && child.isChecked) {
                        val address = child.address
                        flexBox.removeView(child)
                        val contactAdapter = rvStanBy.adapter as? ContactAdapter
                        contactAdapter?.let {
                            val index = it.contracts.indexOfLast { contract ->
                                contract.mailAddress.equals(address, ignoreCase = true)
                            }
                            if (index >= 0) {
                                it.hideAddresses.remove(address.lowercase(Locale.ROOT))
                                it.notifyItemChanged(index)
                            }
                        }
                        updateStanByVisibility()
                        update?.invoke()
                        removed = true
                        break
                    }
                }
                if (!removed) {
                    // With the label first and the input last, childCount - 2 is the last chip.
                    // Example: label, A, B, input gives index 2, which is B. Index 0 is the label,
                    // so it is never checked.
                    val lastIndex = flexBox.childCount - 2
                    if (lastIndex > 0) {
                        val lastChild = flexBox.getChildAt(lastIndex)
                        if (lastChild is ContactItemView) {
                            lastChild.isChecked = true
                        }
                    }
                }
            }
            // The key counts as used whenever the conditions match, even when there is no row or
            // no chip to act on.
            true
        } else {
            false
        }
    }

    /** Focus of [text] changed: the listeners and the suggestion list follow, and leftover text becomes a chip. */
    fun handleEditFocus(text: AppCompatEditText, flexBox: FlexboxLayout?, hasFocus: Boolean) {
        // Reports whether focus is still anywhere in the three inputs, not only the state of this
        // one.
        childFocusListener?.onFocusChange(
            this@ContactView,
            etReceiver.hasFocus() || etCopy.hasFocus() || etSecret.hasFocus()
        )
        updateStanByVisibility()
        val input = text.text?.toString() ?: ""
        // Text left in an input when it loses focus becomes a chip, so partly typed addresses are
        // not lost.
        if (!hasFocus && input.isNotEmpty()) {
            addContactItem(flexBox, input, null, false)
        }
    }

    /**
     * Empties the focused row, puts back its label and input in that order, then adds each contact
     * before the input. The duplicate check still runs against the other two rows.
     */
    fun setContract(data: List<ContractEntity>) {
        val pair = getFocusViews()
        pair.first.apply {
            removeAllViews()
            addView(pair.second)
            addView(pair.third)
            data.forEach {
                addContactItem(this, it.mailAddress, it.nickName, true)
            }
        }
    }

    /**
     * Sets the label text of each row.
     */
    fun setName(receiverName: String, copyName: String, secretName: String) {
        tvReceiver.text = receiverName
        tvCopy.text = copyName
        tvSecret.text = secretName
    }

    fun setOnChildFocusChangeListener(listener: OnFocusChangeListener) {
        childFocusListener = listener
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Confirm action for a nickname dialog. An invalid address shows a toast and leaves the dialog
     * open. A valid one closes it and resets the chip with that address and the new nickname.
     */
    class NicknameConfirm(
        private val itemView: ContactItemView,
        private val newNickname: String
    ) : (String, AlertDialog) -> Unit {
        override fun invoke(p1: String, dialog: AlertDialog) {
            when {
                EmailUtils.isValidEmail(p1).not() -> {
                    UiUtils.showToast(AppState.language.getAddressAndContactTipStr())
                }

                else -> {
                    dialog.dismiss()
                    itemView.setData(p1, newNickname, p1, null, null)
                }
            }
        }

    }

}
