/*
 * Gathers stateless helpers for the mail client into one object: region and language checks, mail
 * time and month labels, MIME subject decoding, inline-image rewriting, avatar colors, password
 * masking, unit conversion, and intents for URLs, settings and files. Most helpers read shared
 * state from AccountSession, AppState or PreferenceStore. Several dereference
 * AccountSession.currentAccount with !!, so they must run only after an account is loaded. The
 * calendar helpers build on each other: truncateToDay and the isSame* chain feed formatMailTime,
 * and truncateToDay also feeds getDayRangeMillis. md5Hex is the common hash behind getDeviceId and
 * signTicket, and parseVersion feeds compareVersions.
 */
package com.game.mail.utils

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager
import android.text.method.HideReturnsTransformationMethod
import android.text.method.TransformationMethod
import android.util.Base64
import android.util.TypedValue
import android.view.WindowManager
import android.widget.EditText
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.FileProvider
import com.game.mail.App
import com.game.mail.R
import com.game.mail.extension.toColorHex
import com.game.mail.room.entity.ContractEntity
import com.game.mail.room.entity.ContractView
import com.game.mail.room.entity.MailDetailInfo
import com.game.mail.room.entity.MailEntity
import com.google.gson.Gson
import text.StringUtils
import app.mail.core.AccountSession
import app.mail.core.AppState
import app.mail.core.getSavedLanguage
import app.mail.core.isChinese
import java.io.File
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import javax.mail.Folder
import javax.mail.Message
import javax.mail.MessagingException
import javax.mail.internet.MimeUtility
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import analytics.AnalyticsTracker
import kotlinx.coroutines.withContext

object MailUtils {
    /**
     * Returns true as soon as the SIM operator code starts with "460". Otherwise it returns true
     * when the default time zone equals the one named "GMT+08" or the system language is
     * Locale.CHINA.language. Any failure while reading the SIM counts as no match, so the later
     * checks still decide.
     */
    fun isChinaRegion(): Boolean {
        // 时区判断：GMT+8
        val isChinaTimezone = java.util.TimeZone.getDefault() == java.util.TimeZone.getTimeZone("GMT+08")
        // SIM卡判断：MCC=460
        val isChinaSim = try {
            // The safe cast gives null when the service is missing, and the ?. chain then makes
            // the SIM check false rather than throwing.
            val telephonyManager = getAppContext().getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            val simMcc = telephonyManager?.simOperator?.orEmpty()
            simMcc?.takeIf { it.isNotEmpty() }?.startsWith("460") == true
        } catch (e: Exception) {
            false
        }
        if (isChinaSim) {
            return true
        }
        // 系统语言判断：language==zh
        val isChinaLanguage = android.os.Build.VERSION.SDK_INT.let { sdk ->
            val locale = if (sdk >= android.os.Build.VERSION_CODES.N) {
                // On API 24+ the first entry of the locale list is used. Both branches read the
                // system-wide configuration through Resources.getSystem(), not the app's, so an
                // in-app language choice does not change this check.
                Resources.getSystem().configuration.locales[0]
            } else {
                @Suppress("DEPRECATION")
                Resources.getSystem().configuration.locale
            }

            @Suppress("DEPRECATION")
            locale.language == Locale.CHINA.language
        }
        // 判定：时区和系统语言只要有一个满足即可
        return isChinaTimezone || isChinaLanguage
    }


    /**
     * Case-sensitive substring match on either the Chinese or the English name, so "Drafts" and
     * "[Gmail]/Drafts" match but "drafts" does not.
     */
    fun isDraftsFolder(fn: String): Boolean {
        return fn.contains("草稿箱") || fn.contains("Drafts")
    }

    fun setPasswordVisibility(editText: AppCompatEditText, isVisible: Boolean) {
        // One mask transformation per mask char is kept in CharMaskTransformation.cache and
        // reused; it is created and stored only on the first call.
        val passwordTransformation = CharMaskTransformation.cache.value['●'] ?: CharMaskTransformation('●').also {
            CharMaskTransformation.cache.value['●'] = it
        }
        MailUtils.setPasswordTransformation(editText, isVisible, passwordTransformation)
    }

    /**
     * MD5 over the UTF-8 bytes of str, returned as 32 lowercase hex chars. "%02X" pads each byte
     * to two digits, so byte 0x0A gives "0a", not "a".
     */
    fun md5Hex(str: String): String {
        val md5Digest = MessageDigest.getInstance("MD5").digest(str.toByteArray())
        return md5Digest.joinToString("") { byte: Byte ->
            String.format("%02X", byte)
        }.lowercase()
    }

