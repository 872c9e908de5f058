/*
 * Builds paths under the app's private files as filesDir/mail/<account>/<mailId>/<fileName>, and
 * deletes and names files there. getFileExtension cuts at the last "/" first, so in "v1.2/readme"
 * the dot of the folder is not taken and the result is "".
 */
package com.game.mail.utils

import com.game.mail.App
import java.io.File

/**
 * Where mail files live: one directory per account under the app's files, in it one directory per
 * mail id holding that mail's attachments ("0" holds those of a mail not saved yet).
 */
object FileUtils {

    /**
     * Only names the directory; it is created when createAttachmentFile calls mkdirs on a child
     * path.
     */
    fun getAccountDir(account: String): File = File(File(App.context.filesDir, "mail"), account)

    /** The attachment's file, its directory created. */
    fun createAttachmentFile(mailId: Long, fileName: String, account: String): File =
        File(File(getAccountDir(account), mailId.toString()), fileName).apply { parentFile?.mkdirs() }

    /** Deletes file, or the directory with everything in it; false when something stayed. */
    fun deleteDir(file: File): Boolean = file.deleteRecursively()

    /** The extension after the last dot of the name ("a.tar.gz" -> "gz"), "" when there is none. */
    fun getFileExtension(name: String): String = name.substringAfterLast('/').substringAfterLast('.', "")
}
