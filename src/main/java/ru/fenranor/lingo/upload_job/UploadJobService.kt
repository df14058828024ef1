/*
 * JobService that injects itself and runs UploadJobUseCase.upload for each job, reporting the
 * outcome through jobFinished. Returning true from onStartJob keeps the job running until that
 * report arrives.
 */
package ru.fenranor.lingo.upload_job

import android.app.job.JobParameters
import android.app.job.JobService

import javax.inject.Inject

import ru.fenranor.lingo.LingoApp
import ru.fenranor.lingo.app.helpers.onUi
import ru.fenranor.lingo.upload_job.injection.DaggerUploadJobComponent

import rx.Subscription

class UploadJobService : JobService() {

    @Inject lateinit var uploadJobUseCase: UploadJobUseCase

    private var sub: Subscription? = null

    override fun onStartJob(params: JobParameters): Boolean {
        DaggerUploadJobComponent.builder().appComponent(LingoApp.getInstance().graph).build()
            .inject(this)
        // An error asks for a reschedule, while completion ends the job without one.
        sub = uploadJobUseCase.upload()
            .onUi()
            .subscribe({ }, { jobFinished(params, true) }, { jobFinished(params, false) })
        return true
    }

    /**
     * Returning true asks the system to reschedule the stopped job.
     */
    override fun onStopJob(params: JobParameters): Boolean {
        sub?.unsubscribe()
        return true
    }
}
