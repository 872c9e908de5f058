/*
 * Shows a contact's settings, using the id passed in the intent. Two liveData blocks wrap
 * ImViewModel flows: one for the contact and one for its mails. The contact block fills the
 * avatar, name, address and three switches. On every emission it also attaches listeners that hold
 * that entity. The mail block shows how many mails there are and the date of the first one.
 * ShieldingResultCallback reads contractId and finishes this activity.
 */
package com.game.mail.models.contract.setting

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.liveData
import com.game.mail.R
import com.game.mail.base.BaseBindingActivity
import com.game.mail.databinding.ActivityContractSettingBinding
import com.game.mail.dialog.MultiActionClickListener3
import com.game.mail.dialogfragment.ClickDispatcher2
import com.game.mail.dialogfragment.SwitchClickListener2
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.models.im.ImViewModel
import com.game.mail.models.im.contractByIdFlow
import com.game.mail.models.im.contractMailFlow
import app.mail.core.AppState
import com.game.mail.room.entity.ContractEntity
import com.game.mail.room.entity.MailEntity
import kotlinx.coroutines.Dispatchers
import app.listener.OnHolderClickListener
import java.text.SimpleDateFormat

/**
 * 联系人设置
 */
class ContractSettingActivity :
    BaseBindingActivity<ActivityContractSettingBinding>() {
    companion object {
        const val DEFAULT_VALUE3 = 0
    }

    override fun getLayoutId() = R.layout.activity_contract_setting
    /**
     * If the intent or its extra is missing, the id is 0L. The lazy delegate reads the intent only
     * on first access.
     */
    private val contractIdLazy = lazy { intent?.getLongExtra("INTENT_KEY_CONTRACT_ID", 0) ?: 0L }
    val imViewModel by viewModels<ImViewModel>()
    private val viewModel5
        get() = imViewModel
    val contractId get() = contractIdLazy.value

    override fun initViews(savedInstanceState: Bundle?) {
        binding.i.setOnBackClickListener(ClickDispatcher2(this, 2))
        binding.a.setTextSize(43f)
        binding.d.setOnClickListener(SwitchClickListener2(this, 2))
        binding.e.setOnClickListener(MultiActionClickListener3(this, 2))
        // The emission is cast to ContractEntity?. A null contact leaves every view unchanged.
        liveData(Dispatchers.Default) { contractByIdFlow(viewModel5, contractId) }
            .observe(this) { contract ->
                (contract as ContractEntity?)?.let {
                    binding.j.setText(it.mailAddress)
                    val nickName = it.nickName
                    binding.m.setText(nickName)
                    binding.a.setData(
                        nickName,
                        it.mailAddress,
                        it.avatarColor,
                        it.avatarImage
                    )
                    // This switch is the inverse of imIsNotification, so checked means
                    // notifications are off.
                    binding.f.isChecked = it.imIsNotification.not()
                    binding.h.isChecked = it.isTop
                    binding.g.isChecked = it.isStar
                    updateStarState(it.isStar)
                    // The listeners are attached after the isChecked assignments. On the first
                    // emission, those assignments therefore trigger no listener. Each later
                    // emission replaces the listeners with ones that hold the new entity.
                    binding.f.setOnCheckedChangeListener(
                        NotifyToggleListener(
                            this@ContractSettingActivity,
                            it
                        )
                    )
                    binding.g.setOnCheckedChangeListener(
                        ContractToggleListener(
                            this@ContractSettingActivity,
                            it
                        )
                    )
                    binding.h.setOnCheckedChangeListener(
                        ContractFavoriteListener(
                            this@ContractSettingActivity,
                            it
                        )
                    )
                    binding.c.setOnClickListener(
                        OnHolderClickListener(
                            3,
                            this@ContractSettingActivity,
                            it
                        )
                    )
                }
            }

        liveData(Dispatchers.Default) { contractMailFlow(viewModel5, contractId) }
            .observe(this) { result ->
                @Suppress("UNCHECKED_CAST") val mails = result as List<MailEntity>
                // The count is passed as a String into the correspondenceMailStr format.
                binding.l.text = String.format(
                    AppState.language.correspondenceMailStr,
                    mails.size.toString()
                )
                // With no mails, a fixed tip is shown. Otherwise the date shown is that of the
                // first element, in the order the flow provides.
                binding.k.text = if (mails.isEmpty()) {
                    AppState.language.iMCorrespondenceMailTipStr
                } else {
                    // yyyy-MM-dd HH:mm:ss
                    String.format(
                        AppState.language.iMPerFirstMailTipStr,
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(mails.first().receivedDate)
                    )
                }
            }
    }

    /**
     * A starred contact gets the star background on the avatar and shows view b. Otherwise the
     * background is cleared and b is hidden. The contact observer calls this on every emission.
     */
    fun updateStarState(isStar: Boolean) {
        if (isStar) {
            binding.a.setBackgroundResource(R.mipmap.ic_contact_star)
            binding.b.setVisibleOrGone(true)
        } else {
            binding.a.background = null
            binding.b.setVisibleOrGone(false)
        }
    }
}