    /**
     * Builds the list label for a mail time. In Chinese mode, a mail exactly one or two calendar
     * days old gets "昨天" or "前天" plus hour and minute. Every other case picks a pattern by how
     * much of the date it shares with now: same day gives time only, same month gives day and
     * time, same year gives day and month, and otherwise the full date. Month comes before day in
     * Chinese and day before month otherwise.
     */
    fun formatMailTime(timestamp: Long): String {
        val current = Calendar.getInstance()
        val date = Calendar.getInstance().apply {
            timeInMillis = timestamp
        }
        val isChinese = isChinese()
        if (isChinese) {
            truncateToDay(current)
            truncateToDay(date)
            // Both calendars are at midnight here, so the division counts whole calendar days. Now
            // on the 10th at 09:00 and a mail on the 8th at 23:30 give 2, so the label is "前天
            // 23:30". A future timestamp gives 0 or less and falls through.
            val day = ((current.timeInMillis - date.timeInMillis) / (1000 * 60 * 60 * 24)).toInt()
            // Restores the time of day that truncateToDay cleared, so the hour and minute printed
            // below are the mail's own.
            date.timeInMillis = timestamp
            when (day) {
                1 -> {
                    return "昨天 " + date.get(Calendar.HOUR_OF_DAY) + ":" + date.get(Calendar.MINUTE)
                }

                2 -> {
                    return "前天 " + date.get(Calendar.HOUR_OF_DAY) + ":" + date.get(Calendar.MINUTE)
                }
            }
        }
        date.timeInMillis = timestamp
        // current may still be truncated to midnight from the Chinese branch. Only its year, month
        // and day are compared, so the result is the same.
        val formatter = if (isSameYear(current, date)) {
            if (isSameMonth(current, date)) {
                if (isSameDay(current, date)) {
                    "HH:mm"
                } else {
                    if (isChinese) "MM/dd HH:mm" else "dd/MM HH:mm"
                }
            } else {
                if (isChinese) "MM/dd" else "dd/MM"
            }
        } else {
            if (isChinese) "yyyy/MM/dd" else "dd/MM/yyyy"
        }
        // DateFormats.format receives the original timestamp, not the calendar.
        return DateFormats.format(timestamp, formatter)
    }

