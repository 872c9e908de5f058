/*
 * Holds the shared connection state that MailSessionManager fills and clears, and builds the IMAP
 * ID request sent when a store connects. The fields are volatile and the folder map is a
 * ConcurrentHashMap, so every thread reading them sees the latest writes.
 */
package app.mail.core

import android.os.Build
import com.game.mail.App
import com.game.mail.R
import com.game.mail.room.entity.AccountEntity
import com.sun.mail.imap.IMAPFolder
import com.sun.mail.imap.protocol.IMAPProtocol
import java.util.concurrent.ConcurrentHashMap
import javax.mail.Folder
import javax.mail.Session
import javax.mail.Store

/**
 * 当前账号的邮件连接缓存（Session、Store、已打开的文件夹）与 IMAP ID 命令
 */
object PollingTaskManager {

    /** Mail session of the current account; null until MailSessionManager.createSession. */
    @Volatile
    var session: Session? = null

    /** Store of the current account; reconnected on demand when the server dropped it. */
    @Volatile
    var store: Store? = null

    /** Folders already fetched from [store], by name. */
    val folderCache: MutableMap<String, Folder> = ConcurrentHashMap()

    /**
     * 客户端标识（IMAP ID，RFC 2971）：some providers refuse SELECT until the client names itself.
     */
    fun buildClientId(account: AccountEntity): Map<String, String> {
        val context = App.context
        // versionName can be null. The empty string is used in its place so the ID map holds no
        // null values.
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        return mapOf(
            "name" to context.getString(R.string.app_name),
            "version" to version,
            "vendor" to context.packageName,
            "os" to "Android",
            "os-version" to Build.VERSION.RELEASE,
            "contact" to account.account
        )
    }

    /**
     * IMAP ID 命令：sent through [IMAPFolder.doCommand] with the client id built for [account];
     * returns the server's reply map.
     */
    class ClientIdCommand(private val account: AccountEntity) : IMAPFolder.ProtocolCommand {
        override fun doCommand(protocol: IMAPProtocol): Any? {
            // The map is built again for each command, so its contact field always comes from the
            // account given to the constructor.
            return protocol.id(buildClientId(account))
        }
    }
}
