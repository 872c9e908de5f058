/*
 * Sets up an analytics SDK and also holds a set of unrelated arithmetic and bounds helpers.
 * initialize builds a configuration with IMEI, UDID and SN collection turned off and stores the
 * oper and maint sources in the tagged pair's holder. It then binds the application context into
 * DataManager, SessionConfig and AppContextProvider, and registers the pair in InstanceRegistry.
 * onEvent and onReport copy that pair into ConfigCache.cached on first use, and return early while
 * no pair is available or SwitchGate is disabled. The remaining functions do six-word modular
 * arithmetic over PRIME and simple range and bounds checks.
 */
package welmerio.core

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.google.android.gms.internal.measurement.bb_2
import common.TaggedPair
import welmerio.AnalyticsBuilder
import welmerio.AppContextProvider
import welmerio.BuildConfig
import welmerio.ConfigCache
import welmerio.ConfigHolder
import welmerio.ConfigSource
import welmerio.ConfigUpdater
import welmerio.DataManager
import welmerio.EventDispatcher
import welmerio.EventRecord
import welmerio.InstanceRegistry
import welmerio.ParamChecker
import welmerio.ReportManager
import welmerio.SessionConfig
import welmerio.SwitchGate
import hilog.HiLogger
import measurement.VersionHolder
import measurement.VersionProvider
import org.json.JSONException
import org.json.JSONObject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.regex.Pattern

object WelmeRioBootstrap : VersionProvider {

    /**
     * Lint flags a Context kept in a static field as a possible leak, so that warning is
     * suppressed here.
     */
    @SuppressLint("StaticFieldLeak")
    @JvmField
    var appContext: Context? = null

    @JvmField
    val EMPTY_INT_ARRAY = intArrayOf()

    // Field prime as little-endian 32-bit words; 2^192 is congruent to 2^32 + 4553 modulo it.
    @JvmField
    val PRIME = intArrayOf(-4553, -2, -1, -1, -1, -1)

    @JvmField
    val EMPTY_INDEX_ARRAY = intArrayOf()

    @JvmField
    val EMPTY_ID_ARRAY = intArrayOf()

    /**
     * Writes a boxed version banner to logcat under the tag FormalHASDK, adding a -dev suffix when
     * BuildConfig.isDev is set, and then adjusts the HiLogger settings.
     */
    @JvmStatic
    fun logVersionBanner() {
        val config = HiLogger.logConfig
        val line = System.lineSeparator()
        Log.i(
            "FormalHASDK",
            StringBuilder()
                .append(line)
                .append("======================================= ")
                .append(line)
                .append("FormalHASDK_2.2.0.313" + if (BuildConfig.isDev) "-dev" else "")
                .append("")
                .append(line)
                .append("=======================================")
                .toString()
        )
        // The logger settings change only after the banner is written, so the banner goes through
        // android.util.Log whatever the HiLogger level is.
        config.level = 3
        config.enabled = true
    }

    // Last element of the progression from start towards end with the given step.
    @JvmStatic
    fun alignToStep(start: Int, end: Int, step: Int): Int {
        var result = end
        // A negative step takes the descending branch and a zero step throws. In either branch,
        // when start is already past end in the step's direction, end comes back unchanged.
        if (step <= 0) {
            if (step >= 0) throw IllegalArgumentException("Step is zero.")
            // Descending example: start=10, end=0, step=-3 gives neg=3, startRemainder=1,
            // endRemainder=0 and diff=1, so the result is 1, the last of 10, 7, 4, 1.
            if (start > end) {
                val neg = -step
                var startRemainder = start % neg
                // Kotlin's % keeps the sign of the dividend, so negative remainders are moved into
                // 0 until neg-1. For example, -1 % 3 gives -1, which becomes 2.
                if (startRemainder < 0) startRemainder += neg
                var endRemainder = result % neg
                if (endRemainder < 0) endRemainder += neg
                var diff = (startRemainder - endRemainder) % neg
                if (diff < 0) diff += neg
                result += diff
            }
        } else {
            // Ascending example: start=0, end=10, step=3 gives endRemainder=1, startRemainder=0
            // and diff=1, so the result is 9. With start=1 the diff is 0 and the result is 10.
            if (start < end) {
                var endRemainder = end % step
                if (endRemainder < 0) endRemainder += step
                var startRemainder = start % step
                if (startRemainder < 0) startRemainder += step
                var diff = (endRemainder - startRemainder) % step
                if (diff < 0) diff += step
                result -= diff
            }
        }
        return result
    }

