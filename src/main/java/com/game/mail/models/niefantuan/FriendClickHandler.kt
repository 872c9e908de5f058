/*
 * Opens FriendFragment through addFragmentOfClass with extraPercent under BUNDLE_KEY_EXTRA. The
 * value is read when the click happens, not when the handler is created.
 */
package com.game.mail.models.niefantuan

import android.os.Bundle
import android.view.View
import com.game.mail.models.niefantuan.friend.FriendFragment

class FriendClickHandler(private val fragment: NieFanTuanFragment) : (View) -> Unit {

    override fun invoke(it: View) {
        with(fragment) {
            this.addFragmentOfClass(
                FriendFragment::class.java,
                Bundle().apply {
                    putInt(
                        "BUNDLE_KEY_EXTRA",
                        extraPercent
                    )
                },
                "NieFanTuanFriendFragment"
            )
        }
    }

}
