/*
 * Handles a toolbar click by the type given at construction. Type 0 replaces this fragment in the
 * container with a new ImListFragment under its tag. Any other value turns the screen toward
 * attachments: it hides the panel, the top-bar actions and the loading view, then sets the
 * localized attachment title.
 */
package com.game.mail.models.mail.list

import android.view.View
import com.game.mail.R
import com.game.mail.databinding.FragmentMainBinding
import com.game.mail.models.im.list.ImListFragment

class ToolbarClickListener(
    private val type: Int,
    private val mailFragment: MailListFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val fragment = mailFragment
                // Removal and addition go in one transaction, so both happen in a single commit;
                // commit schedules the change rather than running it at once.
                fragment.requireActivity().supportFragmentManager
                    .beginTransaction()
                    .remove(fragment)
                    .add(
                        R.id.container,
                        ImListFragment(),
                        "ImListFragment"
                    ).commit()
            }
            else -> {
                val fragment = mailFragment
                // Hides the panel, both top bar actions and the loading view; the title may be
                // null when the language is unset.
                fragment.showAttachmentPanel(visible = false)
                // The binding is cast to FragmentMainBinding, which throws ClassCastException if
                // the fragment holds another binding type.
                with(fragment.binding as FragmentMainBinding) {
                    topBar.actionRight.visibility = View.GONE
                    topBar.actionLeft.visibility = View.GONE
                }
                fragment.hideLoadingView()
                (fragment.binding as FragmentMainBinding).topBar.titleView.text =
                    fragment.appViewModel.language.value?.attachmentStr
            }
        }
    }
}