    /**
     * Creates the SDK configuration from one collect URL and app id, then wires the shared
     * singletons. Calling it a second time keeps the first context.
     */
    @JvmStatic
    fun initialize(context: Context?, collectUrl: String?, appId: String?) {
        val builder = AnalyticsBuilder(context)

        HiLogger.info("Builder.setEnableImei(boolean isReportAndroidImei) is execute.")
        // Device-identifier reporting is switched off in both the oper and the maint configuration
        // before anything is created.
        builder.operConfig.collectFlags.imei = false
        builder.maintConfig.collectFlags.imei = false

        HiLogger.info("Builder.setEnableUDID(boolean isReportUDID) is execute.")
        builder.operConfig.collectFlags.udid = false
        builder.maintConfig.collectFlags.udid = false

        HiLogger.info("Builder.setEnableSN(boolean isReportSN) is execute.")
        builder.operConfig.collectFlags.sn = false
        builder.maintConfig.collectFlags.sn = false

        builder.setParam(0, collectUrl)
        builder.setParam(1, collectUrl)

        HiLogger.info("Builder.setAppID is execute")
        builder.appId = appId

        val appContext = builder.context
        // With no context, the method returns before the holder is filled or the pair is
        // registered. In that case onEvent and onReport find no pair unless some other code
        // supplies one.
        if (appContext == null) {
            HiLogger.error("", "analyticsConf create(): context is null,create failed!")
            return
        }

        HiLogger.info("Builder.create() is execute.")
        val tagged = TaggedPair("_hms_config_tag", 2)

        // onEvent reads operConfig for type 0 and maintConfig for type 1 from this holder. It
        // rejects the event when the chosen source has an empty url.
        val operSource = ConfigSource(builder.operConfig)
        HiLogger.info("WelmeRioInstanceImpl.setOperConf() is executed.TAG: " + (tagged.first as String?))
        (tagged.second as ConfigHolder).operConfig = operSource

        val maintSource = ConfigSource(builder.maintConfig)
        HiLogger.info("WelmeRioInstanceImpl.setMaintConf() is executed.TAG : " + (tagged.first as String?))
        (tagged.second as ConfigHolder).maintConfig = maintSource

        val instance = DataManager.getInstance()
        run initData@{
            // The lock makes the first caller the only one to set DataManager.context. Later
            // callers skip the SessionConfig and AppContextProvider setup but still run the steps
            // after this block.
            synchronized(DataManager.lock) {
                if (instance.context != null) {
                    HiLogger.warn("", "DataManager already initialized.")
                    return@initData
                }
                instance.context = appContext
            }
            // This runs outside the lock and copies whatever context DataManager now holds, with
            // the package name taken from the caller's context.
            SessionConfig.getInstance().config.context = instance.context
            SessionConfig.getInstance().config.packageName = appContext.packageName
            val appContextProvider = AppContextProvider.getInstance()
            // AppContextProvider keeps any context it already holds. Only an empty slot is filled.
            if (appContextProvider.context == null) {
                appContextProvider.context = appContext
            }
        }

        ConfigUpdater.getInstance().attach(appContext)
        // Once registered, the pair becomes what onEvent and onReport cache on their first call.
        InstanceRegistry.instance.tagged = tagged

        val manager = DataManager.getInstance()
        var updatedAppId = builder.appId
        HiLogger.info("WelmeRioDataManager.setAppid(String appid) is execute.")
        val managerContext = manager.context
        // Without a DataManager context, no app id is stored in SessionConfig.
        if (managerContext == null) {
            HiLogger.notice("", "sdk is not init")
        } else {
            val packageName = managerContext.packageName
            // An empty app id falls back to the application's package name.
            if (TextUtils.isEmpty(updatedAppId)) {
                HiLogger.warn("", "checkStrParameter() Parameter verification failure! Parameter:appID")
                updatedAppId = packageName
            } else {
                var valid = false
                if (TextUtils.isEmpty(updatedAppId)) {
                    HiLogger.warn("", "checkString() Parameter is null! Parameter:" + "appID")
                } else if (Pattern.compile("").matcher(updatedAppId).matches()) {
                    valid = true
                } else {
                    HiLogger.warn("", "checkString() Parameter verification failure! Parameter:" + "appID")
                }
                // An app id that fails the pattern check is replaced by the package name too, so
                // SessionConfig receives the package name and not an unchecked value.
                if (!valid) {
                    updatedAppId = packageName
                }
            }
            SessionConfig.getInstance().config.appId = updatedAppId
        }
    }

