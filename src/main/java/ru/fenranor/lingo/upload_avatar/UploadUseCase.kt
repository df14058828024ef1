/*
 * Copies a picked image into the app's avatar file, records its name and upload time in
 * preferences, clears Glide's cache and queues UploadWorker. stored returns the saved avatar file.
 * Every upload step waits for the one before through concatMap, so a failure at any step stops the
 * rest and reaches the subscriber as an error.
 */
package ru.fenranor.lingo.upload_avatar

import android.app.Application
import android.net.Uri

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import java.io.File

import javax.inject.Inject

import ru.fenranor.lingo.common.injection.ViewScope
import ru.fenranor.lingo.splash.source.ClearImageCacheSource
import ru.fenranor.lingo.upload_avatar.source.FileFromUriSource
import ru.fenranor.lingo.upload_avatar.source.FileSource
import ru.fenranor.lingo.upload_avatar.source.PreferencesAvatarLocalNameSource
import ru.fenranor.lingo.upload_avatar.source.PreferencesAvatarUploadTimeSource
import ru.fenranor.lingo.upload_job.UploadWorker

import rx.Observable

@ViewScope
class UploadUseCase @Inject constructor(
    private val app: Application,
    private val fileSource: FileSource,
    private val uriSource: FileFromUriSource,
    private val nameSource: PreferencesAvatarLocalNameSource,
    private val timeSource: PreferencesAvatarUploadTimeSource,
    private val cacheSource: ClearImageCacheSource
) {

    // An unreadable Uri errors in the copy, before anything is stored. The file keeps one path,
    // so Glide's cache must be cleared to show the new image.
    fun upload(uri: Uri): Observable<File> =
        uriSource.copy(uri, fileSource.getFile(NAME)).concatMap { file ->
            nameSource.setName(NAME)
                .concatMap { timeSource.setTime(System.currentTimeMillis()) }
                .concatMap { cacheSource.clear() }
                .map {
                    // With REPLACE, a new request cancels any pending work under UploadWorker.TAG,
                    // so only the latest pick stays queued.
                    WorkManager.getInstance(app).enqueueUniqueWork(UploadWorker.TAG, ExistingWorkPolicy.REPLACE,
                        OneTimeWorkRequest.from(UploadWorker::class.java))
                    // Emits the copied file, which the presenter hands to the view.
                    file
                }
        }

    // The stored avatar, if its file still exists.
    fun stored(): Observable<File> =
        nameSource.getName().filter { it != null }.map { fileSource.getFile(it) }.filter { it.exists() }

    companion object {
        /**
         * Every upload uses this one fixed name, so each one overwrites the same file.
         */
        const val NAME = "avatar"
    }
}
