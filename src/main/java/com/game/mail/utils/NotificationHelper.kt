/*
 * Posts a system notification for a mail event and, for some types, speaks it by loading a
 * sequence of raw sound clips into a SoundPool. showNotification first requires the uid argument
 * to match the current uid. It then picks title, content, channel name and clips by type. For type
 * 1 the number is spelled out as clip names by addChineseNumberTts or addEnglishNumberTts,
 * depending on the language. The clips are resolved to raw resources and loaded into a pool from
 * createSoundPool with a load listener, and every notification opens WelcomeActivity.
 */
package com.game.mail.utils

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.game.mail.core.UidConstant
import com.game.mail.models.welcome.WelcomeActivity
import app.mail.core.AppState
import app.mail.core.getLanguageKey
import app.mail.core.isChinese

object NotificationHelper {

    @SuppressLint("UnspecifiedImmutableFlag")
    fun showNotification(
        context: Context,
        type: String,
        number: String,
        title: String = "",
        content: String = "",
        uid: String,
    ) {
        var mTitle = title
        var mContent = content

        val language = AppState.language

        // UidConstant.getUid is looked up reflectively; any failure falls back to 0
        var currentUid: Long? = null
        try {
            // getMethod is invoked with a null receiver, so getUid must be static; a result that
            // is not a Long also leaves currentUid null.
            val value = UidConstant::class.java.getMethod("getUid").invoke(null)
            if (value is Long) {
                currentUid = value
            }
        } catch (e: Exception) {
        }

        // Compares as text ignoring case: a current uid of 42 matches the argument "42". On any
        // mismatch nothing is posted or played.
        if (!(currentUid ?: 0L).toString().equals(uid, true)) {
            return
        }

        val initialScreen = WelcomeActivity.initialIndex

        val intent = Intent(context, WelcomeActivity::class.java)

        val isZh = isChinese()

        val lan = getLanguageKey()

        var channelId = ""
        val channelName = when (type) {
            "1" -> {
                mTitle = AppState.language.getNotificationNewFanTuanStr()
                mContent = AppState.language.getNotificationNewFanTuanContentStr().format(number)
                // Splits at the first dot: "12.50" gives result 12 and decimal "50". A whole part
                // that does not parse as an Int, including one too large, becomes 0.
                val index = number.indexOf(".")
                val result: Int
                val decimal: String
                if (index < 0) {
                    result = number.toIntOrNull() ?: 0
                    decimal = ""
                } else {
                    val mantissa = number.substring(0, index)
                    result = mantissa.toIntOrNull() ?: 0
                    decimal = number.substring(index + 1)
                }
                val soundFilePathList = ArrayList<String>()
                if (isZh) {
                    // Chinese grouping by hundred-million (yi) and ten-thousand units. For
                    // 123456789 this yields tts_1 tts_yi, then 2345 followed by tts_10000, then
                    // 6789.
                    val ge = result / 100000000
                    val deX = result % 100000000
                    if (ge != 0) {
                        val ss = ge / 10000
                        val shu = ge % 10000
                        if (ss != 0) {
                            addChineseNumberTts(ss, soundFilePathList)
                            soundFilePathList.add("tts_10000")
                        }
                        addChineseNumberTts(shu, soundFilePathList)
                        soundFilePathList.add("tts_yi")
                    }
                    val ss2 = deX / 10000
                    val shu2 = deX % 10000
                    if (ss2 != 0) {
                        addChineseNumberTts(ss2, soundFilePathList)
                        soundFilePathList.add("tts_10000")
                    }
                    addChineseNumberTts(shu2, soundFilePathList)
                    if (decimal.isNotEmpty()) {
                        soundFilePathList.add("tts_dot")
                        // Each decimal character gets its own clip, so ".05" adds tts_dot, tts_0,
                        // tts_5.
                        for (i in decimal.indices) {
                            soundFilePathList.add("tts_" + decimal.get(i))
                        }
                    }
                    // The opening and closing clips wrap the sequence only when something was
                    // added, so "0" plays nothing.
                    if (soundFilePathList.isNotEmpty()) {
                        soundFilePathList.add(0, "tts_pre")
                        soundFilePathList.add("tts_sub")
                    }
                } else {
                    // English grouping into billions, millions, thousands and the last three
                    // digits, each followed by its scale clip. 1234567 gives tts_1_en tts_million,
                    // then 234 and tts_1000_en, then 567.
                    val shi = result / 1000000000
                    val baiyi = result % 1000000000
                    if (shi != 0) {
                        var shi2 = shi
                        if (shi2 > 1000) {
                            val shi3 = shi2 / 1000
                            shi2 %= 1000
                            soundFilePathList.add("tts_" + shi3 + "_en")
                            soundFilePathList.add("tts_1000_en")
                        }
                        addEnglishNumberTts(shi2, soundFilePathList)
                        soundFilePathList.add("tts_billion")
                    }
                    val baiwan = baiyi / 1000000
                    val shiwan = baiyi % 1000000
                    if (baiwan != 0) {
                        addEnglishNumberTts(baiwan, soundFilePathList)
                        soundFilePathList.add("tts_million")
                    }
                    val shiyi = shiwan / 1000
                    val wan = shiwan % 1000
                    if (shiyi != 0) {
                        addEnglishNumberTts(shiyi, soundFilePathList)
                        soundFilePathList.add("tts_1000_en")
                    }
                    addEnglishNumberTts(wan, soundFilePathList)
                    if (decimal.isNotEmpty()) {
                        soundFilePathList.add("tts_dot_en")
                        for (i in decimal.indices) {
                            soundFilePathList.add("tts_" + decimal.get(i) + "_en")
                        }
                    }
                    if (soundFilePathList.isNotEmpty()) {
                        soundFilePathList.add(0, "tts_pre_en")
                        soundFilePathList.add(
                            "tts_sub_en"
                        )
                    }
                }
                if (soundFilePathList.isNotEmpty()) {
                    // 音效
                    val soundPool = createSoundPool()
                    // Maps each clip name to the sample id returned by load. A name used twice,
                    // such as tts_1 for 1001, keeps only the last id, though every load still
                    // runs.
                    val soundPoolMap = LinkedHashMap<String, Int>()
                    val completePathList = ArrayList<Int>()
                    // The listener is set before any load so it sees every completion. It gets an
                    // initially empty list, the ordered clip names and the name-to-id map.
                    soundPool.setOnLoadCompleteListener(
                        SoundLoadBatchListener(
                            completePathList,
                            soundFilePathList,
                            soundPoolMap
                        )
                    )
                    for (fileName in soundFilePathList) {
                        val applicationContext = context.applicationContext
                        // Clip names are resolved to raw resource ids by name through ResUtils.
                        soundPoolMap[fileName] = soundPool.load(
                            context, ResUtils.getResId(applicationContext, fileName, "raw"), 1
                        )
                    }
                }
                "Nie_Fan_Tuan"
            }
            "2" -> {
                mTitle = language.getNotificationChuoYiChuoStr()
                mContent = language.getNotificationChuoYiChuoContentStr()
                // Types 2 and 3 each load one clip whose name ends in the language key.
                val soundFilePathList: List<String> =
                    listOf("tts_chuo_yi_chuo_$lan")
                val soundPool = createSoundPool()
                val soundPoolMap = LinkedHashMap<String, Int>()
                soundPool.setOnLoadCompleteListener(
                    SoundPoolLoadListener(
                        soundFilePathList,
                        soundPoolMap
                    )
                )
                for (fileName in soundFilePathList) {
                    val applicationContext = context.applicationContext
                    soundPoolMap[fileName] = soundPool.load(
                        context, ResUtils.getResId(applicationContext, fileName, "raw"), 1
                    )
                }
                "Stamp"
            }
            "3" -> {
                // Only type 3 passes the uid on to WelcomeActivity.
                intent.putExtra("uid", uid)
                mTitle = language.getNotificationReceiveStr()
                mContent = language.getNotificationReceiveContentStr()
                val soundFilePathList: List<String> =
                    listOf("tts_ready_collection_$lan")
                val soundPool = createSoundPool()
                val soundPoolMap = LinkedHashMap<String, Int>()
                val completePathList = ArrayList<Int>()
                soundPool.setOnLoadCompleteListener(
                    SoundLoadBatchListenerV2(
                        completePathList,
                        soundFilePathList,
                        soundPoolMap
                    )
                )
                for (fileName in soundFilePathList) {
                    val applicationContext = context.applicationContext
                    soundPoolMap[fileName] = soundPool.load(
                        context, ResUtils.getResId(applicationContext, fileName, "raw"), 1
                    )
                }
                "Reward"
            }
            else -> {
                "Default"
            }
        }

        val notificationManager = NotificationManagerCompat.from(context)

        // All types share the channel id nie_fan_tuan. Creating it again with an existing id can
        // update its name but keeps its importance. Below O, channelId stays empty, and
        // NotificationCompat ignores it there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "nie_fan_tuan",
                channelName,
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.apply {
                description = ""
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                enableVibration(true)
                enableLights(true)
                lightColor = Color.RED
                setShowBadge(true)
            }
            notificationManager.createNotificationChannel(channel)
            channelId = "nie_fan_tuan"
        }
        // Starts WelcomeActivity in a fresh task after clearing the old one; NEW_TASK is needed
        // when the context is not an activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // extras, so the uid extra follows the latest notification.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Build the notification
        val notification = NotificationCompat.Builder(context, channelId)
            .setContentTitle(mTitle)
            .setContentText(mContent)
            .setSmallIcon(2131689514)
            .setColor(Color.BLACK)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setCategory(Notification.CATEGORY_EMAIL)
            .setPriority(NotificationCompat.PRIORITY_MAX)  // 强制高优先级
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)  // 可见性控制
            .build()

        val notificationManager1 =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The fixed id 999 makes each new notification replace the one still shown.
        notificationManager1.notify(999, notification)
    }

    fun addEnglishNumberTts(shi2: Int, soundFilePathList: ArrayList<String>) {
        var shuzi = shi2
        // Hundreds are split off only above 100: 234 adds tts_2_en tts_100_en and leaves 34.
        // Exactly 100 falls to the tens branch and yields tts_100_en.
        if (shuzi > 100) {
            val bai = shuzi / 100
            shuzi %= 100
            soundFilePathList.add("tts_" + bai + "_en")
            soundFilePathList.add("tts_100_en")
        }
        // Above 20, the tens clip and any nonzero unit clip are added, so 34 gives tts_30_en
        // tts_4_en. 1 to 20 use one clip, and 0 adds nothing.
        if (shuzi > 20) {
            val shi = shuzi / 10
            shuzi %= 10
            soundFilePathList.add("tts_" + (shi * 10) + "_en")
            if (shuzi != 0) {
                soundFilePathList.add("tts_" + shuzi + "_en")
            }
        } else if (shuzi != 0) {
            soundFilePathList.add("tts_" + shuzi + "_en")
        }
    }

    fun addChineseNumberTts(
        number: Int,
        soundFilePathList: ArrayList<String>
    ) {
        // Reads up to four digits and skips zero digits entirely, so 1005 gives tts_1 tts_1000
        // tts_5.
        val qian = number / 1000 // 千位
        val bai = (number % 1000) / 100 // 百位
        val shi = (number % 100) / 10 // 十位
        val yi = number % 10 // 个位
        // 千
        if (qian != 0) {
            soundFilePathList.add("tts_$qian")
            soundFilePathList.add("tts_1000")
        }
        // 百
        if (bai != 0) {
            soundFilePathList.add("tts_$bai")
            soundFilePathList.add("tts_100")
        }
        // 十
        if (shi != 0) {
            soundFilePathList.add("tts_$shi")
            soundFilePathList.add("tts_10")
        }
        // 个
        if (yi != 0) {
            soundFilePathList.add("tts_$yi")
        }
    }

    @SuppressLint("ServiceCast")
    fun createSoundPool(): SoundPool {
        // Allows one stream at a time with legacy music-stream attributes. Each caller creates a
        // new pool, which this object does not keep.
        val soundPool = SoundPool.Builder()
            .setMaxStreams(1)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                    .build()
            )
            .build()
        return soundPool
    }
}