    /**
     * Checks and records one event. The map becomes the JSON payload, eventId names the event, and
     * type chooses the configuration and the kind label.
     */
    @JvmStatic
    fun onEvent(map: LinkedHashMap<String, Any?>?, eventId: String?, type: Int) {
        // The pair is copied from the registry only while the cache is empty. After that, later
        // registrations do not replace the cached pair.
        val cached = synchronized(ConfigCache::class.java) {
            if (ConfigCache.cached == null) {
                ConfigCache.cached = InstanceRegistry.instance.tagged
            }
            ConfigCache.cached
        }
        if (cached == null || !SwitchGate.instance.isEnabled) return

        // Only types 0 and 1 are processed here. Every other type is just logged at debug level.
        if (type == 1 || type == 0) {
            val tagged = ConfigCache.cached
            val tag = tagged.first as String?

            HiLogger.debug("onEvent. TAG: " + tag + ", TYPE: " + type + ", eventId : " + eventId)
            if (!ParamChecker.checkStrParameter("eventId", eventId)) {
                HiLogger.notice(
                    "",
                    "onEvent() parameters check fail. Nothing will be recorded.TAG: " + tag + ", TYPE: " + type
                )
            } else {
                var verifyFlag: Boolean
                if (type == 2) {
                    if (!"_default_config_tag".equals(tag)) {
                        HiLogger.notice(
                            "",
                            "verifyURL(): type: preins. Only default config can report Pre-install data."
                        )
                        verifyFlag = false
                    } else {
                        verifyFlag = true
                    }
                } else {
                    // For types 0 and 1, the event passes only when the matching ConfigSource
                    // exists and has a non-empty url.
                    val holder = tagged.second
                    val source = when (type) {
                        0 -> (holder as ConfigHolder).operConfig
                        1 -> (holder as ConfigHolder).maintConfig
                        2, 3 -> null
                        else -> null
                    }

                    verifyFlag = if (source != null && !TextUtils.isEmpty(source.url)) {
                        true
                    } else {
                        val message = "verifyURL(): URL check failed. type: $type"
                        HiLogger.notice("", message)
                        false
                    }
                }

                if (!verifyFlag) {
                    HiLogger.notice(
                        "",
                        "onEvent() parameters check fail. Nothing will be recorded.TAG: " + tag + ", TYPE: " + type
                    )
                } else {
                    var map2: Map<String, Any?>? = map
                    var checkMap = false
                    // A null or empty map is rejected, as is a map whose single key is constants
                    // or _constants. So are maps with more than 2048 entries or a toString longer
                    // than 204800 characters. For example, a map with 3000 entries fails the size
                    // check.
                    if (map2 != null && map2.size != 0) {
                        if (map2.size == 1 && (map2["constants"] != null || map2["_constants"] != null)) {
                            HiLogger.warn("", "checkMap() the key can't be constants or _constants")
                        } else if (map2.size <= 2048 && map2.toString().length <= 204800) {
                            checkMap = true
                        } else {
                            HiLogger.warn(
                                "",
                                "checkMap Map data is too big! size: " + map2.size + " length: " + map2.toString().length
                            )
                        }
                    } else {
                        HiLogger.warn(
                            "",
                            "onEvent() mapValue has not data.so,The data will be empty"
                        )
                    }

                    // A rejected map does not stop the event. It is still dispatched, with an
                    // empty JSON object as payload.
                    if (!checkMap) {
                        HiLogger.notice(
                            "",
                            "onEvent() parameter mapValue will be cleared.TAG: " + tag + ", TYPE: " + type
                        )
                        map2 = null
                    }

                    val jsonObject = JSONObject()
                    if (map2 != null) {
                        // A JSONException ends the copy at the failing entry. Entries already put
                        // stay in the payload, and the event is still sent.
                        try {
                            for ((key, value) in map2) {
                                jsonObject.put(key, value)
                            }
                        } catch (e: JSONException) {
                            HiLogger.error("", "Exception occured when transferring bundle to json")
                        }
                    }

                    var time = System.currentTimeMillis()
                    if (2 == type) {
                        try {
                            val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                            time = format.parse(format.format(time))!!.time
                        } catch (e: ParseException) {
                            HiLogger.warn("hmsSdk/stringUtil", "getMillisOfDate(): Time conversion Exception !")
                            time = 0L
                        }
                    }
                    // The label gives the kind of data in the record and matches the type number:
                    // 0 becomes oper and 1 becomes maint.
                    val str = when (type) {
                        0 -> "oper"
                        1 -> "maint"
                        2 -> "preins"
                        3 -> "diffprivacy"
                        else -> "alltype"
                    }

                    // The record carries the configuration tag and the current time in
                    // milliseconds. The dispatcher receives it on the calling thread.
                    val eventRecord = EventRecord(eventId, jsonObject, tag, str, time)
                    EventDispatcher.instance.dispatch(
                        eventRecord
                    )
                }
            }
        } else {
            HiLogger.debug("Data type no longer collects range.type: $type")
        }
    }

