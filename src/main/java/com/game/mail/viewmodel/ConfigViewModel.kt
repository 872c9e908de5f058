/*
 * Holds the state every screen shares and runs the app's background work in viewModelScope. That
 * work covers language texts, config and version checks, push token upload, step counting, and two
 * mail queues. Sending and draft saving follow the same path. A mail is added to a synchronized
 * list, then a single job is started under the view model's lock only if none is active, and that
 * job works through the list in order. reset cancels both jobs and empties both lists. onCleared
 * takes the step listener off the sensor manager.
 */
package com.game.mail.viewmodel

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.mail.core.AccountSession
import app.mail.core.FolderNames
import app.mail.core.getLanguageFile
import app.mail.core.getSavedLanguage
import com.game.mail.core.LanguageStr
import com.game.mail.models.local.CountryCodeBean
import com.game.mail.net.response.BaseResponse
import com.game.mail.net.response.VersionBean
import com.game.mail.room.entity.AttachmentEntity
import com.game.mail.room.entity.ContractView
import com.game.mail.room.entity.MailDetailInfo
import com.game.mail.room.entity.MailEntity
import com.game.mail.utils.PreferenceStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import mail.api.MailApi
import mail.api.MailApiClient
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.util.Collections
import java.util.LinkedList
import java.util.Locale
import java.util.zip.ZipInputStream

/**
 * The app-wide view model, kept in App's ViewModelStore: every activity, fragment and data binding
 * shares its texts ([language]), the global config and version checks, the push token, the step
 * count and the queues of mails to send or to save as drafts.
 */
class ConfigViewModel : BaseMailViewModel() {

    /** The texts of the current language; the bindings observe it and set every bound text. */
    val language = MutableLiveData<LanguageStr>()

    /** Today's steps, read from the stored step records. */
    val stepCount = MutableLiveData<Int>()

    /** State of the mail being sent (head of [pendingMails]). */
    val mailListState = MutableLiveData<MailListState>()

    /** State of the draft being saved (head of [queuedMails]). */
    val detailListState = MutableLiveData<MailListState>()

    /** The current account's mails composed and not sent yet (its sending folder), for the compose screen's preview. */
    val composedMails: LiveData<List<MailDetailInfo>>
        get() = accountDao.observeSendingMailDetails(AccountSession.savedAccount)

    /** Mails waiting to be sent, in order; startSendMail works through them. */
    val pendingMails: MutableList<MailDetailInfo> = Collections.synchronizedList(LinkedList())

    /** Mails waiting to be saved as drafts on the server, in order; startSaveDrafts works through them. */
    val queuedMails: MutableList<MailDetailInfo> = Collections.synchronizedList(LinkedList())

    /**
     * Assigned only inside synchronized blocks on this view model, so two callers cannot start two
     * jobs for one queue.
     */
    private var sendJob: Job? = null
    private var draftJob: Job? = null

    val apiService: MailApi = MailApiClient.INSTANCE

    /**
     * Kept so that onCleared can unregister the same listener from the same manager. stepListener
     * also marks that counting has started.
     */
    private var sensorManager: SensorManager? = null
    private var stepListener: SensorEventListener? = null

    /**
     * Loads the texts of [languageKey] into [language] and AppState.language; returns the key
     * actually loaded ("en" for a language the app does not offer).
     */
    suspend fun applyLanguage(languageKey: String): String =
        LanguageChangeContinuation(this, languageKey).run()

    /** Switches to [languageKey]; the LiveData emits the loaded key once the texts are posted. */
    fun saveLanguage(languageKey: String): LiveData<Any?> = liveData {
        // The liveData block starts only when the returned LiveData gets an active observer, so
        // nothing switches until someone observes it.
        changeLanguage(this@ConfigViewModel, languageKey)
    }

