/*
 * WorkManager worker that injects its dependencies on every run, converts today's weekday to a
 * Monday-based index and asks RemindJobUseCase whether that day is added. The emitted value is
 * ignored. The work reports success once the check completes or fails, and stopping the worker
 * cancels the running subscription.
 */
package ru.fenranor.lingo.remind_job

import android.content.Context

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import com.google.common.util.concurrent.ListenableFuture

import java.util.Calendar

import javax.inject.Inject

import ru.fenranor.lingo.LingoApp
import ru.fenranor.lingo.remind_job.injection.DaggerRemindJobComponent

import rx.Observer
import rx.Subscription
import rx.schedulers.Schedulers

class RemindJobWorker(
    private val appContext: Context,
    private val workerParams: WorkerParameters
) : ListenableWorker(appContext, workerParams) {

    @Inject lateinit var remindJobUseCase: RemindJobUseCase

    var sub: Subscription? = null

    companion object {
        const val TAG = "RemindJobWorker"
    }

    override fun startWork(): ListenableFuture<Result> {
        DaggerRemindJobComponent.builder().appComponent(LingoApp.getInstance().graph).build()
            .inject(this)
        val currentDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        // day index counted from Monday = 0
        val day = (currentDay + 5) % 7
        return CallbackToFutureAdapter.getFuture { completer ->
            sub = remindJobUseCase.isDayAdded(day)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(object : Observer<Boolean> {
                    override fun onNext(added: Boolean) { }
                    // Errors also report success, so WorkManager applies no retry or backoff to
                    // this run and the periodic schedule simply continues.
                    override fun onError(e: Throwable) {
                        completer.set(Result.success())
                    }
                    override fun onCompleted() {
                        completer.set(Result.success())
                    }
                })
            // CallbackToFutureAdapter uses the returned object only as a debug label for the
            // future.
            sub
        }
    }

    /**
     * sub stays null if the worker is stopped before startWork subscribed, hence the safe call.
     */
    override fun onStopped() {
        sub?.unsubscribe()
    }
}
