/*
 * Sorts files by extension into image, video, audio or other, and opens a file in an outside
 * viewer. getFileType lowercases the extension and checks the media lists. openFile turns that
 * code into a MIME type; for the other case it asks MimeTypeMap using getFileExtension2. It then
 * sends an ACTION_VIEW intent with a read grant on the file's URI. openFileByPath is the
 * path-string entry into openFile.
 */
package com.game.mail.utils

import android.content.Intent
import android.text.TextUtils
import android.webkit.MimeTypeMap
import com.game.mail.App
import app.mail.core.AppState
import java.io.File

/**
 * 文件类型判断
 */
object FileTypeHelper {

    /**
     * 图片
     */
    val imageExtensions = listOf(
        "bmp", "jpeg", "jpg", "png",
        "tif", "gif", "pcx", "tga",
        "exif", "fpx", "svg", "psd",
        "cdr", "pcd", "dxf", "ufo",
        "eps", "ai", "raw", "WMF", "webp", "avif"
    )

    /**
     * 视频
     */
    val videoExtensions = listOf(
        "mp4", "mpeg", "mpg", "avi", "mov", "wmv", "flv", "rmvb", "ts"
    )
    /**
     * 音频
     */
    val audioExtensions = listOf(
        "mp3", "m4a", "wma", "amr", "flac", "aac", "wav", "ogg"
    )

    /**
     * 文档
     */
    val documentExtensions = listOf("doc", "docx", "docm", "dot", "dotx", "dotm", "wps", "xps", "xml")

    /**
     * 表格
     */
    val spreadsheetExtensions = listOf("xls", "xlsb", "xlsm", "xlsx", "xlt", "xltm", "xltx", "xlw", "csv", "dbf", "dif", "xla", "xps")

    /**
     * 演示文稿
     */
    val presentationExtensions =
        listOf("ppt", "pptx", "pptm", "odp", "pot", "potm", "potx", "ppa", "ppam", "pps", "ppsm", "ppsx")

    /**
     * PDF
     */
    val pdfExtensions = listOf("pdf")

    /**
     * 压缩包
     */
    val archiveExtensions =
        listOf("z", "zip", "rar", "gz", "xz", "bz2", "arj", "7z", "tar")

    /**
     * getFileType does not check this list, so these extensions get code 3 like any other
     * extension outside the media lists.
     */
    val textExtensions = listOf("txt", "rtf")

    /**
     * Concatenates the non-media lists in declaration order; as a plain List, an extension in two
     * of them, such as xps, appears twice.
     */
    val unrecognizedExtensions =
        documentExtensions + spreadsheetExtensions + presentationExtensions + pdfExtensions + archiveExtensions + textExtensions

    /**
     * 获取文件类型
     * @return 0: image, 1: video, 2: audio, 3: unrecognized
     */
    fun getFileType(file: File): Int {
        // Lowercased before lookup, so PHOTO.JPG matches jpg.
        val extension = FileUtils.getFileExtension(file.path).lowercase()
        if (TextUtils.isEmpty(extension)) return 3
        return when {
            // Image, video and audio lists are checked in that order, so the first list holding
            // the extension decides the code.
            imageExtensions.contains(extension) -> 0
            videoExtensions.contains(extension) -> 1
            audioExtensions.contains(extension) -> 2
            else -> 3
        }
    }

    fun openFile(file: File) {
        try {
            // 根据文件类型构造 Intent
            val intent = Intent(Intent.ACTION_VIEW)

            // Lets the receiving app read the URI without its own storage permission; assigning
            // flags replaces any set before.
            val grantFlag = Intent.FLAG_GRANT_READ_URI_PERMISSION
            intent.flags = grantFlag

            val fileUri = MailUtils.getFileUri(App.context, file)

            // 定义 MIME 类型
            val mimeType = when (getFileType(file)) {
                0 -> "image/*"
                1 -> "video/*"
                2 -> "audio/*"
                // For code 3 the MIME type comes from the platform map, keyed by
                // getFileExtension2's result, which keeps its original case.
                3 -> {
                    val filePath: String = file.getAbsolutePath()
                    var tempMimeType = ""
                    try {
                        tempMimeType =
                            MimeTypeMap.getSingleton()
                                .getMimeTypeFromExtension(getFileExtension2(filePath)) ?: ""
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // With no known MIME type the user gets the open-failure toast and no intent
                    // is sent.
                    if (tempMimeType.isEmpty()){
                        UiUtils.showToast(AppState.language.getOpenFailTipStr())
                        return
                    }
                    tempMimeType
                }

                else -> {
                    return
                }
            }

            // 设置数据类型
            intent.setDataAndType(fileUri, mimeType)

            ActivityUtils.startActivity(intent)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取文件扩展名（不带点）
     */
    fun getFileExtension2(path: String): String {
        if (!TextUtils.isEmpty(path)) {
            var str = path
            // The fragment after the last '#' and then the query after the last '?' are cut; an
            // index of 0 is ignored.
            val i = str.lastIndexOf('#')
            if (i > 0) {
                str = str.substring(0, i)
            }
            val j = str.lastIndexOf('?')
            if (j > 0) {
                str = str.substring(0, j)
            }
            val k = str.lastIndexOf('/')
            if (k >= 0) {
                str = str.substring(k + 1) // +1 for skip '/'
            }
            return if (str.length > 0) {
                // Text after the last dot: /a/photo.tar.gz?x=1#top becomes photo.tar.gz and
                // returns gz; a name without a dot returns an empty string.
                val l = str.lastIndexOf('.')
                if (l >= 0) {
                    str.substring(l + 1) // +1 for skip '.'
                } else {
                    ""
                }
            } else {
                ""
            }
        }

        return ""
    }

    /**
     * 使用默认应用打开文件
     *
     */
    fun openFileByPath(path: String) {
        // openFile catches its own exceptions; this catch also covers building the File.
        try {
            openFile(File(path))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
