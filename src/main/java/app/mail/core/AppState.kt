/*
 * Holds two process-wide values: the language strings object, which callers may replace at any
 * time, and a read-only table from voice clip resource names to integers that is built once on
 * first access and then kept for the life of the process.
 */
package app.mail.core

import com.game.mail.core.LanguageStr

/**
 * As a Kotlin object there is one instance per process, and the lazy table uses the default
 * synchronized mode, so concurrent first reads still build it only once.
 */
object AppState {
    // 当前语言文案对象
    var language: LanguageStr = LanguageStr()

    // 语音片段资源名到数值的映射表，首次访问时创建并一直持有
    // Voice clip resource name to value table, created on first access and kept resident
    val ttsTable: Map<String, Int> by lazy {
        // Digits 0 to 10 each have a plain and an _en key, the higher numbers mostly only an _en
        // key (tts_100 and tts_1000 have both, while tts_10000, tts_billion, tts_million and
        // tts_yi have no _en form), and the phrase keys end in en, fil, hi, id, vi or zh; a name
        // without an entry, such as tts_11, gives null from get.
        mapOf(
            // 数字系列 | Number series

            "tts_0"            to 549,
            "tts_0_en"         to 684,
            "tts_1"            to 418,
            "tts_1_en"         to 612,
            "tts_2"            to 496,
            "tts_2_en"         to 576,
            "tts_3"            to 549,
            "tts_3_en"         to 684,
            "tts_4"            to 575,
            "tts_4_en"         to 612,
            "tts_5"            to 575,
            "tts_5_en"         to 756,
            "tts_6"            to 444,
            "tts_6_en"         to 756,
            "tts_7"            to 522,
            "tts_7_en"         to 756,
            "tts_8"            to 444,
            "tts_8_en"         to 612,
            "tts_9"            to 601,
            "tts_9_en"         to 576,
            "tts_10"           to 679,
            "tts_10_en"        to 684,

            // 其余数字与单位 | Other numbers and units
            "tts_11_en"        to 828,
            "tts_12_en"        to 900,
            "tts_13_en"        to 864,
            "tts_14_en"        to 828,
            "tts_15_en"        to 900,
            "tts_16_en"        to 936,
            "tts_17_en"        to 1044,
            "tts_18_en"        to 684,
            "tts_19_en"        to 972,
            "tts_20_en"        to 864,
            "tts_30_en"        to 684,
            "tts_40_en"        to 720,
            "tts_50_en"        to 792,
            "tts_60_en"        to 792,
            "tts_70_en"        to 936,
            "tts_80_en"        to 612,
            "tts_90_en"        to 756,
            "tts_100"          to 575,
            "tts_100_en"       to 828,
            "tts_1000"         to 601,
            "tts_1000_en"      to 936,
            "tts_10000"        to 496,
            "tts_billion"      to 648,

            // 按语言区分的语句 | Phrases per language
            "tts_chuo_yi_chuo_en"  to 2520,
            "tts_chuo_yi_chuo_fil" to 2976,
            "tts_chuo_yi_chuo_hi"  to 3120,
            "tts_chuo_yi_chuo_id"  to 3504,
            "tts_chuo_yi_chuo_vi"  to 2712,
            "tts_chuo_yi_chuo_zh"  to 2628,

            "tts_default_en"  to 1656,
            "tts_default_fil" to 2328,
            "tts_default_hi"  to 1872,
            "tts_default_id"  to 2280,
            "tts_default_vi"  to 1176,
            "tts_default_zh"  to 1440,

            "tts_dot"     to 575,
            "tts_dot_en"  to 792,
            "tts_million" to 648,
            "tts_pre"     to 1440,
            "tts_pre_en"  to 936,

            "tts_ready_collection_en"  to 2844,
            "tts_ready_collection_fil" to 2352,
            "tts_ready_collection_hi"  to 2280,
            "tts_ready_collection_id"  to 2376,
            "tts_ready_collection_vi"  to 1536,
            "tts_ready_collection_zh"  to 2160,

            "tts_sub"     to 648,
            "tts_sub_en"  to 1008,
            "tts_yi"      to 648,
        )
    }
}
