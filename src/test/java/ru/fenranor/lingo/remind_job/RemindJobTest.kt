/*
 * These Robolectric tests check the reminder workers. RemindStarterWorker, run twice, must leave
 * one unique work entry. RemindJobWorker must post a notification only on the saved days, and only
 * within DIFF seconds after 19:00. The clock is never changed: each case moves the default time
 * zone so that local time now falls on the wanted moment. tearDown puts back the zone saved when
 * the instance was built, so later tests see the real zone.
 */
package ru.fenranor.lingo.remind_job

import android.app.NotificationManager

import androidx.work.ListenableWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper

import java.time.DayOfWeek
import java.time.DayOfWeek.MONDAY
import java.time.DayOfWeek.SUNDAY
import java.time.DayOfWeek.WEDNESDAY
import java.time.LocalDate
import java.time.ZoneOffset.UTC
import java.time.temporal.TemporalAdjusters.nextOrSame
import java.util.SimpleTimeZone
import java.util.TimeZone

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import ru.fenranor.lingo.LingoApp
import ru.fenranor.lingo.remind.source.PreferencesRemindSourceImpl.Companion.DAYS
import ru.fenranor.lingo.remind_job.RemindStarterWorker.Companion.DIFF

@RunWith(RobolectricTestRunner::class)
class RemindJobTest {

    private val context = RuntimeEnvironment.getApplication()
    private val manager = context.getSystemService(NotificationManager::class.java)
    private val zone = TimeZone.getDefault()

    @After
    fun tearDown() = TimeZone.setDefault(zone)

    /**
     * Builds the worker with TestListenableWorkerBuilder, starts it and blocks on its future. The
     * test fails unless the worker returns success, so the notification check in posts only runs
     * after a normal finish.
     */
    private fun run(worker: Class<out ListenableWorker>) =
        assertEquals(Result.success(), TestListenableWorkerBuilder.from(context, worker).build().startWork().get())

    // runs the job at the default saved time, 19:00, + seconds on weekday
    private fun posts(days: String, weekday: DayOfWeek, seconds: Long = 0): Boolean {
        // Days are stored as comma-separated numbers counted from 0 = Monday. "6" posts on Sunday
        // and "0" posts on Monday, as the tests below show.
        LingoApp.getInstance().graph.preferencesClient.putString(DAYS, days)
        // Clears notifications left by the previous call, so the return value reflects only this
        // run.
        manager.cancelAll()
        // Gives the epoch second of 19:00 UTC on today or the next given weekday, shifted by
        // seconds. For example, if now is Tuesday 10:00 UTC and weekday is WEDNESDAY, this gives
        // Wednesday 19:00 UTC.
        val local = LocalDate.now(UTC).with(nextOrSame(weekday)).atTime(19, 0).toEpochSecond(UTC) + seconds
        // The offset is target minus now in milliseconds, so local wall time now reads as the
        // target. In the example, +33 h is 118800000 ms. Even a week ahead (604800000 ms) fits in
        // an Int. If today is the weekday and it is already past 19:00, the offset is simply
        // negative.
        TimeZone.setDefault(SimpleTimeZone((local * 1000 - System.currentTimeMillis()).toInt(), "test"))
        run(RemindJobWorker::class.java)
        return shadowOf(manager).allNotifications.isNotEmpty()
    }

    @Test
    fun starterEnqueuesThePeriodicReminderOnce() {
        // The test WorkManager must be set up before the starter enqueues work and before the
        // unique-work query runs.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        val ids = (1..2).map {
            run(RemindStarterWorker::class.java)
            // single() throws if the second run added another entry under RemindStarterWorker.TAG.
            // Equal ids then show the first entry was kept, not replaced.
            WorkManager.getInstance(context).getWorkInfosForUniqueWork(RemindStarterWorker.TAG).get().single().id
        }
        assertEquals(ids[0], ids[1])
    }

    @Test
    fun jobPostsTheReminderOnSavedDaysOnly() {
        // "0,5" misses on Sunday because Sunday is 6, and "1,6" misses on Monday because Monday is
        // 0.
        assertEquals(listOf(true, false, true, false), listOf(posts("6", SUNDAY), posts("0,5", SUNDAY),
            posts("0", MONDAY), posts("1,6", MONDAY)))
    }

    @Test
    fun reminderIsPostedOnlyWithinDiffAfterTheSavedTime() {
        // The window is 0 inclusive to DIFF exclusive: one second early misses, DIFF - 1 posts,
        // and exactly DIFF misses.
        assertEquals(listOf(false, true, true, false), listOf(-1L, 0L, DIFF - 1L, DIFF.toLong())
            .map { posts("2", WEDNESDAY, it) })
    }
}
