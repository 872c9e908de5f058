package com.game.mail.models.niefantuan.friend

import com.game.mail.net.response.MyUserFriendBean

/**
 * Sends a poke for the clicked friend and hands the result back to the fragment.
 */
class RemindClickFunction(
    private val receiver: FriendFragment
) : (Int, MyUserFriendBean?) -> Unit {

    override fun invoke(position: Int, item: MyUserFriendBean?) {
        // Null items, such as paging placeholders, are ignored before any loading is shown.
        if (item == null) return
        receiver.showLoading(true)
        val data = receiver.viewModel.pokeFriend(item.uid)
        // Observed with the view's lifecycle, so the result is not delivered after the fragment's
        // view is destroyed.
        data.observe(receiver.viewLifecycleOwner, RemindResponseHandler(receiver, position))
    }
}
