package ru.fenranor.lingo.remind_job

import android.content.Context

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import com.google.common.util.concurrent.ListenableFuture

import java.util.concurrent.TimeUnit

import ru.fenranor.lingo.LingoApp
import ru.fenranor.lingo.remind_job.injection.DaggerRemindStarterJobComponent
import ru.fenranor.lingo.remind_job.injection.RemindStarterJobModule

/**
 * Schedules RemindJobWorker as unique periodic work and reports success at once, without waiting
 * for that work. Because the KEEP policy is used, running this worker again leaves an existing
 * schedule untouched.
 */
class RemindStarterWorker(
    private val appContext: Context,
    private val workerParams: WorkerParameters
) : ListenableWorker(appContext, workerParams) {

    companion object {
        /**
         * PERIOD and DIFF are in seconds: 86400 and 1800.
         */
        const val PERIOD = 60*60*24 // day
        const val DIFF = 60*30 // 30 min
        const val TAG = "RemindStarterWorker"
    }

    override fun startWork(): ListenableFuture<Result> {
        // The component is built with a module that wraps appContext, before any scheduling
        // happens.
        DaggerRemindStarterJobComponent.builder().appComponent(LingoApp.getInstance().graph)
            .remindStarterJobModule(RemindStarterJobModule(appContext))
            .build()
            .inject(this)
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        // RemindJobWorker runs every 15 minutes, which is WorkManager's minimum period. The first
        // run comes after 60 seconds, and only while a network is connected. Failures are retried
        // with exponential backoff starting at 30 seconds.
        val saveRequest =
            PeriodicWorkRequest.Builder(RemindJobWorker::class.java, 15, TimeUnit.MINUTES)
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    30000L,
                    TimeUnit.MILLISECONDS
                )
                .setConstraints(constraints)
                .setInitialDelay(60, TimeUnit.SECONDS)
                .build()
        // KEEP under the TAG name keeps an already enqueued schedule, so repeated starts reset
        // neither the interval nor the initial delay.
        WorkManager.getInstance(appContext)
            .enqueueUniquePeriodicWork(
                TAG,
                ExistingPeriodicWorkPolicy.KEEP,
                saveRequest
            )

        // The future is already complete when returned, so this worker finishes as soon as the
        // request is enqueued.
        return CallbackToFutureAdapter.getFuture { completer ->
            completer.set(Result.success())
        }
    }
}
