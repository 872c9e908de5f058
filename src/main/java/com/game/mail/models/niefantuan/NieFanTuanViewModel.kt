package com.game.mail.models.niefantuan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import mail.api.MailApiClient
import com.game.mail.models.niefantuan.friend.NieFanTuanFriendSource
import com.game.mail.models.niefantuan.history.NieFanTuanHistorySource
import com.game.mail.net.response.BaseResponse
import com.game.mail.net.response.NieFanTuanBean
import com.game.mail.net.response.NieFanTuanIntegralRankingBean
import com.game.mail.models.local.CountryCodeBean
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

    /** The user's run in the points game (status, points, rates, family); NieFanTuanFragment refreshes from it. */
    fun getNFTBalls(): LiveData<BaseResponse<out NieFanTuanBean?>> = liveData { GetNFTBallsSuspend(this@NieFanTuanViewModel).invoke(this) }

    /** Family members who newly signed in, for the friend dialog. */
    fun getNewFirend(): LiveData<BaseResponse<*>> = liveData { emitNewFriend(this@NieFanTuanViewModel) }

    /** Turns the family notification switch on (1). */
    fun setNftNotice(): LiveData<BaseResponse<*>> = liveData { with(SwitchNotifyCollector(1, this@NieFanTuanViewModel)) { collect() } }

    /** Sets the family notification switch to [state] (FriendFragment's footer switch). */
    fun postDataFlow(state: Int): LiveData<BaseResponse<*>> =
        liveData { with(SwitchNotifyCollector(state, this@NieFanTuanViewModel)) { collect() } }

    /**
     * Starts a run (end/signin): [extra] and [days] are the captcha's ticket and rand string, both null for a VIP
     * account, which skips the captcha.
     */
    fun nftStart(extra: String?, days: String?): LiveData<BaseResponse<*>> =
        liveData { endSignIn(extra, days, this@NieFanTuanViewModel, null, null, null) }

    /** The same start, proved by a phone code instead of the captcha (PrepareActivity's NFT phone check). */
    fun createLiveData(mobile: String, countryCode: String, verifyCode: String): LiveData<BaseResponse<*>> =
        liveData { endSignIn(null, null, this@NieFanTuanViewModel, mobile, countryCode, verifyCode) }

    /** Begins the sign-in of the points game (begin/signin). */
    fun createLiveData(): LiveData<BaseResponse<*>> = liveData { with(BeginSignInSuspendLambda(this@NieFanTuanViewModel)) { invoke() } }

    /** Pokes one family member ([uid]) to remind them. */
    fun pokeFriend(uid: Long): LiveData<BaseResponse<*>> = liveData { RemindMyFriendEmitter(uid.toInt(), this@NieFanTuanViewModel).emitResult(this) }

    /** The points ranking within [countryCode] ("" for the world), each row with its country. */
    fun getIntegralRankingSuspend(countryCode: String): LiveData<BaseResponse<List<NieFanTuanIntegralRankingBean>>> =
        liveData { GetIntegralRankingSuspend(this@NieFanTuanViewModel, countryCode).invoke(this) }

    /** The countries ranked by the game's users, in the server's order. */
    fun countryRanking(): LiveData<BaseResponse<List<CountryCodeBean>>> = liveData { countryRanking(this@NieFanTuanViewModel) }

    /** The current account's own country, or null when its code is unknown. */
    fun getWorldCountry(): LiveData<CountryCodeBean?> = liveData { with(CurrentCountryLambda()) { invoke() } }
}
