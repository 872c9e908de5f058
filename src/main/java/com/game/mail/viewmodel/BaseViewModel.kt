/*
 * Base ViewModel giving subclasses a mail DAO from the singleton database, two repository
 * instances, a LiveData of list state and a counter. Its companion copies a stream on the IO
 * dispatcher and checks whether the current account uses IMAP, and the helpers in this package
 * call these members.
 */
package com.game.mail.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.mail.core.AccountSession
import app.mail.dao.MailDao
import com.game.mail.room.MailDatabase
import kotlinx.coroutines.Dispatchers
import java.io.BufferedOutputStream
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.withContext

open class BaseViewModel : ViewModel() {
    companion object {
        /**
         * @description 复制 io 流，完成后关闭两端，失败返回 false
         */
        suspend fun copyStream(input: InputStream?, output: OutputStream): Boolean =
            withContext(Dispatchers.IO) {
                try {
                    // The buffer is 512 KiB (524288 bytes), allocated once per copy.
                    val bufferSize = 524288
                    input.use { inputStream ->
                        output.use { outputStream ->
                            val buffer = ByteArray(bufferSize)
                            BufferedOutputStream(outputStream).use { bos ->
                                // 输入为空时写入失败，返回 false
                                var bytes = inputStream?.read(buffer)
                                while (bytes != -1) {
                                    bos.write(buffer, 0, bytes ?: -1)
                                    bytes = inputStream?.read(buffer)
                                }
                            }
                        }
                    }
                    // True only when the whole copy and every close finish without an exception.
                    true
                } catch (e: Exception) {
                    // Any exception from reading, writing or closing ends up here as false.
                    false
                }
            }

        /**
         * Read afresh from the session on each access, so it follows account switches.
         */
        val isImapAccount: Boolean
            get() = AccountSession.getCurrentAccount().accountEntity.protocolType == "IMAP"
    }

    val accountDao: MailDao = MailDatabase.getInstance().mailDao()

    val imapAccountHelper: MailRepository = MailRepository()
    val imapRepository: IMAPRepository = IMAPRepository()
    val uiState: MutableLiveData<MailListState> = MutableLiveData<MailListState>()
    var counter = 0

}
