/*
 * Uploads the stored avatar file with an HTTP PUT. provide needs no arguments because upload pulls
 * the preferences client and the application from LingoApp's graph at call time.
 */
package ru.fenranor.lingo.upload_avatar.source

import dagger.Module
import dagger.Provides

import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

import ru.fenranor.lingo.LingoApp
import ru.fenranor.lingo.common.injection.ViewScope

import rx.Observable

@Module
class UploadUserAvatarSourceImpl : UploadUserAvatarSource {

    @Provides
    @ViewScope
    fun provide(): UploadUserAvatarSource = this

    // Emits false when no avatar was chosen.
    override fun upload(userId: String): Observable<Boolean> = Observable.fromCallable {
        val graph = LingoApp.getInstance().graph
        val name = graph.preferencesClient.getString(PreferencesAvatarLocalNameSource.KEY, null)
            ?: return@fromCallable false
        // The name is resolved under filesDir, as FileSourceImpl does. A missing file makes
        // readBytes throw, and the stream ends in onError.
        val bytes = File(graph.application.filesDir, name).readBytes()
        (URL(graph.preferencesClient.serverUrl + "avatar/" + userId).openConnection() as HttpURLConnection).run {
            requestMethod = "PUT"
            doOutput = true
            outputStream.use { it.write(bytes) }
            // Any status outside 200–299 fails; for example, 404 / 100 = 4.
            if (responseCode / 100 != 2) throw IOException("HTTP $responseCode")
            disconnect()
        }
        true
    }
}
