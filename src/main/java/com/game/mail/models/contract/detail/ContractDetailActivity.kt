/*
 * Shows one contract's details from intent extras, and lists its attachments in a fragment.
 * createIntent writes the extras and initViews reads them back under the same keys. Missing values
 * fall back to defaults: an empty address, a name built from the address, a transparent color, an
 * empty image and id 0.
 */
package com.game.mail.models.contract.detail

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.core.os.bundleOf
import app.ui.click.ViewClickHandler
import com.game.mail.R
import com.game.mail.base.BaseBindingActivity
import com.game.mail.databinding.ActivityContractDetailBinding
import com.game.mail.models.attachment.list.AttachmentListFragment2
import text.StringUtils

class ContractDetailActivity : BaseBindingActivity<ActivityContractDetailBinding>() {
    /**
     * These keys must match the ones read in initViews; renaming one side alone leaves the screen
     * with defaults.
     */
    object ContractDetailIntents {
        @JvmStatic
        fun createIntent(
            context: Context?,
            nickname: String,
            color: Int?,
            url: String?,
            mailAddress: String,
            id: Long
        ): Intent = Intent(context, ContractDetailActivity::class.java)
            .putExtra("INTENT_KEY_NICKNAME", nickname)
            .putExtra("INTENT_KEY_HEADER_COLOR", color)
            .putExtra("INTENT_KEY_HEADER_IMAGE", url)
            .putExtra("INTENT_KEY_MAIL_ADDRESS", mailAddress)
            .putExtra("contractId", id)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.b.setOnBackClickListener(ViewClickHandler(this, 0))

        // With no address the field is empty, and the name fallback below formats an empty string.
        val address: String = intent?.getStringExtra("INTENT_KEY_MAIL_ADDRESS") ?: ""
        binding.c.text = address

        // When no nickname is given, the name is derived from the mail address with
        // StringUtils.formatAccount.
        val name = intent?.getStringExtra("INTENT_KEY_NICKNAME")
            ?: StringUtils.formatAccount(address)
        binding.d.text = name

        // If no color was stored, getIntExtra returns Color.TRANSPARENT. A missing image becomes
        // an empty string.
        binding.a.setData(
            name,
            address,
            intent?.getIntExtra("INTENT_KEY_HEADER_COLOR", Color.TRANSPARENT),
            intent?.getStringExtra("INTENT_KEY_HEADER_IMAGE") ?: ""
        )

        // The attachment list is added into R.id.contract_attachment_container each time initViews
        // runs.
        supportFragmentManager.beginTransaction()
            .add(
                R.id.contract_attachment_container,
                AttachmentListFragment2().apply {
                    // The fragment gets the contract id under the same key "contractId", and 0
                    // when the extra is absent.
                    arguments = bundleOf(
                        "contractId" to (intent?.getLongExtra("contractId", 0L) ?: 0L)
                    )
                }
            )
            .commit()
    }

    override fun getLayoutId(): Int = 2131492898
}
