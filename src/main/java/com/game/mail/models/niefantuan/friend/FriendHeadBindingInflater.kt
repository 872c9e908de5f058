/*
 * Function object that inflates the friend-list header binding from an inflater, an optional
 * parent and an attach flag, usable wherever a three-argument inflate function is expected.
 */
package com.game.mail.models.niefantuan.friend

import android.view.LayoutInflater
import android.view.ViewGroup
import com.game.mail.databinding.ItemNieFanTuanFriendHeadBinding

// Inflates the header row of the friend list
object FriendHeadBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemNieFanTuanFriendHeadBinding {

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ItemNieFanTuanFriendHeadBinding {
        return ItemNieFanTuanFriendHeadBinding.inflate(inflater, parent, attachToParent)
    }
}
