/*
 * After a single remind, hides the fragment's loading indicator and, on success, lowers the
 * header's selected count by one and redraws the header and that friend row.
 */
package com.game.mail.models.niefantuan.friend

import com.game.mail.net.response.BaseResponse

class RemindResponseHandler(
    private val fragment: FriendFragment,
    private val position: Int
) : (BaseResponse<*>) -> Unit {
    override fun invoke(it: BaseResponse<*>) {
        fragment.dismissLoading()
        when (it.error_code) {
            BaseResponse.CODE_SUCCESS -> {
                fragment.headerAdapter.selectedCount = fragment.headerAdapter.selectedCount.minus(1)
                fragment.headerAdapter.notifyItemChanged(0)
                // Positions here are counted within pagingAdapter, not the combined list.
                fragment.pagingAdapter.notifyItemChanged(position, true)
            }
            else -> {
                BaseResponse.getErrorCodeMessage(it.error_code, it.message)
            }
        }
    }
}