    /**
     * Asks the report manager to send pending data of all kinds for the cached tag, using the
     * report policy from SessionConfig.
     */
    @JvmStatic
    fun onReport() {
        val cached = synchronized(ConfigCache::class.java) {
            if (ConfigCache.cached == null) {
                ConfigCache.cached = InstanceRegistry.instance.tagged
            }
            ConfigCache.cached
        }

        if (cached != null) {
            if (SwitchGate.instance.isEnabled) {
                val tag = ConfigCache.cached.first as String?
                HiLogger.debug("onReport. TAG: " + tag + ", TYPE: -1")
                val reportManager = ReportManager.getInstance()
                // Reporting needs the ReportManager's own context. Without it, the request is only
                // logged.
                if (reportManager.context == null) {
                    HiLogger.notice("", "onReport() null context or SDK was not init.")
                } else {
                    HiLogger.info("onReport: Before calling runtaskhandler()")
                    reportManager.runTaskHandler(tag, "alltype", SessionConfig.getInstance().config.reportPolicy)
                }
            }
        }

    }

    // Reduces a 12-word product modulo PRIME into six words.
    @JvmStatic
    fun reduce(xx: IntArray, z: IntArray) {
        // Each high word xx[6+i] is folded in twice, times 4553 at word i and once at word i+1.
        // The 64-bit accumulators carry the upper halves along through the words.
        val c = 4553L and 0xffffffffL
        val x06 = xx[6].toLong() and 0xffffffffL
        val acc0 = c * x06 + (xx[0].toLong() and 0xffffffffL) + 0L
        val z0 = acc0.toInt()
        z[0] = z0
        val x07 = xx[7].toLong() and 0xffffffffL
        val acc1 = c * x07 + x06 + (xx[1].toLong() and 0xffffffffL) + (acc0 ushr 32)
        val z1 = acc1.toInt()
        z[1] = z1
        val x08 = xx[8].toLong() and 0xffffffffL
        val acc2 = c * x08 + x07 + (xx[2].toLong() and 0xffffffffL) + (acc1 ushr 32)
        val z2 = acc2.toInt()
        z[2] = z2
        val x09 = xx[9].toLong() and 0xffffffffL
        val acc3 = c * x09 + x08 + (xx[3].toLong() and 0xffffffffL) + (acc2 ushr 32)
        val z3 = acc3.toInt()
        z[3] = z3
        val x10 = xx[10].toLong() and 0xffffffffL
        val acc4 = c * x10 + x09 + (xx[4].toLong() and 0xffffffffL) + (acc3 ushr 32)
        z[4] = acc4.toInt()
        val x11 = xx[11].toLong() and 0xffffffffL
        val acc5 = c * x11 + x10 + (xx[5].toLong() and 0xffffffffL) + (acc4 ushr 32)
        z[5] = acc5.toInt()
        // The leftover above word 5, plus xx[11] (whose single copy belongs at word 6), is folded
        // a second time in the same way. It is split into low and high 32-bit parts.
        val carry = (acc5 ushr 32) + x11
        val carryLow = carry and 0xffffffffL
        val red0 = c * carryLow + (z0.toLong() and 0xffffffffL) + 0L
        z[0] = red0.toInt()
        val carryHigh = carry ushr 32
        val red1 = c * carryHigh + carryLow + (z1.toLong() and 0xffffffffL) + (red0 ushr 32)
        z[1] = red1.toInt()
        val red2 = carryHigh + (z2.toLong() and 0xffffffffL) + (red1 ushr 32)
        z[2] = red2.toInt()
        val red3 = (red2 ushr 32) + (z3.toLong() and 0xffffffffL)
        z[3] = red3.toInt()
        // Since PRIME's top word is all ones, only a value with z[5] == -1 can be at or above
        // PRIME. That case, or a carry that ripples out of word 5, is corrected by add33To with
        // the constant 4553.
        if ((if (red3 ushr 32 == 0L) 0 else ConfigCache.incAt(6, 4, z)) != 0 ||
            z[5] == -1 && ConfigCache.gte(z, PRIME)
        ) {
            ConfigCache.add33To(6, 4553, z)
        }
    }

