/*
 * These tests pick an avatar through the settings screen. A readable image must be copied into app
 * storage, its name and upload time saved, one unique upload enqueued and the bytes received by a
 * local LingoServer. An unreadable image must only show an error toast. setUp signs out and
 * installs a test WorkManager with a synchronous executor, so enqueued uploads run on the calling
 * thread.
 */
package ru.fenranor.lingo.upload_avatar

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView

import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper

import com.google.firebase.auth.FirebaseAuth

import java.io.ByteArrayInputStream
import java.io.File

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
import org.robolectric.shadows.ShadowToast

import ru.fenranor.lingo.LingoApp
import ru.fenranor.lingo.R
import ru.fenranor.lingo.common.clients.PreferencesClient
import ru.fenranor.lingo.settings.SettingsActivity
import ru.fenranor.lingo.stub.LingoServer
import ru.fenranor.lingo.upload_avatar.source.PreferencesAvatarLocalNameSource
import ru.fenranor.lingo.upload_avatar.source.PreferencesAvatarUploadTimeSource
import ru.fenranor.lingo.upload_job.UploadWorker
import ru.fenranor.lingo.waitFor

@RunWith(RobolectricTestRunner::class)
class UploadFragmentTest {

    private val app = LingoApp.getInstance()
    private val prefs = app.graph.preferencesClient
    private val server = LingoServer.start()

    @Before
    fun setUp() {
        FirebaseAuth.getInstance().signOut()
        // SynchronousExecutor runs enqueued work at once, so the upload reaches the server within
        // the test and uploads() sees it.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        prefs.putString(PreferencesClient.SERVER_URL, server.url)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Lists the work stored under the unique name UploadWorker.TAG.
     */
    private fun uploads() = WorkManager.getInstance(app).getWorkInfosForUniqueWork(UploadWorker.TAG).get()

    // Picks the image on the settings screen and waits until done() holds.
    private fun pick(uri: Uri, done: () -> Boolean) {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.avatar_button).performClick()
        // The avatar button must request content for a result, which this reads back as the
        // pending intent.
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, request.action)
        assertEquals("image/*", request.type)
        // Returns the picked uri as if the picker had answered with RESULT_OK.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().setData(uri))
        waitFor(done)
    }

    @Test
    fun pickedImageIsCopiedStoredAndUploaded() {
        val uri = Uri.parse("content://ru.fenranor.lingo.test/avatar.png")
        // Gives the content resolver three known bytes for this uri, so the copy and the upload
        // can be compared with them.
        shadowOf(app.contentResolver).registerInputStream(uri, ByteArrayInputStream(byteArrayOf(1, 2, 3)))
        // Signed out in setUp, so the upload only succeeds once the flow has signed in a user. The
        // test waits until the server holds that user's avatar.
        pick(uri) { FirebaseAuth.getInstance().currentUser?.let { server.avatar(it.uid) } != null }
        val name = prefs.getString(PreferencesAvatarLocalNameSource.KEY, null)!!
        // The copy is stored in filesDir under the name saved in preferences.
        assertArrayEquals(byteArrayOf(1, 2, 3), File(app.filesDir, name).readBytes())
        assertTrue(prefs.getLong(PreferencesAvatarUploadTimeSource.KEY, 0) > 0)
        assertEquals(1, uploads().size)
        assertArrayEquals(byteArrayOf(1, 2, 3), server.avatar(FirebaseAuth.getInstance().currentUser!!.uid))
        // A new settings screen must load the stored avatar; the next line waits until its image
        // view holds a bitmap.
        val image = Robolectric.buildActivity(SettingsActivity::class.java).setup().get().findViewById<ImageView>(R.id.avatar_image)
        waitFor { image.drawable is BitmapDrawable }
    }

    @Test
    fun unreadableImageShowsErrorAndStoresNothing() {
        val error = app.getString(R.string.avatar_upload_error)
        // This file does not exist, so reading the picked uri fails and the error toast is the
        // only result.
        pick(Uri.fromFile(File(app.filesDir, "missing.png"))) { ShadowToast.showedToast(error) }
        assertTrue(ShadowToast.showedToast(error))
        assertFalse(prefs.contains(PreferencesAvatarLocalNameSource.KEY))
        assertFalse(prefs.contains(PreferencesAvatarUploadTimeSource.KEY))
        // A failed read must not enqueue any upload.
        assertTrue(uploads().isEmpty())
    }
}
