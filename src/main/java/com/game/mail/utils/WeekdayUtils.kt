/*
 * Turns a weekday bit set into a short reminder label. The exact values 31 and 0 are checked
 * first. A set that holds all of Monday to Friday is shown as the working-days label plus
 * whichever weekend days are present. Any other set lists each chosen day, Monday first. Entries
 * are joined with the ideographic comma, and the trailing one is cut off.
 */
package com.game.mail.utils

import app.mail.core.AppState
import app.mail.core.isChinese

/**
 * 提醒日期的星期显示
 */
object WeekdayUtils {

    /**
     * time is a bit set with Monday = 1 up to Sunday = 64. 31 is exactly Monday to Friday, 0
     * is nothing chosen, and bits above 64 are ignored. Example: 63 gives the working-days
     * label followed by Saturday.
     */
    fun formatWeekdays(time: Int): String {
        return if (isChinese()) {
            // Exact matches come first, so 31 shows only the working-days label and never the
            // split form below.
            if (time == 31) {
                AppState.language.workingDaysStr
            } else if (time == 0) {
                AppState.language.selectTimeStr
            } else if (time.hasFlag(31)) {
                val sb = StringBuffer()
                sb.append(
                    "${AppState.language.workingDaysStr}、"
                )
                if (time.hasFlag(32)) {
                    sb.append("星期六、")
                }
                if (time.hasFlag(64)) {
                    sb.append("星期日、")
                }
                // Drops the separator left after the last entry.
                sb.toString().trimEnd('、')
            } else {
                // Sets missing at least one weekday share one prefix, followed by each chosen day.
                // For example, 5 (Monday and Wednesday) gives the prefix followed by the
                // characters for one and three.
                val sb = StringBuffer()
                sb.append("星期")
                if (time.hasFlag(1)) {
                    sb.append("一、")
                }
                if (time.hasFlag(2)) {
                    sb.append("二、")
                }
                if (time.hasFlag(4)) {
                    sb.append("三、")
                }
                if (time.hasFlag(8)) {
                    sb.append("四、")
                }
                if (time.hasFlag(16)) {
                    sb.append("五、")
                }
                if (time.hasFlag(32)) {
                    sb.append("六、")
                }
                if (time.hasFlag(64)) {
                    sb.append("日、")
                }

                // Only the trailing separator is removed; the separators between days stay.
                sb.toString().trimEnd('、')
            }
        } else {
            if (isChinese()) {
                if (time == 31) {
                    AppState.language.workingDaysStr
                } else if (time == 0) {
                    AppState.language.selectTimeStr
                } else if (time.hasFlag(31)) {
                    val sb = StringBuffer()
                    sb.append(
                        "${AppState.language.workingDaysStr}、"
                    )
                    if (time.hasFlag(32)) {
                        sb.append("Sat. ")
                    }
                    if (time.hasFlag(64)) {
                        sb.append("Sun. ")
                    }
                    sb.toString()
                } else {
                    val sb = StringBuffer()
                    if (time.hasFlag(1)) {
                        sb.append("Mon. ")
                    }
                    if (time.hasFlag(2)) {
                        sb.append("Tue. ")
                    }
                    if (time.hasFlag(4)) {
                        sb.append("Wed. ")
                    }
                    if (time.hasFlag(8)) {
                        sb.append("Thu. ")
                    }
                    if (time.hasFlag(16)) {
                        sb.append("Fri. ")
                    }
                    if (time.hasFlag(32)) {
                        sb.append("Sat. ")
                    }
                    if (time.hasFlag(64)) {
                        sb.append("Sun. ")
                    }
                    sb.toString().trim()
                }
            } else {
                // Outside Chinese the checks run in the same order, with every day name and both
                // fixed labels taken from AppState.language.
                if (time == 31) {
                    AppState.language.workingDaysStr
                } else if (time == 0) {
                    AppState.language.selectTimeStr
                } else if (time.hasFlag(31)) {
                    val sb = StringBuffer()
                    sb.append(
                        "${AppState.language.workingDaysStr}、"
                    )
                    if (time.hasFlag(32)) {
                        sb.append("${AppState.language.saturdayStr}、")
                    }
                    if (time.hasFlag(64)) {
                        sb.append("${AppState.language.sundayStr}、")
                    }
                    sb.toString().trimEnd('、')
                } else {
                    // Days are added Monday first, whatever order their bits were set in. For
                    // example, 96 (32 + 64) gives the Saturday name, then the Sunday name.
                    val sb = StringBuffer()
                    if (time.hasFlag(1)) {
                        sb.append("${AppState.language.mondayStr}、")
                    }
                    if (time.hasFlag(2)) {
                        sb.append("${AppState.language.tuesdayStr}、")
                    }
                    if (time.hasFlag(4)) {
                        sb.append("${AppState.language.wednesdayStr}、")
                    }
                    if (time.hasFlag(8)) {
                        sb.append("${AppState.language.thursdayStr}、")
                    }
                    if (time.hasFlag(16)) {
                        sb.append("${AppState.language.fridayStr}、")
                    }
                    if (time.hasFlag(32)) {
                        sb.append("${AppState.language.saturdayStr}、")
                    }
                    if (time.hasFlag(64)) {
                        sb.append("${AppState.language.sundayStr}、")
                    }
                    // trim removes outer whitespace, and trimEnd then removes only the last
                    // separator.
                    sb.toString().trim().trimEnd('、')
                }
            }
        }
    }

    /**
     * True only when every bit of parm is set. 63.hasFlag(31) is true, 30.hasFlag(31) is
     * false, and hasFlag(0) is always true.
     */
    private infix fun Int.hasFlag(parm : Int): Boolean {
        // `and` is an infix function, so it binds tighter than ==. This therefore reads as (this
        // and parm) == parm.
        return this and parm == parm
    }
}