    /**
     * Fetches the language package at [url] (a zip of <key>.json files), stores each file where
     * getLanguageFile keeps it, records [version] under LANGUAGE_VERSION and reloads the current
     * language. A failed download leaves the stored texts and version as they were.
     */
    fun updateLanguage(url: String, version: String) {
        // Runs on the IO dispatcher because the download and the file writes block.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A new OkHttpClient is built for each call. use closes the response, and with it
                // the body stream, on every exit. A non-2xx reply leaves before any file is
                // written or the version is stored.
                OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (!response.isSuccessful) return@launch
                    ZipInputStream(response.body!!.byteStream()).use { zip ->
                        var entry = zip.nextEntry
                        while (entry != null) {
                            // Only .json entries are written, each to the file for the entry's
                            // base name. So both fr.json and lang/fr.json replace the fr file, and
                            // a later entry with the same name overwrites an earlier one.
                            if (!entry.isDirectory && entry.name.endsWith(".json")) {
                                FileOutputStream(getLanguageFile(File(entry.name).nameWithoutExtension)).use {
                                    // copyTo reads only the current entry, since ZipInputStream
                                    // reports end of stream at the entry's end and nextEntry moves
                                    // on.
                                    zip.copyTo(it)
                                }
                            }
                            entry = zip.nextEntry
                        }
                    }
                }
                // Committed only after every entry is written, so a download that throws midway
                // leaves the old version recorded.
                PreferenceStore.put("LANGUAGE_VERSION", version, true)
                // Reloads the saved language, or the device language when none is saved, so the
                // new files take effect at once.
                localChangeLanguage(getSavedLanguage().ifEmpty { Locale.getDefault().language })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** Reads the global config (maintenance, payments, version event); BaseActivity.enqueue calls it once. */
    fun querySystemConfiguration() {
        viewModelScope.launch { getMailConfig() }
    }

    /** The manual version check of the about screen. */
    fun checkVersion(): LiveData<BaseResponse<VersionBean>?> = liveData {
        ConfigVersionEmitter(this@ConfigViewModel).emit(this)
    }

    /** The phone country codes, from the cache or, the first time, from assets/country.json. */
    fun loadCountryCodes(): LiveData<List<CountryCodeBean>> = liveData(Dispatchers.IO) { countryData() }

    /** Registers [token] for the current game-mail account; other accounts have no backend login. */
    fun uploadFcmToken(token: String) {
        // Read on the calling thread before the launch, so the token goes to the account that is
        // current at call time.
        val mailAccount = AccountSession.getCurrentAccount().mailAccountEntity ?: return
        viewModelScope.launch(Dispatchers.IO) {
            UploadFcmTokenCoroutine(this@ConfigViewModel, mailAccount, token).invokeSuspend()
        }
    }

    /**
     * Starts listening to the step counter; each reading is stored as a step record (and the
     * count reloaded when a new record goes in). Does nothing without a step sensor, or when
     * already listening.
     */
    fun startGetStepCount(context: Context) {
        // The listener doubles as the started flag: a second call returns here, so the sensor is
        // never registered twice.
        if (stepListener != null) return
        val manager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager ?: return
        val sensor = manager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) ?: return
        val listener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {
                // TYPE_STEP_COUNTER gives steps since the last reboot in values[0] as a float,
                // which is truncated to Int here.
                val steps = event.values[0].toInt()
                // Taken when the event arrives, before the launch, so a coroutine that starts late
                // still stores the reading's own time.
                val timestamp = System.currentTimeMillis()
                viewModelScope.launch(Dispatchers.IO) {
                    SaveStepRecordCoroutine(this@ConfigViewModel, steps, timestamp)()
                }
            }

