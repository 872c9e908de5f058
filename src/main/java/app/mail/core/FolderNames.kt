package app.mail.core

/**
 * 邮件文件夹名：the IMAP names of the five mail folders the app shows, and the folder list of the
 * connected store.
 */
object FolderNames {

    /** By index: 0 inbox, 1 sent, 2 drafts, 3 trash, 4 junk. */
    @JvmField
    val names: List<String> = listOf("INBOX", "Sent", "Drafts", "Trash", "Junk")

    /** Folder names as the current store lists them; filled once per store by BaseMailViewModel.getFolders. */
    @JvmField
    val folders: MutableList<String> = mutableListOf()

    /** The folders a mail query covers when the caller names none: all five of [names]. */
    @JvmStatic
    val defaultFolders: List<String>
        get() = names
}
