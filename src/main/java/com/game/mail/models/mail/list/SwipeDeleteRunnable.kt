/*
 * Carries out a swipe action on the row at a saved adapter position, splitting the flat position
 * into section and item indexes to find the mail. For the adapter's loadingBinder, the row is
 * removed; positive ids are deleted through the view model and other ids run the welcome-mail read
 * marker. For other actions, a positive id opens the avatar screen for the first sender, and any
 * other id shows a toast.
 */
package com.game.mail.models.mail.list

import androidx.lifecycle.viewModelScope
import com.game.mail.models.avatar.AvatarActivity
import com.game.mail.models.mail.WelcomeMailReadMarker
import com.game.mail.utils.UiUtils
import swipe.SwipeAction
import kotlinx.coroutines.launch

class SwipeDeleteRunnable(
    private val mailFragment: MailListFragment,
    private val action: SwipeAction,
    private val position: Int
) : Runnable {
    override fun run() {
        val fragment = mailFragment
        val position = position
        val isLoadingItem = action === fragment.adapter.loadingBinder

        val sectionIndex = fragment.adapter.getSectionIndex(position)
        val itemIndex = fragment.adapter.getChildIndex(sectionIndex, position)
        // The detail is read before any removal, so its entity is still at hand for the delete
        // call.
        val detailInfo = fragment.adapter.groups[sectionIndex].items[itemIndex]

        if (isLoadingItem) {
            val section = fragment.adapter.getSectionIndex(position)
            val item = fragment.adapter.getChildIndex(section, position)
            // The indexes are recomputed from the same position, giving the same values as above,
            // and the row is removed locally before the view model runs.
            fragment.adapter.removeMail(section, item)

            if (detailInfo.mailEntity.mailId > 0) {
                fragment.viewModel.deleteMail(arrayOf(detailInfo.mailEntity))
            } else {
                fragment.viewModel.viewModelScope.launch {
                    WelcomeMailReadMarker(fragment.viewModel).run()
                }
            }
        } else if (detailInfo.mailEntity.mailId > 0) {
            val contract = detailInfo.fromAddress.firstOrNull()
            val entity = contract?.contractEntity
            // A missing sender or contact entity passes empty strings for address and nickname and
            // nulls for the avatar fields.
            AvatarActivity.IntentBuilder.createIntent2(
                fragment.requireContext(),
                entity?.mailAddress ?: "",
                entity?.nickName ?: "",
                entity?.avatarColor,
                entity?.avatarImage,
                true
            ).apply { fragment.startActivity(this) }
        } else {
            UiUtils.showToast("")
        }
    }
}
