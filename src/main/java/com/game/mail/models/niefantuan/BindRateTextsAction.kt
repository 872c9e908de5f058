/*
 * Fills the fragment's rate, invitation-reward, member-count and VIP-tip texts from one
 * NieFanTuanBean, taking every format string from the LanguageStr it is invoked with.
 */
package com.game.mail.models.niefantuan

import com.game.mail.core.LanguageStr
import com.game.mail.net.response.NieFanTuanBean

class BindRateTextsAction(private val fragment: NieFanTuanFragment, private val bean: NieFanTuanBean) : (LanguageStr) -> Unit {
    override fun invoke(s: LanguageStr) {

        fragment.binding.tvUserRate.text = s.fanTuanBaseRateStr.format(bean.user_rate)
        fragment.binding.tvRate.text = s.fanTuanBaseRateStr.format(bean.rate)

        fragment.binding.tvInvitationReward.text = s.invitationRewardStr.format("${fragment.extraPercent}%")

        // Shows active over invited members, so 3 active of 8 invited renders as the label
        // followed by (3/8).
        fragment.binding.tvMyFanYou.text =
            "${s.myFanYouStr}(${bean.active_user_count}/${bean.invite_user_count})"

        fragment.binding.tvRateTip.text = s.fanTuanBaseRateTipStrThree.format(
            bean.vip_free.toString(),
            bean.vip_first.toString(),
            bean.vip_two.toString(),
            bean.vip_three.toString()
        )
    }
}
