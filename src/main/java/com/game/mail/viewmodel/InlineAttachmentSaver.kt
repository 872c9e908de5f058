/*
 * Saves an inline attachment of a mail part when its content type carries a GBK Base64 encoded
 * name. The decoded name is mapped to the saved file's absolute path in the shared replaceString
 * map. Any failure is swallowed, so nothing is written to the map.
 */
package com.game.mail.viewmodel

import android.util.Base64
import com.game.mail.room.entity.MailEntity
import com.game.mail.utils.FileUtils
import com.sun.mail.util.BASE64DecoderStream
import java.io.File
import java.util.regex.Pattern
import javax.mail.Part
import kotlinx.coroutines.CoroutineScope

class InlineAttachmentSaver(
    private val part: Part,
    private val mailEntity: MailEntity,
    private val replaceString: MutableMap<String, String>
) {

    suspend fun save(scope: CoroutineScope) {
        try {
            val contentType = part.contentType
            // The attachment name comes as an encoded word: =?gbk?B?<base64>?=
            val pattern = Pattern.compile("=\\?gbk\\?B\\?([\\W\\w\\d]+)\\?=", Pattern.CASE_INSENSITIVE)
            val matcher = pattern.matcher(contentType)
            // Only the first match is used, and a content type without such a name saves nothing.
            if (matcher.find()) {
                val original = matcher.group(1)
                val result = String(Base64.decode(original, Base64.DEFAULT), charset("GBK"))
                // File(result).name keeps only the last path segment, so a decoded "a/b.png" is
                // saved as b.png.
                val fileName = File(result).name
                if (fileName.isEmpty() || fileName == "." || fileName == "..") {
                    return
                }
                val file = FileUtils.createAttachmentFile(System.currentTimeMillis(), fileName, mailEntity.account)
                // Content of any other type throws a ClassCastException, which the catch below
                // swallows.
                val input = part.content as BASE64DecoderStream
                MailDetailFactory.saveFile(file, input)
                // The key is the full decoded string, not the trimmed file name.
                replaceString[result] = file.absolutePath
            }
        } catch (ignored: Exception) {
        }
    }
}
