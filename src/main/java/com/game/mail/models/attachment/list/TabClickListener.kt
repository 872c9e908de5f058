/*
 * Moves the fragment's pager to this listener's tab index when its title is clicked.
 */
package com.game.mail.models.attachment.list

import android.view.View

class TabClickListener(val fragment: AttachmentListFragment2, val position: Int) :
    View.OnClickListener {


    override fun onClick(v: View?) {
        fragment.binding.viewPager.currentItem = position
    }

}
