/*
 * Wraps the generated binding's static inflate as a three-argument function (inflater, parent,
 * attach flag) so LeaderboardAdapter can hand it to the view-holder factory.
 */
package com.game.mail.models.niefantuan.leaderboard

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.ItemNieFanTuanTotalLeaderboardBinding

object LeaderboardItemBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ItemNieFanTuanTotalLeaderboardBinding> {

    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): ItemNieFanTuanTotalLeaderboardBinding {
        return ItemNieFanTuanTotalLeaderboardBinding.inflate(p1, p2, p3)
    }

}