    /**
     * Checks for a handling activity first, so with no app to open the URL the localized failure
     * toast shows instead of an ActivityNotFoundException.
     */
    fun openUrl(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            UiUtils.showToast(AppState.language.operatingFailStr)
        }
    }

    /**
     * A new Gson is built on each call, and obj is serialized with Gson defaults.
     */
    fun <T> toJson2(obj: T): String = Gson().toJson(obj)

    /**
     * Lowercases the text, drops every "v", then splits on dots; missing or non-numeric parts
     * become 0. "v1.2.3" gives (1, 2, 3), "1.2" gives (1, 2, 0) and "1.x.3" gives (1, 0, 3). Parts
     * after the third are ignored.
     */
    fun parseVersion(version: String): Triple<Int, Int, Int> {
        val parts = version.lowercase().replace("v", "").split(".")
        return Triple(
            parts.getOrNull(0)?.toIntOrNull() ?: 0,
            parts.getOrNull(1)?.toIntOrNull() ?: 0,
            parts.getOrNull(2)?.toIntOrNull() ?: 0
        )
    }

    /**
     * An empty color falls back to the first avatar color. Any "#" is stripped and one is put back
     * in front, so "AABBCC" and "#AABBCC" give the same drawable. Color.parseColor throws
     * IllegalArgumentException for text it cannot parse.
     */
    fun createColorDrawable(color: String): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.OVAL
        val colorHex = color.ifEmpty {
            AccountSession.avatarColors[0].toColorHex()
        }
        drawable.setColor(Color.parseColor("#${colorHex.replace("#", "")}"))
        return drawable
    }

    /**
     * The ID is built once from Build fields plus the stored ANDROID_ID, hashed with md5Hex and
     * cached under "DEVICE_ID_MD5". Later calls return the cached value even if those inputs
     * change.
     */
    fun getDeviceId(): String {
        var deviceId = PreferenceStore.getString("DEVICE_ID_MD5")
        if (deviceId.isEmpty()) {
            // 拼接的字符串作为种子
            val deviceString = (Build.BOARD + Build.BRAND + Build.DEVICE + Build.DISPLAY + Build.HOST + Build.ID + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT + Build.TAGS + Build.TYPE + Build.USER + PreferenceStore.getString("ANDROID_ID"))
            deviceId = md5Hex(deviceString)
            PreferenceStore.put("DEVICE_ID_MD5", deviceId, false)
        }
        return deviceId
    }

    /**
     * Adds 0.5 before truncating, which rounds positive results to the nearest pixel. For example,
     * 3dp at density 1.5 is 4.5, plus 0.5 gives 5.
     */
    fun dpToPx(dp: Float): Int {
        val scale = getAppContext().resources.displayMetrics.density
        return (dp * scale + 0.5f).toInt()
    }

    /**
     * Throws NullPointerException through !! when no account is current.
     */
    fun getShareContent() = String.format(AppState.language.fanTuanShareContentStr, StringUtils.formatAccount(AccountSession.currentAccount!!.accountEntity.account))

    fun replaceInlineImages(content: String, inline: String?): String {
        if (inline.isNullOrEmpty()) {
            return content
        }
        try {
            // 解析 inline 字段为 JsonObject
            val json = JSONObject(inline)
            if (json.has("inline")) {
                val inlineObj = json.getJSONObject("inline")
                val keys = inlineObj.keys()
                var processedContent = content
                while (keys.hasNext()) {
                    val embeddedId = keys.next()
                    try {
                        val filePath = inlineObj.getString(embeddedId)
                        val cidLink = "cid:$embeddedId"
                        val replacement = "file://$filePath"
                        processedContent = processedContent.replace(cidLink, replacement)
                    } catch (_: Exception) {
                    }
                }
                return processedContent
            }
        } catch (_: Exception) {
        }
        return content
    }

    /**
     * The lowercased extension is tested against the FileTypeHelper sets in the order written, so
     * an extension found in two sets gets the icon of the first. Within a set the specific checks
     * ignore case. Every spreadsheet extension other than "xls" gets the xlsx icon, and an
     * extension in no set gets the unknown icon.
     */
    fun getFileIconResId(fileExtension: String): Int {
        return when (fileExtension.lowercase()) {
            in FileTypeHelper.imageExtensions -> {
                when {
                    fileExtension.equals("png", ignoreCase = true) -> R.drawable.icon_attach_image_png
                    fileExtension.equals("gif", ignoreCase = true) -> R.drawable.icon_attach_image_gif
                    fileExtension.equals("jpeg", ignoreCase = true) || fileExtension.equals("jpg", ignoreCase = true) -> R.drawable.icon_attach_image_jpg_jpeg
                    else -> R.drawable.icon_attach_image_others
                }
            }

            in FileTypeHelper.documentExtensions -> {
                when {
                    fileExtension.equals("doc", ignoreCase = true) -> R.drawable.icon_attach_document_doc
                    fileExtension.equals("docx", ignoreCase = true) -> R.drawable.icon_attach_document_docx
                    else -> R.drawable.icon_attach_document_others
                }
            }

            in FileTypeHelper.spreadsheetExtensions -> {
                when {
                    fileExtension.equals("xls", ignoreCase = true) -> R.drawable.icon_attach_spreadsheet_xls
                    else -> R.drawable.icon_attach_spreadsheet_xlsx
                }
            }

            in FileTypeHelper.presentationExtensions -> R.drawable.icon_attach_presentation_ppt
            in FileTypeHelper.textExtensions -> R.drawable.icon_attach_text_txt
            in FileTypeHelper.archiveExtensions -> {
                when {
                    fileExtension.equals("7z", ignoreCase = true) -> R.drawable.icon_attach_archive_7z
                    fileExtension.equals("rar", ignoreCase = true) -> R.drawable.icon_attach_archive_rar
                    fileExtension.equals("zip", ignoreCase = true) -> R.drawable.icon_attach_archive_zip
                    else -> R.drawable.icon_attach_archive_others
                }
            }

            in FileTypeHelper.pdfExtensions -> R.drawable.icon_attach_pdf_pdf
            in FileTypeHelper.audioExtensions -> {
                when {
                    fileExtension.equals("mp3", ignoreCase = true) -> R.drawable.icon_attach_audio_mp3
                    else -> R.drawable.icon_attach_audio_others
                }
            }

            in FileTypeHelper.videoExtensions -> {
                when {
                    fileExtension.equals("avi", ignoreCase = true) -> R.drawable.icon_attach_video_avi
                    fileExtension.equals("mov", ignoreCase = true) -> R.drawable.icon_attach_video_mov
                    fileExtension.equals("mp4", ignoreCase = true) -> R.drawable.icon_attach_video_mp4
                    else -> R.drawable.icon_attach_video_others
                }
            }

            else -> R.drawable.icon_attach_others_unknown
        }
    }

    /**
     * Device clock plus AccountSession.lastLoadTime. The result equals System.currentTimeMillis()
     * only when that value is 0.
     */
    fun getServerTimeMillis(): Long = System.currentTimeMillis() + AccountSession.lastLoadTime

    /**
     * Labels calendar's month relative to now. In Chinese mode the result is "本月" for the current
     * month, "上月" for the month before, and otherwise the year followed by 年 and the 1-based month
     * followed by 月. In other languages, a month in the current year is looked up in
     * AccountSession.monthNames by its 1-based number, falling back to that number. For example
     * May, with MONTH 4, uses key 5. Months in other years give month, year and "月" joined by
     * slashes.
     */
    fun formatCalendarMonth(calendar: Calendar): String {
        val currentCalendar = Calendar.getInstance()
        // Month of the argument calendar (0-based), not of today. Only the non-Chinese branch uses
        // it.
        val currentMonth = calendar[Calendar.MONTH]
        return if (isChinese()) {
            if (currentCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && currentCalendar.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)) {
                "本月"
            } else {
                // Stepping back one month also rolls the year, so in January the "上月" check
                // matches December of the year before.
                currentCalendar.add(Calendar.MONTH, -1)
                if (currentCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && currentCalendar.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)) {
                    "上月"
                } else {
                    "${calendar.get(Calendar.YEAR)}年${calendar.get(Calendar.MONTH) + 1}月"
                }
            }
        } else {
            if (currentCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
                AccountSession.monthNames[currentMonth + 1] ?: (currentMonth + 1).toString()
            } else {
                "${calendar.get(Calendar.MONTH) + 1}/${calendar.get(Calendar.YEAR)}/月"
            }
        }
    }

    /**
     * firstNonEmpty(null, "", "a", "b") gives "a". If every value is null or empty, or none are
     * passed, the result is "".
     */
    fun firstNonEmpty(vararg values: String?): String = values.firstOrNull { !it.isNullOrEmpty() } ?: ""

    /**
     * Pixel height from the deprecated Display API of the default display, read fresh on each
     * call.
     */
    fun getScreenHeight(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        return display.height
    }

    /**
     * Width counterpart of getScreenHeight, read from the same default display.
     */
    fun getScreenWidth(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        return display.width
    }

    /**
     * Diagonal gradient from (0, 0) to (width, height) with three colors at positions 0, 0.5 and
     * 1. CLAMP repeats the end colors outside that span.
     */
    fun createGradient(width: Float, height: Float): LinearGradient = LinearGradient(0f, 0f, width, height, intArrayOf(Color.parseColor("#4E4DFF"), Color.parseColor("#E269EF"), Color.parseColor("#FF927A")), floatArrayOf(0f, 0.5f, 1f), Shader.TileMode.CLAMP)

    fun abbreviateAddress(address: String): String {
        val sList = address.split("@")
        return StringBuilder().run {
            if (sList.size == 2) {
                val prefixName = sList[0]
                val suffixName = sList[1]
                if (prefixName.length > 12) {
                    append(prefixName.substring(0, 6))
                    append("...")
                    append(prefixName.subSequence(prefixName.length - 6, prefixName.length))
                    append('@')
                    append(suffixName)
                    toString()
                } else {
                    address
                }
            } else {
                if (address.length > 12) {
                    append(address.substring(0, 6))
                    append("...")
                    append(address.subSequence(address.length - 6, address.length))
                    toString()
                } else {
                    address
                }
            }
        }
    }

    /**
     * Decodes Base64 encoded words in the raw Subject header by hand. Split on "?",
     * "=?UTF-8?B?text?=" gives ["=", "UTF-8", "B", "text", "="], so the text sits at index 3 and
     * the charset at index 1. A second word after it lands at 7 and 5, hence the step of 4. The
     * encoding letter is not read. Any failure, or no decoded text, returns msg.subject, or ""
     * when that is null.
     */
    fun getDecodedSubject(msg: Message): String {
        val subject = msg.subject ?: ""
        return try {
            // 1. 获取 Subject 头部列表，取第一个（通常只需要一行）
            val subjectHeaders = msg.getHeader("Subject")
            // With no raw header, the JavaMail-decoded msg.subject is returned as it is.
            val rawSubject = subjectHeaders.firstOrNull() ?: return subject

            // 2. 按照 '?' 进行分割
            val parts = rawSubject.split("?")
            val fullText = StringBuilder()
            // 3. 从索引 3 起每隔四个元素取编码文本，其前两位为字符集
            var i = 3
            while (i < parts.size) {
                val encodedText = parts.getOrNull(i) ?: ""
                val charsetName = parts.getOrNull(i - 2) ?: ""
                // Groups with a blank text or charset are skipped. android.util.Base64 throws
                // IllegalArgumentException on bad input, and the outer catch then returns the
                // plain subject.
                if (encodedText.isNotBlank() && charsetName.isNotBlank()) {
                    // 将实际文本从 Base64 解码
                    val decodedText = encodedText.toByteArray().let { Base64.decode(it, Base64.DEFAULT) }
                    // 将解码后的文本转换为实际的字符串，使用指定的字符集
                    fullText.append(String(decodedText, Charset.forName(charsetName)))
                }
                // 移动到下一组
                i += 4
            }

            fullText.toString().ifEmpty {
                subject
            }
        } catch (_: Exception) {
            subject
        }
    }

    /**
     * Returns the first and last millisecond of the UTC day that contains timestamp, or that
     * contains the time from getNetTime() when no timestamp is given. Only that lookup runs on
     * Dispatchers.IO. A timestamp of 90_000_000 gives 86_400_000 to 172_799_999.
     */
    suspend fun getDayRangeMillis(timestamp: Long? = null): Pair<Long, Long> {
        // The UTC calendar makes truncateToDay cut at UTC midnight, whatever the device time zone.
        return Calendar.getInstance(TimeZone.getTimeZone("UTC")).run {
            timeInMillis = timestamp ?: withContext(Dispatchers.IO) {
                getNetTime()
            }

            // 将时间设为当天的 00:00:00.000
            truncateToDay(this)
            //当天起始时间戳
            val currentTimeMillis = timeInMillis
            //当天结束时间戳
            val currentTimeMillis2 = currentTimeMillis + 86_400_000L - 1
            // This return exits getDayRangeMillis from inside run. The range is a UTC day: a
            // start of 0 gives an end of 86_399_999, inclusive.
            return currentTimeMillis to currentTimeMillis2
        }
    }

    /**
     * Builds the local welcome mail, with mailId -1 on the mail and on both contacts. One contact
     * has type 2 and is filled from the current account; the other has type 1 and the nickname
     * "GameMail". The HTML body takes its text from AppState.language and its images from the
     * app's assets. A current account is required, since every account read uses !!.
     */
    fun buildWelcomeMail(): MailDetailInfo = MailDetailInfo().apply {
        contracts.add(ContractView().also { view ->
            view.mailId = -1
            view.type = 2
            view.contractEntity = ContractEntity().also {
                it.account = AccountSession.currentAccount!!.accountEntity.parentAccount
                it.mailAddress = AccountSession.currentAccount!!.accountEntity.account
                it.nickName = AccountSession.currentAccount!!.accountEntity.nickname
                it.avatarColor = AccountSession.currentAccount!!.accountEntity.avatarColor
                it.avatarImage = AccountSession.currentAccount!!.accountEntity.avatarImage
            }
        })
        contracts.add(ContractView().also { view ->
            view.mailId = -1
            view.type = 1
            view.contractEntity = ContractEntity().also {
                it.account = AccountSession.currentAccount!!.accountEntity.parentAccount
                it.nickName = "GameMail"
            }
        })
        mailEntity = MailEntity().apply {
            mailId = -1
            isReaded = false
            subject = AppState.language.welcomeMailSubjectStr
            // The banner file name ends in "zh" in Chinese mode. It ends in "en" when the saved
            // language starts with "en", or when none is saved and the system language is "en".
            // Otherwise it ends in "empty".
            content =
                "<!doctype html><html lang=\"en\"><head><meta charset=\"UTF-8\"><meta name=\"viewport\"          content=\"width=device-width, user-scalable=no, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0\"><meta http-equiv=\"X-UA-Compatible\" content=\"ie=edge\"><title>Document</title><style>        * {            margin: 0;            padding: 0;        }        .mail {            width: 100%;            margin-top: 13px;            padding: 0 15px;            box-sizing: border-box;            font-family: PingFang SC, Hiragino Sans GB, Heiti SC, Microsoft YaHei,            WenQuanYi Micro Hei, Helvetica, Arial, monospace, serif;        }        .banner, .page {            width: 100%;        }        .banner img {            width: 100%;            height: auto;        }        .page .title {            font-size: 22px;            font-weight: 600;            color: #000000;            line-height: 30px;            margin-top: 80px;        }        .page .content {            font-size: 15px;            font-weight: 400;            color: #000000;            line-height: 25px;            margin-top: 10px;        }        .page img {            width: 100%;            height: auto;            margin-top: 20px;        }        .footer{            width: 100%;            margin-top: 60px;            margin-bottom: 50px;        }        .footer p{            width: 100%;            color: #000000;            line-height: 25px;            text-align: center;        }        .footer p:nth-child(1){            font-size: 15px;            font-weight: 600;        }        .footer p:nth-child(2){            font-size: 14px;            font-weight: 400;            margin-top: 2px;        }        .footer p:nth-child(3){            font-size: 13px;            font-weight: 400;            color: #724FFF;            margin-top: 20px;        }</style></head><body><div class=\"mail\"><div class=\"banner\"><img src=\"file:///android_asset/image/image_01_" + (if (isChinese()) {
                    "zh"
                } else {
                    val savedLanguage = getSavedLanguage()
                    // 获取 Android 系统当前的语言和地区设置
                    val systemLocale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Resources.getSystem().configuration.locales[0]
                    } else {
                        @Suppress("DEPRECATION")
                        Resources.getSystem().configuration.locale
                    }
                    // A saved language takes precedence over the system locale; the system
                    // language is compared with "en" only when the saved value is empty.
                    val language2 = if (savedLanguage.isEmpty()) systemLocale.language == "en" else savedLanguage.startsWith("en", ignoreCase = true)
                    if (language2) {
                        "en"
                    } else {
                        "empty"
                    }
                }) +
                        ".png\" alt=\"\"></div><div class=\"page\"><p class=\"title\">" + AppState.language.welcomeMailContentOneTitleStr + "</p><p class=\"content\">            " + AppState.language.welcomeMailContentOneContentStr + "</p><img src=\"file:///android_asset/image/image_02.png\" alt=\"\"></div><div class=\"page\"><p class=\"title\">" + AppState.language.welcomeMailContentTwoTitleStr + "</p><p class=\"content\">" + AppState.language.welcomeMailContentTwoContentStr + "</p><img src=\"file:///android_asset/image/image_03.png\" alt=\"\"></div><div class=\"page\"><p class=\"title\">" + AppState.language.welcomeMailContentThreeTitleStr + "</p><p class=\"content\">            " + AppState.language.welcomeMailContentThreeContentStr + "</p><img src=\"file:///android_asset/image/image_04.png\" alt=\"\"></div><div class=\"page\"><p class=\"title\">" + AppState.language.welcomeMailContentFourTitleStr + "</p><p class=\"content\">            " + AppState.language.welcomeMailContentFourContentStr + "</p><img src=\"file:///android_asset/image/image_05.png\" alt=\"\"></div><div class=\"page\"><p class=\"title\">" + AppState.language.welcomeMailContentFiveTitleStr + "</p><p class=\"content\">            " + AppState.language.welcomeMailContentFiveContentStr + "</p><img src=\"file:///android_asset/image/image_06.png\" alt=\"\"></div><div class=\"page\"><p class=\"title\">" + AppState.language.welcomeMailContentSixTitleStr + "</p><p class=\"content\">            " + AppState.language.welcomeMailContentSixContentStr + "</p><img src=\"file:///android_asset/image/image_07.png\" alt=\"\"></div><div class=\"footer\"><p>" + AppState.language.welcomeMailContentSevenStr + "</p><p>" + AppState.language.welcomeMailContentEightStr + "</p><p>" + AppState.language.welcomeMailContentNineStr + "</p></div></div></body></html>"
            abstractStr = AppState.language.welcomeMailContentStr
            // The welcome mail starts unread and favorited in INBOX, with both sent and received
            // time set to the moment it is built.
            isFavorite = true
            folderName = "INBOX"
            sentDate = System.currentTimeMillis()
            receivedDate = System.currentTimeMillis()
        }
    }

    /**
     * On API 26+ the package goes in the platform's app-package extra. Older releases read
     * "app_package" and "app_uid" instead, so both are set there. FLAG_ACTIVITY_NEW_TASK lets a
     * non-activity context start the settings screen.
     */
    @SuppressLint("ObsoleteSdkInt")
    fun openNotificationSettings(context: Context) {
        val packageName = context.packageName
        val intent = Intent().apply {
            action = "android.settings.APP_NOTIFICATION_SETTINGS"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                putExtra("android.provider.extra.APP_PACKAGE", packageName)
            } else {
                putExtra("app_package", packageName)
                putExtra("app_uid", context.applicationInfo.uid)
            }
        }
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    /**
     * Visible mode uses HideReturnsTransformationMethod, which shows the text as typed; hidden
     * mode uses the given mask. When the field has focus the caret is put back at the end, since
     * replacing the transformation method can move it.
     */
    fun setPasswordTransformation(editText: EditText, isVisible: Boolean, showPasswordTransformationMethod: TransformationMethod) {
        editText.transformationMethod = if (isVisible) {
            HideReturnsTransformationMethod.getInstance()
        } else {
            showPasswordTransformationMethod
        }
        if (editText.isFocused) {
            editText.setSelection(editText.text.toString().length)
        }
    }

    /**
     * The three checks chain year, then month, then day. Each field is read in its own calendar's
     * time zone without conversion, so two calendars in different zones can disagree for the same
     * instant.
     */
    fun isSameDay(calendar1: Calendar, calendar2: Calendar): Boolean = isSameMonth(calendar1, calendar2) && calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH)

    fun isSameMonth(calendar1: Calendar, calendar2: Calendar): Boolean = isSameYear(calendar1, calendar2) && calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH)

    fun isSameYear(calendar1: Calendar, calendar2: Calendar): Boolean = calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)

    /**
     * Returns an entry of AccountSession.avatarColors, not a position in it. The entry is chosen
     * by the char code of the last char of the formatted name, modulo the list size. A name ending
     * in 'a' (code 97) with 8 colors picks entry 1. Empty input, or an empty formatted name, picks
     * entry 0.
     */
    fun getAvatarColorIndex(senderName: String): Int {
        val colors = AccountSession.avatarColors
        return if (senderName.isEmpty()) {
            colors[0]
        } else {
            val lastChar = StringUtils.formatAccount(senderName)
            if (lastChar.isEmpty()) {
                colors[0]
            } else {
                colors[lastChar[lastChar.length - 1].code % colors.size]
            }
        }
    }

    /**
     * Replaces whatever transformation the field had, including a password mask, with
     * LowerCaseTransformationMethod.
     */
    fun disablePasswordMask(editText: EditText) {
        editText.transformationMethod = LowerCaseTransformationMethod()
    }

    /**
     * Locked on the MailUtils object, so only one thread at a time opens or reopens any folder
     * through here. An open folder is left as it is unless READ_WRITE is requested and it is open
     * in another mode; then it is closed and reopened. Errors are swallowed, so callers must check
     * folder.isOpen afterwards.
     */
    @Synchronized
    fun openFolderSafely(folder: Folder, mode: Int) {
        try {
            if (folder.isOpen) {
                // A folder must be closed before Folder.open, so a READ_ONLY folder is closed here
                // before being reopened READ_WRITE. A READ_ONLY request on a READ_WRITE folder
                // keeps the wider mode.
                if (mode == Folder.READ_WRITE && (folder.mode != Folder.READ_WRITE)) {
                    folder.close()
                } else {
                    return
                }
            }
            folder.open(mode)
        } catch (_: Exception) {
        }
    }

    /**
     * The signature is the lowercase MD5 hex of capaTicket, randStr, the timestamp in decimal and
     * the tail that StringUtils.substringFrom takes from capaTicket.length - 5, joined in that
     * order. Changing the order or the formatting of any piece changes the hash.
     */
    fun signTicket(timestamp: Long, capaTicket: String, randStr: String): String {
        val last5 = StringUtils.substringFrom(capaTicket.length - 5, capaTicket)
        val base = capaTicket + randStr + timestamp + last5
        return md5Hex(base)
    }

    /**
     * Clears hour, minute, second and millisecond in the calendar's own time zone and mutates the
     * argument; the date fields stay as they are.
     */
    fun truncateToDay(cal: Calendar) {
        cal.set(Calendar.MILLISECOND, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.HOUR_OF_DAY, 0)
    }

    /**
     * Posts the report to the main thread, so it may run after this call returns. The map copies
     * params, adds current_account and current_time_millis (overwriting keys of the same name),
     * and turns null values into "". Any exception, including a missing current account, drops the
     * event without a report.
     */
    fun trackEvent(eventID: String, params: Map<String, Any?>) {
        UiUtils.runOnMainThread {
            try {
                val map = mutableMapOf<String, Any?>()
                map.putAll(params)
                map["current_account"] = AccountSession.currentAccount!!.accountEntity.account
                map["current_time_millis"] = System.currentTimeMillis()
                // The loop only replaces values of existing keys and adds none, so assigning while
                // iterating the keys is allowed.
                map.keys.forEach { key ->
                    if (map[key] == null) {
                        map[key] = ""
                    }
                }
                UiUtils.logDebug("UM event : $eventID , Map:$map")
                AnalyticsTracker.report(
                    context = MailUtils.getAppContext(),
                    event = eventID,
                    params = map
                )
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Helpers that are not passed a context get it here.
     */
    fun getAppContext(): Context = App.context

    /** Reports one analytics event through trackEvent when run, e.g. from UiUtils.runOnMainThread. */
    class EventTrackTask(private val eventID: String, private val params: Map<String, Any?>) : () -> Unit {
        override fun invoke() = trackEvent(eventID, params)
    }

    /**
     * Returns currentVersion minus version at the first part that differs. The result is positive
     * when the current version is newer, 0 when equal and negative when older. version "1.4.0"
     * with currentVersion "1.2.9" gives 2 - 4 = -2.
     */
    fun compareVersions(version: String, currentVersion: String): Int {
        val responseVersion = parseVersion(version)
        val clientVersion = parseVersion(currentVersion)

        // 比较主版本号
        if (clientVersion.first != responseVersion.first) {
            return clientVersion.first - responseVersion.first // 返回主版本号的差异
        }

        // 比较次版本号
        if (clientVersion.second != responseVersion.second) {
            return clientVersion.second - responseVersion.second // 返回次版本号的差异
        }

        // 比较修订号
        return clientVersion.third - responseVersion.third // 返回修订号的差异
    }

    /**
     * Returns false only when an exception is thrown; the clip is labelled "GameMail".
     */
    fun copyToClipboard(context: Context, text: String): Boolean {
        return try {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            val clip = ClipData.newPlainText("GameMail", text)
            clipboard?.setPrimaryClip(clip)
            true
        } catch (_: Exception) {
            false
        }
    }

    /**
     * MimeUtility.decodeText decodes RFC 2047 encoded words. For an unknown charset or a bad
     * encoding, the input is returned unchanged.
     */
    fun decodeMimeText(text: String): String = try {
        MimeUtility.decodeText(text)
    } catch (e: UnsupportedEncodingException) {
        text
    } catch (e: MessagingException) {
        text
    }

    /**
     * Unlike dpToPx, the result is an unrounded float, so 3dp at density 1.5 is 4.5.
     */
    fun dipToPixels(context: Context, dipValue: Float): Float {
        val metrics = context.resources.displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics)
    }

    /**
     * Uses the application context's display metrics.
     */
    fun dipToPixels(dipValue: Float): Float {
        return dipToPixels(getAppContext(), dipValue)
    }

    fun getFileUri(context: Context, file: File): Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
    } else {
        Uri.fromFile(file)
    }

    /**
     * Lowercases the name and matches the suffix: ".png" gives PNG and ".webp" gives WEBP.
     * Everything else, including ".jpg" and names with no extension, gives JPEG.
     */
    fun getCompressFormat(fileName: String): Bitmap.CompressFormat {
        val lowerFileName = fileName.lowercase(Locale.getDefault())
        return when {
            lowerFileName.endsWith(".png", ignoreCase = true) -> Bitmap.CompressFormat.PNG
            lowerFileName.endsWith(".webp", ignoreCase = true) -> Bitmap.CompressFormat.WEBP
            else -> Bitmap.CompressFormat.JPEG
        }
    }

    /**
     * isFanTuanHost is checked before supportTls, so a host that is both gets the first color.
     */
    @ColorInt
    fun getStatusColor(supportTls: Boolean, isFanTuanHost: Boolean): Int = Color.parseColor(if (isFanTuanHost) "#EB2041" else if (supportTls) "#4E4DFF" else "#F4F5F6")

    // Caller: MailViewModel.deleteMail (mail in the trash is deleted for good).
    /** Whether [fn] names the trash folder, in the same substring form as [isDraftsFolder]. */
    fun isTrashFolder(fn: String): Boolean = fn.contains("已删除") || fn.contains("Trash")

    // callers: RestrictiveVipFragment, SendingAdapter
    /**
     * [sp] in pixels on [context]'s display, with the user's font scale.
     */
    fun spToPx(context: Context, sp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics)
}
