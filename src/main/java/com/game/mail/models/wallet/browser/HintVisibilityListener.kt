/*
 * Keyboard hint-count listener that shows the search fragment's hint list while at least one hint
 * exists and hides it at zero.
 */
package com.game.mail.models.wallet.browser

import com.game.mail.extension.setVisibleOrGone
import com.game.mail.utils.KeyboardUtils

class HintVisibilityListener(
    private val receiver: BrowserSearchFragment
) : KeyboardUtils.HintCountListener {

    override fun onHintCountChanged(count: Int) {
        receiver.binding.rvHint.setVisibleOrGone(count > 0)
    }

}
