/*
 * Shows contract entries that can be selected and searched. Typing filters through searchFilter,
 * and the toolbar gets a subtitle and an added text button, both wired to click listeners with
 * this activity and a numeric code. Each emission from contractViewModel replaces contracts and
 * marks items whose address matches one passed in the "select" extra. The result is then handed to
 * the adapter. The adapter is built with a SelectionConfirmHandler for this activity.
 */
package com.game.mail.models.contract.list

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.game.mail.base.BaseBindingActivity
import com.game.mail.databinding.ActivityContractListBinding
import com.game.mail.dialog.ActionClickListener
import com.game.mail.dialogfragment.ContentClickListener
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.utils.MailUtils

class ContractListActivity : BaseBindingActivity<ActivityContractListBinding>() {
    val contractViewModel by viewModels<ContractListViewModel>()

    /**
     * Holds the latest list from contractViewModel. Each item carries its own selected flag, which the
     * adapter receives.
     */
    val contracts = mutableListOf<ContractListItem>()

    /**
     * Addresses from the "select" extra that have not yet matched any item. Matched ones are
     * removed in the contracts observer.
     */
    val preselectedAddresses = mutableListOf<String>()

    /**
     * Built lazily, so it is first created when assigned to the list below.
     */
    val adapter by lazy { ContractListAdapter(SelectionConfirmHandler(this)) }

    val searchFilter by lazy { ContractFilter(this) }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.c.backIcon?.setVisibleOrGone(false)

        viewModel.language.observe(this, TitleUpdater(this))

        // Black, used for disabled and default subtitle states and for the added text button.
        val textColor = Color.parseColor("#000000")

        binding.c.subTitleText?.apply {
            viewModel.language.observe(this@ContractListActivity, CertainStrSetter(this))
            // The state list uses black when the subtitle is disabled, the resource color when
            // enabled, and black when no state matches.
            setTextColor(
                ColorStateList(
                    arrayOf(
                        intArrayOf(-android.R.attr.state_enabled),
                        intArrayOf(android.R.attr.state_enabled),
                        intArrayOf()
                    ),
                    intArrayOf(
                        textColor,
                        ContextCompat.getColor(this@ContractListActivity, 2131034854),
                        textColor
                    )
                )
            )
            // The subtitle starts disabled, so it shows in black until other code enables it.
            isEnabled = false
            setVisibleOrGone(true)
            setOnClickListener(ContentClickListener(this@ContractListActivity, 2))
        }

        // This text view is built in code and added to the toolbar group. It is centered
        // vertically at the start edge with margins of 15dp at the start and 14dp at top and
        // bottom.
        TextView(this).apply {
            setOnClickListener(ActionClickListener(this@ContractListActivity, 3))
            viewModel.language.observe(this@ContractListActivity, CancelTextSetter(this))
            setTextColor(textColor)
            textSize = 16f
            binding.c.toolbarGroup?.addView(
                this,
                ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    marginStart = MailUtils.dpToPx(15f)
                    topMargin = MailUtils.dpToPx(14f)
                    bottomMargin = MailUtils.dpToPx(14f)
                }
            )
        }

        binding.a.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            // Each text change re-runs the filter with the full current text. Null text becomes an
            // empty query.
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) = searchFilter.filter(s?.toString() ?: "")

            override fun afterTextChanged(s: Editable?) = Unit
        })
        binding.a.setOnEditorActionListener(SearchEditorActionListener(this))

        binding.b.adapter = adapter

        contractViewModel.contracts.observe(this) { contractList ->
            synchronized(contracts) { contracts.clear(); contracts += contractList }

            preselectedAddresses.apply {
                // The "select" extra may be absent, in which case nothing is added.
                addAll(intent.getStringArrayExtra("select") ?: emptyArray<String>())
                if (isNotEmpty()) {
                    // Removal goes through the iterator, so the list can shrink while it is being
                    // walked.
                    iterator().apply {
                        while (hasNext()) {
                            val address = next()
                            var matched = false
                            for (contract in contracts) {
                                // Matching ignores case, and every item with that address is
                                // marked, not just the first.
                                if (contract.contract.mailAddress.equals(address, true)) {
                                    contract.selected = true
                                    matched = true
                                }
                            }
                            if (matched) remove()
                        }
                    }
                }
            }
            // The adapter receives the list after selection flags are set, so marked items show as
            // selected.
            adapter.update(contracts)
        }

        // The observer above is already registered when the request is made.
        contractViewModel.chooseContracts()
    }

    override fun getLayoutId(): Int = 2131492899
}
