/*
 * Decides whether a reminder is due now and, if so, posts it. isDayAdded combines the saved days,
 * hour and minute with the current clock. Only when the result is true does it post a notification
 * that opens SettingsActivity. Nothing runs until the Observable is subscribed.
 */
package ru.fenranor.lingo.remind_job

import android.app.Application
import android.app.PendingIntent
import android.content.Intent

import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import java.util.Calendar

import javax.inject.Inject

import ru.fenranor.lingo.R
import ru.fenranor.lingo.common.injection.ViewScope
import ru.fenranor.lingo.remind.source.PreferencesRemindSource
import ru.fenranor.lingo.settings.SettingsActivity

import rx.Observable

@ViewScope
class RemindJobUseCase @Inject constructor(
    private val context: Application,
    private val preferencesRemindSource: PreferencesRemindSource
) {

    // day: Monday = 0; posts the reminder within DIFF seconds after the saved time of a saved day
    fun isDayAdded(day: Int): Observable<Boolean> = Observable.zip(
        preferencesRemindSource.remindDays,
        preferencesRemindSource.remindHours,
        preferencesRemindSource.remindMinutes
    ) { days, hours, minutes ->
        val now = Calendar.getInstance()
        // Copying now keeps today's date and the device time zone; only the time changes, to the
        // saved hour and minute with seconds set to zero.
        val start = (now.clone() as Calendar).apply {
            set(Calendar.HOUR_OF_DAY, hours)
            set(Calendar.MINUTE, minutes)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // The value is negative before the saved time. For example, with a saved time of 19:00 and
        // a current time of 19:02:30, passed is 150000 ms, which counts only if it is below DIFF
        // seconds expressed in milliseconds.
        val passed = now.timeInMillis - start.timeInMillis
        day in days && passed >= 0 && passed < RemindStarterWorker.DIFF * 1000L
    }.doOnNext { if (it) postReminder() }

    private fun postReminder() {
        val manager = NotificationManagerCompat.from(context)
        // Created on every post so the channel exists before notify; NotificationManagerCompat
        // ignores channels below API 26.
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(context.getString(R.string.remind_channel))
                .build()
        )
        // NEW_TASK lets the activity start from the Application context, which has no task of its
        // own.
        val intent = Intent(context, SettingsActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Because the ID is fixed, a newer reminder replaces an older one instead of stacking.
        manager.notify(ID, NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(android.R.drawable.ic_popup_reminder)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(context.getString(R.string.remind_text))
            .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE))
            .setAutoCancel(true)
            .build())
    }

    companion object {
        const val CHANNEL = "remind"
        const val ID = 1
    }
}
