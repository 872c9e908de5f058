/*
 * Totals today's steps from stored readings by adding each rise between consecutive entries; a
 * drop of more than 50 counts as a counter reset and adds the new reading whole, while smaller
 * drops add nothing.
 */
package com.game.mail.models.login

import app.mail.dao.MailDao
import com.game.mail.utils.MailUtils

suspend inline fun getStepCoroutine(appDatabase: MailDao): Int {
    val (startTime, endTime) = MailUtils.getDayRangeMillis(null)
    val stepList =
        appDatabase.getTodaySteps(startTime, endTime) ?: emptyList()
    var dailySteps = 0
    if (stepList.size > 1) {
        stepList.forEachIndexed { index, stepEntity ->
            if (index == 0) return@forEachIndexed
            val prevEntry = stepList[index - 1]
            // For readings 100, 180, 20, 60 the total is 80 + 20 + 40 = 140.
            if (stepEntity.stepCount >= prevEntry.stepCount) {
                // 正常情况：当前值 >= 上次值，累加增量
                dailySteps += stepEntity.stepCount - prevEntry.stepCount
            } else if (prevEntry.stepCount - stepEntity.stepCount > 50) {
                // 回落超过 50：累加当前值
                dailySteps += stepEntity.stepCount
            }
        }
    }
    return dailySteps
}
