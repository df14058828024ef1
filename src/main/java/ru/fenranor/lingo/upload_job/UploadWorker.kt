/*
 * WorkManager worker that runs UploadJobUseCase.upload off the main thread and turns its end into
 * a Result: completion gives success, and any error asks WorkManager to retry. startWork injects
 * the worker first, and sub is kept so that onStopped can cancel the upload.
 */
package ru.fenranor.lingo.upload_job

import android.content.Context

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import com.google.common.util.concurrent.ListenableFuture

import javax.inject.Inject

import ru.fenranor.lingo.LingoApp
import ru.fenranor.lingo.upload_job.injection.DaggerUploadJobComponent

import rx.Subscription
import rx.schedulers.Schedulers

class UploadWorker(appContext: Context, workerParams: WorkerParameters) : ListenableWorker(appContext, workerParams) {

    @Inject lateinit var uploadJobUseCase: UploadJobUseCase

    private var sub: Subscription? = null

    companion object {
        const val TAG = "UploadWorker"
    }

    override fun startWork(): ListenableFuture<Result> {
        DaggerUploadJobComponent.builder().appComponent(LingoApp.getInstance().graph).build()
            .inject(this)
        return CallbackToFutureAdapter.getFuture { completer ->
            sub = uploadJobUseCase.upload()
                .subscribeOn(Schedulers.io())
                .subscribe({ }, { completer.set(Result.retry()) }, { completer.set(Result.success()) })
            sub
        }
    }

    override fun onStopped() {
        sub?.unsubscribe()
    }
}