            // Accuracy does not change the count.
            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
        }
        manager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL)
        sensorManager = manager
        stepListener = listener
    }

    suspend fun sendMail(mailDetail: MailDetailInfo): Boolean = SendMailContinuation(this, mailDetail)()

    /**
     * Sends a mail written on a screen: it is stored in FOLDER_SENDING with its recipients and
     * attachments, then queued; the send job ([mailListState]) works through the queue.
     */
    fun sendMail(mailEntity: MailEntity, attachments: List<AttachmentEntity>, contracts: List<ContractView>) {
        viewModelScope.launch(Dispatchers.IO) {
            // A null result means storing failed, and that mail is then never queued.
            val saved = SaveSendingOrDraftCoroutine(mailEntity, this@ConfigViewModel, "FOLDER_SENDING", contracts, attachments)()
                ?: return@launch
            // Added before the job check, so a job that is already running still finds the mail in
            // the list.
            pendingMails.add(saved)
            synchronized(this@ConfigViewModel) {
                // isActive != true covers both no job yet (null) and a finished or cancelled job.
                // The lock stops two concurrent sendMail calls from each starting a job.
                if (sendJob?.isActive != true) sendJob = viewModelScope.launch(Dispatchers.IO) { startSendMail(this) }
            }
        }
    }

    /** Queues drafts to be saved on the server; the draft job ([detailListState]) works through them. */
    fun appendMails(mails: List<MailDetailInfo>) {
        // Added outside the lock, since the synchronized list makes addAll atomic by itself.
        queuedMails.addAll(mails)
        synchronized(this) {
            // This is the same lock that sendMail takes, so starting either job is serialized. The
            // new coroutine's own scope is what startSaveDrafts receives.
            if (draftJob?.isActive != true) draftJob = viewModelScope.launch(Dispatchers.IO) { startSaveDrafts(this) }
        }
    }

    /**
     * Replays a delete made offline: the message, found by its UID (each delete expunges, so the
     * stored message numbers go stale), is removed from its server folder (IMAP), then the local
     * copy is deleted. A failure keeps the mail for the next sync.
     */
    suspend fun processDeleteOperation(entity: MailEntity) {
        try {
            // For non-IMAP accounts, or without a positive UID, the server is not touched and only
            // the local copy is deleted.
            if (isImapAccount && entity.uid > 0) {
                // A message no longer found on the server skips the server delete, but the local
                // delete still runs.
                imapRepository.getMessageByUID(entity.uid, entity.folderName)
                    ?.let { imapAccountHelper.markDeleted(entity.folderName, intArrayOf(it.messageNumber)) }
            }
            MailDetailFactory.deleteMailByIds(accountDao, listOf(entity.mailId))
        } catch (e: Exception) {
            // Any Exception, from the server or the local delete, is printed here and does not
            // reach the caller.
            e.printStackTrace()
        }
    }

    /**
     * Replays a move made offline: the message is moved on the server (IMAP), then the local mail
     * takes the new folder and its delayed operation is cleared. A failed move keeps it queued.
     */
    suspend fun processFolderOperation(entity: MailEntity, folderName: String) {
        try {
            // Counts as moved with no server call for non-IMAP accounts or a UID that is not
            // positive. Otherwise moveFolder's result decides.
            val moved = !isImapAccount || entity.uid <= 0 ||
                imapRepository.moveFolder(entity.folderName, folderName, listOf(entity.uid))
            if (moved) {
                accountDao.moveMailsToFolder(folderName, AccountSession.savedAccount, listOf(entity.mailId))
                // Written after the folder change, and 0 clears the pending operation so the move
                // is not replayed.
                accountDao.updateMailDelayedOperation(listOf(entity.mailId), 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Drops what belongs to the account that was current: the send and draft jobs with their
     * queues. Called when the account is switched or removed.
     */
    fun reset() {
        // Jobs are cancelled first, then the queues are emptied. When no job was ever started, the
        // null-safe calls do nothing.
        sendJob?.cancel()
        draftJob?.cancel()
        pendingMails.clear()
        queuedMails.clear()
    }

    override fun onCleared() {
        // Removes the listener added in startGetStepCount, so readings stop arriving after the
        // view model is cleared.
        stepListener?.let { sensorManager?.unregisterListener(it) }
        super.onCleared()
    }

    companion object {
        /** Writes the sending state ([state]: 0 sent, 1 failed) into the mail's json. */
        suspend fun updateMailStatus(state: Int, mailId: Long, viewModel: ConfigViewModel, json: String) {
            UpdateSendingCoroutine(state, mailId, viewModel, json).run()
        }
    }

    // Callers: MailListFragment (unread header of the inbox: UnreadCountUpdater, reloadIfAllMail).

    /** Unread mails in the inbox of the current account. */
    val unreadCount = MutableLiveData<Int>()

    /** Counts the inbox's unread mails again, keeps the count on the current account and posts it. */
    fun refreshUnreadCount() {
        viewModelScope.launch(Dispatchers.IO) {
            val count = accountDao.countUnreadMails(FolderNames.names[0], AccountSession.savedAccount, false)
            // Stored on the account before posting, so the account's count and the LiveData agree.
            AccountSession.currentAccount.unReadCount = count
            // postValue is used because this runs on an IO thread, where setValue would throw.
            unreadCount.postValue(count)
        }
    }

    // Caller: MainActivity (on start).
    /**
     * Fetches nothing: in the chat mode the chat list (ImViewModel.loadConversation) brings the inbox, the sent folder and
     * the drafts up to date itself before it lists them again, and a second refresh of the same folders from here raced
     * it; in the mail-list mode the list loads its folders itself.
     */
    fun imGetHistoryMsgList() {}
}
