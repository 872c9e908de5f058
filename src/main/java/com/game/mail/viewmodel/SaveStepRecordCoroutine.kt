/*
 * Records a step count at most once per server day for that count. It reads network time on the IO
 * dispatcher, then looks up the same count within that day's range. It inserts a StepEntity only
 * when none is found, and reloads the step count when the insert returned ids.
 */
package com.game.mail.viewmodel

import com.game.mail.room.entity.StepEntity
import com.game.mail.utils.MailUtils
import com.game.mail.utils.getNetTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.invoke

internal class SaveStepRecordCoroutine(
    private val viewModel: ConfigViewModel,
    private val step: Int,
    private val timestamp: Long
) {
    suspend operator fun invoke() {
        val serverTimestamp: Long = Dispatchers.IO { getNetTime() }
        val dayRange = MailUtils.getDayRangeMillis(serverTimestamp)
        val queryStep = viewModel.accountDao.getStepByCountInRange(step, dayRange.first, dayRange.second)
        if (queryStep == null) {
            val inertSteps = viewModel.accountDao.insertSteps(listOf(StepEntity().apply {
                this.stepCount = step
                this.stepTimestamp = timestamp
                // stepTimestamp keeps the caller's time, while insertTimestamp uses server time,
                // which also chose the day range.
                this.insertTimestamp = serverTimestamp
            }))
            if (inertSteps.isNotEmpty())
                Dispatchers.IO {
                    viewModel.loadStepCount()
                }
        }
    }
}