    // Folds a 32-bit overflow word back into z modulo PRIME.
    @JvmStatic
    fun reduce32(x: Int, z: IntArray) {
        // A zero x skips the folding and goes straight to the final comparison against PRIME.
        if (x != 0) {
            val xx = x.toLong() and 0xffffffffL
            // x times 2^192 is folded as x times 4553 into word 0 and x into word 1. The carry
            // then runs into word 2.
            val acc0 = (4553L and 0xffffffffL) * xx + (z[0].toLong() and 0xffffffffL) + 0L
            z[0] = acc0.toInt()
            val acc1 = xx + (z[1].toLong() and 0xffffffffL) + (acc0 ushr 32)
            z[1] = acc1.toInt()
            val acc2 = (acc1 ushr 32) + (0xffffffffL and z[2].toLong())
            z[2] = acc2.toInt()
            // A carry out of word 2 is pushed up from word 3. If it leaves the top word, the
            // result is corrected and the compare is skipped.
            if ((if (acc2 ushr 32 != 0L) ConfigCache.incAt(6, 3, z) else 0) != 0) {
                ConfigCache.add33To(6, 4553, z)
                return
            }
        }
        if (z[5] != -1 || !ConfigCache.gte(z, PRIME)) {
            return
        }
        ConfigCache.add33To(6, 4553, z)
    }

    override fun get(): Any {
        val flags = VersionHolder.flags
        return bb_2.b.o().b().toInt()
    }

    @JvmStatic
    fun arrayRangeEquals(left: ByteArray, leftOffset: Int, rightOffset: Int, right: ByteArray, byteCount: Int): Boolean {
        // A count of zero or less returns true without reading either array. Indices are not
        // checked here, so a range past either array's end throws ArrayIndexOutOfBoundsException.
        if (byteCount > 0) {
            var index = 0
            while (true) {
                val next = index + 1
                if (left[index + leftOffset] != right[index + rightOffset]) {
                    return false
                }
                if (next >= byteCount) {
                    return true
                }
                index = next
            }
        }
        return true
    }

    @JvmStatic
    fun checkArgument(condition: Boolean) {
        if (!condition) {
            throw IllegalArgumentException()
        }
    }

    @JvmStatic
    fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
        // OR-ing offset and byteCount gives a negative value when either one is negative.
        // Comparing size - offset against byteCount avoids overflowing offset + byteCount. For
        // example, size=10, offset=4, byteCount=7 fails because 6 < 7.
        if ((offset or byteCount) < 0L || offset > size || size - offset < byteCount) {
            throw ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount)
        }
    }

    @JvmStatic
    fun multiply(x: IntArray, y: IntArray, z: IntArray) {
        // The full product needs twelve words before reduce brings it back to six words modulo
        // PRIME.
        val tt = IntArray(12)
        ConfigCache.mul(x, y, tt)
        reduce(tt, z)
    }

    @JvmStatic
    fun square(x: IntArray, z: IntArray) {
        val tt = IntArray(12)
        ConfigCache.square(x, tt)
        reduce(tt, z)
    }

    /**
     * Squares x n times in a row, writing the result to z. The first squaring happens before the
     * count is checked, so an n below 1 acts like 1.
     */
    @JvmStatic
    fun squareN(x: IntArray, n: Int, z: IntArray) {
        var remaining = n
        val tt = IntArray(12)
        ConfigCache.square(x, tt)
        while (true) {
            reduce(tt, z)
            if (--remaining <= 0) {
                return
            }
            ConfigCache.square(z, tt)
        }
    }

    @JvmStatic
    fun subtract(x: IntArray, y: IntArray, z: IntArray) {
        // ConfigCache.sub returns nonzero when the subtraction borrows, and only then is the
        // wrapped result corrected with sub33From and the constant 4553.
        if (ConfigCache.sub(x, y, z) != 0) {
            ConfigCache.sub33From(6, 4553, z)
        }
    }

    /**
     * Returns ordinal + 1 for ordinals 0 to 5 and 1 for any other ordinal. For example, 3 gives 4,
     * while 9 and -1 both give 1.
     */
    @JvmStatic
    fun indexOfValue(ordinal: Int): Int {
        val values = intArrayOf(1, 2, 3, 4, 5, 6)
        var index = 0
        while (index < 6) {
            val value = values[index]
            val candidate = value - 1

            if (value == 0) {
                throw NullPointerException()
            }
            if (candidate == ordinal) {
                return value
            }
            index++
        }
        return 1
    }
}
