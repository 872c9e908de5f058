/*
 * Any emitted string, null included, makes the detail list's adapter, if one is set, rebind every
 * row through notifyDataSetChanged.
 */
package com.game.mail.models.mail.detail

import com.game.mail.databinding.FragmentMailDetailBinding

class DetailAdapterRefreshObserver(private val host: MailDetailFragment): (String?) -> Unit {
    override fun invoke(it: String?) {
        (host.binding as FragmentMailDetailBinding).recyclerView.adapter?.notifyDataSetChanged()
    }
}
