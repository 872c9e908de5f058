/*
 * Applies a loaded mail to the detail screen. The Pair's first becomes mailInfo.mailEntity, and a
 * non-empty contract list in second replaces mailInfo.contracts. An "update" event then goes out
 * on the UpdateFromDetail bus, after which the info is bound and the HTML body is rendered.
 */
package com.game.mail.models.mail.detail

import com.game.mail.databinding.FragmentMailDetailBinding
import com.game.mail.room.entity.ContractView
import com.game.mail.room.entity.MailEntity
import com.game.mail.utils.MailUtils
import bus.EventBus
import event.MailUpdateEvent

class DetailLoadObserver(private val host: MailDetailFragment): (Pair<*, *>) -> Unit {
    override fun invoke(it: Pair<*, *>) {
        host.dismissLoading()
        // The first is always the loaded MailEntity.
        host.mailInfo.mailEntity = it.first as MailEntity
        if (it.second is List<*>) {
            @Suppress("UNCHECKED_CAST")
            val contracts: List<ContractView> = (it.second as? List<ContractView>) ?: emptyList()
            // An empty list, or a second that is not a List, leaves the existing contracts in
            // place.
            if (contracts.isNotEmpty()) {
                host.mailInfo.contracts.clear()
                host.mailInfo.contracts.addAll(contracts)
            }
        }
        val bus = EventBus.get("UpdateFromDetail")
        bus.post(MailUpdateEvent("update", detail = host.mailInfo))
        host.bindInfo(host.mailInfo)
        val mailEntity = it.first as MailEntity
        host.dismissLoading()
        val binding = host.binding as FragmentMailDetailBinding
        // The content passes through MailUtils.replaceInlineImages with the mail's json before
        // being set as the view's HTML.
        val html = MailUtils.replaceInlineImages(mailEntity.content, mailEntity.json)
        binding.p.setHtmlContent(html)
    }
}
