/*
 * Starts the main screen with a Robolectric step-counter sensor and checks that the day's step
 * count reaches both the backend and the shared config view model. The test grants activity
 * recognition, registers the sensor and starts MainActivity. It then sends two running totals, and
 * after each waits for a stored row and an upload before checking the final figure.
 */
package com.game.mail.viewmodel

import android.Manifest
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.lifecycle.ViewModelProvider
import com.game.mail.App
import com.game.mail.models.mail.MainActivity
import com.game.mail.room.MailDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder
import standin.stepNumbers
import start.StandIns

/** With activity recognition granted, the main screen counts the step sensor's readings and uploads the day's steps. */
@RunWith(RobolectricTestRunner::class)
class StepUploadTest {

    private val standIns = StandIns()

    @After
    fun stop() = standIns.close()

    private fun waitFor(done: () -> Boolean) {
        start.idleUntil(done = done)
    }

    @Test
    fun stepReadingsOfTheDayAreCountedAndUploaded() {
        val account = standIns.seedAccount()
        // The step table starts empty, so the containsKey wait below can only pass on an upload
        // made by this test.
        standIns.backend.stepNumbers().clear()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
        val counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
        sensors.addSensor(counter)
        // setup() drives the activity through create, start and resume before any of the readings
        // below are sent.
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()

        // the sensor's running total: 100 at the first reading of the day, 150 later on
        val dao = MailDatabase.getInstance().mailDao()
        for ((index, total) in listOf(100f, 150f).withIndex()) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, floatArrayOf(total)).build())
            // Each reading adds one row to today's steps, and the 0 to Long.MAX_VALUE window takes
            // every row, so after reading index i the count is i + 1: first 1, then 2.
            waitFor { dao.getTodaySteps(0, Long.MAX_VALUE).size == index + 1 }
            // a reading's count is published and uploaded before the next one comes, as the sensor's readings are apart
            waitFor { standIns.backend.stepNumbers().containsKey(account.uid) }
        }
        // The uploaded count is the latest total minus the day's first one: 150 - 100 = 50.
        waitFor { standIns.backend.stepNumbers()[account.uid] == 50 }

        // Runs the pending main-thread posts so the LiveData value read below is current.
        ShadowLooper.idleMainLooper()
        assertEquals(50, standIns.backend.stepNumbers()[account.uid])
        // The App serves as the ViewModelStore owner, so this provider returns the instance the
        // screen shares, and its stepCount shows the published 50.
        assertEquals(50, ViewModelProvider(app as App)[ConfigViewModel::class.java].stepCount.value)
    }
}
