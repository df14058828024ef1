/*
 * These tests upload the avatar file named in preferences to a local LingoServer in two ways: once
 * by running UploadWorker directly, and once through UploadJobService observed by a Robolectric
 * ShadowJobService. setUp signs out, saves the name "avatar" and writes two bytes to that file.
 * After a success the job must not ask to be rescheduled. With the server stopped, the worker must
 * return retry and the job must ask to be rescheduled.
 */
package ru.fenranor.lingo.upload_job

import android.app.job.JobParameters

import androidx.work.ListenableWorker.Result
import androidx.work.testing.TestListenableWorkerBuilder

import com.google.firebase.auth.FirebaseAuth

import java.io.File
import java.util.concurrent.TimeUnit

import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowJobService
import org.robolectric.util.ReflectionHelpers

import ru.fenranor.lingo.LingoApp
import ru.fenranor.lingo.common.clients.PreferencesClient
import ru.fenranor.lingo.stub.LingoServer
import ru.fenranor.lingo.upload_avatar.source.PreferencesAvatarLocalNameSource
import ru.fenranor.lingo.waitFor

@RunWith(RobolectricTestRunner::class)
class UploadJobTest {

    private val app = LingoApp.getInstance()
    private val server = LingoServer.start()

    @Before
    fun setUp() {
        FirebaseAuth.getInstance().signOut()
        app.graph.preferencesClient.putString(PreferencesClient.SERVER_URL, server.url)
        app.graph.preferencesClient.putString(PreferencesAvatarLocalNameSource.KEY, "avatar")
        File(app.filesDir, "avatar").writeBytes(byteArrayOf(1, 2))
    }

    @After
    fun tearDown() = server.stop()

    /**
     * The 5-second timeout turns a stuck upload into a TimeoutException instead of a hung test.
     */
    private fun work() = TestListenableWorkerBuilder<UploadWorker>(app).build().startWork().get(5, TimeUnit.SECONDS)

    private fun startJob(): ShadowJobService {
        val service = Robolectric.setupService(UploadJobService::class.java)
        // JobParameters cannot be built normally here. Reflection calls its first constructor with
        // ReflectionHelpers' default value for each parameter type.
        val constructor = JobParameters::class.java.constructors[0]
        service.onStartJob(constructor.newInstance(
            *constructor.parameterTypes.map { ReflectionHelpers.defaultValueForType(it.name) }.toTypedArray()) as JobParameters)
        val shadow = Shadow.extract<ShadowJobService>(service)
        // The job finishes asynchronously, so the test waits for the shadow to record jobFinished
        // before reading its flags.
        waitFor { shadow.isJobFinished }
        return shadow
    }

    @Test
    fun workerAndJobServiceUploadTheAvatarOfTheDBUser() {
        assertEquals(Result.success(), work())
        // setUp signed out, so this user was signed in by the worker. Its uid is the server key.
        val userId = FirebaseAuth.getInstance().currentUser!!.uid
        assertArrayEquals(byteArrayOf(1, 2), server.avatar(userId))
        // New content lets the job's upload be told apart from the worker's earlier one.
        File(app.filesDir, "avatar").writeBytes(byteArrayOf(3))
        val job = startJob()
        assertTrue(job.isJobFinished)
        assertFalse(job.isRescheduleNeeded)
        assertArrayEquals(byteArrayOf(3), server.avatar(userId))
    }

    @Test
    fun serverDownRetriesAndReschedules() {
        server.stop()
        // A failed upload yields retry rather than failure, so WorkManager will run the worker
        // again.
        assertEquals(Result.retry(), work())
        assertTrue(startJob().isRescheduleNeeded)
    }
}
