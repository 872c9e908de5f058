package app.mail.core

/**
 * 邮件文件夹名：the IMAP names of the five mail folders the app shows.
 */
object FolderNames {

    /** By index: 0 inbox, 1 sent, 2 drafts, 3 trash, 4 junk. */
    @JvmField
    val names: List<String> = listOf("INBOX", "Sent", "Drafts", "Trash", "Junk")

    /**
     * The folders the app indexes, in the order of [names], for every account: a store may list fewer (a POP3 store
     * lists INBOX alone), so BaseMailViewModel.getFolders, which fills the list only while it is empty, keeps these.
     */
    @JvmField
    val folders: MutableList<String> = names.toMutableList()

    /** The folders a mail query covers when the caller names none: all five of [names]. */
    @JvmStatic
    val defaultFolders: List<String>
        get() = names
}
