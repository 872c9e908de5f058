package com.game.mail.models.niefantuan

import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import mail.api.MailApiClient
import com.game.mail.models.niefantuan.friend.NieFanTuanFriendSource
import com.game.mail.models.niefantuan.history.NieFanTuanHistorySource
import com.game.mail.net.response.BaseResponse
import com.game.mail.viewmodel.BaseViewModel

class NieFanTuanViewModel : BaseViewModel() {

    val repository by lazy { MailApiClient.INSTANCE }

    val searchKeyword = MutableLiveData("")

    /**
     * Both pagers start from key -1 and load 10 items per page, including the first load.
     */
    val historyFlow = Pager(config = PagingConfig(pageSize = 10, enablePlaceholders = false, initialLoadSize = 10), -1) {
        NieFanTuanHistorySource(repository, searchKeyword)
    }.flow

    /**
     * Holds zeros until the friend source publishes real counts.
     */
    val friendCountLiveData = MutableLiveData(Triple(0, 0, 0))

    val friendFlow = Pager(config = PagingConfig(pageSize = 10, enablePlaceholders = false, initialLoadSize = 10), -1) {
        NieFanTuanFriendSource(repository, friendCountLiveData)
    }.flow

    /** Reminds all friends at once (the poke switch); emits the server's answer. */
    fun remindAll(): LiveData<BaseResponse<*>> = liveData { RemindAllFriendsCoroutine(this@NieFanTuanViewModel).emitResult(this) }

    companion object {
        /**
         * Emits a single result from queryHistoryStatistics; null filters are passed through
         * unchanged.
         */
        @JvmStatic
        fun createLiveData(viewModel: NieFanTuanViewModel, filterUserId: String? = null, filterMail: String? = null,
                           filterKeyword: String? = null, startDate: String? = null, endDate: String? = null) = liveData(Dispatchers.IO) {
            emit(viewModel.repository.queryHistoryStatistics(filterUserId, filterMail, filterKeyword, startDate, endDate))
        }
    }
}
