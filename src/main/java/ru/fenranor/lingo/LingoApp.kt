/*
 * Process-wide application object that builds the dependency graph once and exposes it through a
 * static accessor, then queues a one-time reminder starter job under a unique name.
 */
package ru.fenranor.lingo

import android.app.Application

import androidx.work.Configuration
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import ru.fenranor.lingo.common.injection.AppComponent
import ru.fenranor.lingo.common.injection.AppModule
import ru.fenranor.lingo.common.injection.DaggerAppComponent
import ru.fenranor.lingo.remind_job.RemindStarterWorker

class LingoApp : Application(), Configuration.Provider {

    lateinit var graph: AppComponent

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        // Set first so getInstance works for activities and workers; reading it before onCreate
        // throws.
        instance = this
        graph = DaggerAppComponent.builder().appModule(AppModule(this)).build()
        // KEEP leaves an already pending or running request with this name untouched, so each
        // launch does not queue a duplicate.
        WorkManager.getInstance(this).enqueueUniqueWork(
            "remind-starter",
            ExistingWorkPolicy.KEEP,
            OneTimeWorkRequest.from(RemindStarterWorker::class.java)
        )
    }

    companion object {
        private lateinit var instance: LingoApp

        @JvmStatic
        fun getInstance(): LingoApp = instance
    }
}
