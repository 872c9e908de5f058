/*
 * Supplies pages of the user's friends to Paging, with the network call and account error handling
 * delegated to CheckNetLoadCoroutine on the IO dispatcher. Each successful page also posts the
 * invite, active and not-active counts to headLiveData for the header. Page keys are offsets: the
 * server returns the next one, and the previous one is derived from the load size. Both failed
 * responses and thrown exceptions become LoadResult.Error.
 */
package com.game.mail.models.niefantuan.friend

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import mail.api.MailApi
import mail.api.MailApiClient
import com.game.mail.net.response.BaseResponse
import com.game.mail.net.response.MyUserFriendBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NieFanTuanFriendSource(apiService: MailApiClient,
                             val headLiveData: MutableLiveData<Triple<Int, Int, Int>>
) : PagingSource<Int, MyUserFriendBean>() {

    val apiService: MailApi = apiService

    override fun getRefreshKey(state: PagingState<Int, MyUserFriendBean>): Int? {
        // Refresh always restarts from key -1, which the request turns into offset 0, so the list
        // reloads from the beginning.
        return -1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MyUserFriendBean> {
        // A null key on the first load becomes -1, the same key a refresh gets.
        val page = params.key ?: -1
        return try {
            val response = withContext(Dispatchers.IO) {
                CheckNetLoadCoroutine(this@NieFanTuanFriendSource, params, page).invokeSuspend()
            }

            if(response.data != null) {
                val data = response.data?.list


                val code = response.error_code
                if(code == BaseResponse.CODE_SUCCESS && data != null) {

                    val inviteCount = data.invite_user_count ?: 0
                    val activeCount = data.active_user_count ?: 0
                    val nextInviteCount = data.not_active_user_count ?: 0
                    // postValue hands the counts to observers from whatever thread load is running
                    // on.
                    headLiveData.postValue(Triple(inviteCount, activeCount, nextInviteCount))

                    val next = response.data?.next ?: 0
                    // The previous key steps back by the load size: page 40 with loadSize 20 gives
                    // 20, while page 0 or -1 gives no previous page. A next value of 0 from the
                    // server marks the last page.
                    LoadResult.Page(data.my_user_friend,
                        if (page > 0) page - params.loadSize else null, if (next != 0) next else null)
                } else {
                    // A page whose code is not success, or whose list is missing, becomes an error
                    // with the message built from the code and the server's message.
                    LoadResult.Error(Exception(BaseResponse.getErrorCodeMessage(response.error_code, response.message)))
                }
            } else {
                LoadResult.Error(Exception(BaseResponse.getErrorCodeMessage(response.error_code, response.message)))
            }
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
    }

}
