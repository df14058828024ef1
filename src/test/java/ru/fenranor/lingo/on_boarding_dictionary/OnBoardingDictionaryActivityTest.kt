/*
 * Robolectric tests of OnBoardingDictionaryActivity against a LingoServer started for each test,
 * whose url is stored as the server URL preference. Each test waits with waitFor for the list to
 * load. It then checks which dictionary ends up in preferences and on the DB user, and what
 * happens when the server is down.
 */
package ru.fenranor.lingo.on_boarding_dictionary

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.auth.FirebaseAuth

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import ru.fenranor.lingo.common.clients.greendao.User
import ru.fenranor.lingo.select_language.checked
import ru.fenranor.lingo.select_language.names
import ru.fenranor.lingo.select_language.rows
import ru.fenranor.lingo.settings.SettingsActivity
import ru.fenranor.lingo.splash.source.PreferencesDictionaryLanguageSourceImpl
import ru.fenranor.lingo.stub.LingoServer
import ru.fenranor.lingo.waitFor

@RunWith(RobolectricTestRunner::class)
class OnBoardingDictionaryActivityTest {

    private lateinit var server: LingoServer
    /**
     * These are getters, so each read goes through the current LingoApp instance's graph.
     */
    private val graph get() = LingoApp.getInstance().graph
    private val prefs get() = graph.preferencesClient

    @Before
    fun setUp() {
        FirebaseAuth.getInstance().signOut()
        server = LingoServer.start()
        prefs.putString(PreferencesClient.SERVER_URL, server.url)
    }

    @After
    fun tearDown() = server.stop()

    private fun open() = Robolectric.buildActivity(OnBoardingDictionaryActivity::class.java).setup().get()

    private fun confirm(activity: OnBoardingDictionaryActivity) =
        activity.findViewById<View>(R.id.on_boarding_dictionary_confirm)

    @Test
    fun pickedDictionaryIsStoredOnConfirmThenSettingsOpen() {
        val activity = open()
        val list = activity.findViewById<RecyclerView>(R.id.on_boarding_dictionary_list)
        // The list fills asynchronously from the server, and five rows mean the load has finished.
        waitFor { list.childCount == 5 }
        assertEquals(listOf("German (Deutsch)", "English (English)", "Spanish (Español)", "French (Français)", "Russian (Русский)"), names(list))
        assertEquals(listOf(false, false, false, false, false), checked(list))
        // The first row stores 7 below, so it is the language with _id 7.
        rows(list)[0].performClick()
        waitFor { checked(list)[0] }
        // Checking a row writes nothing by itself; only confirm stores the choice.
        assertFalse(prefs.contains(PreferencesDictionaryLanguageSourceImpl.KEY))
        confirm(activity).performClick()
        waitFor { activity.isFinishing }
        assertEquals(7, prefs.getInt(PreferencesDictionaryLanguageSourceImpl.KEY, 0))
        // Confirm also writes 7 to the signed-in user's DB row, although the test began signed
        // out.
        assertEquals(7, graph.dbClient.user(FirebaseAuth.getInstance().currentUser!!.uid)!!.dictId)
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun confirmingTheStoredDictionaryChangesNothing() {
        val uid = FirebaseAuth.getInstance().signInAnonymously().uid
        // A user already exists with dictId 12 while preferences hold 7. Row 0, the _id 7 row, is
        // shown as checked.
        graph.dbClient.saveUser(User(uid, "", 12, true))
        prefs.putInt(PreferencesDictionaryLanguageSourceImpl.KEY, 7)
        val activity = open()
        val list = activity.findViewById<RecyclerView>(R.id.on_boarding_dictionary_list)
        waitFor { list.childCount == 5 }
        assertEquals(listOf(true, false, false, false, false), checked(list))
        confirm(activity).performClick()
        waitFor { activity.isFinishing }
        assertEquals(7, prefs.getInt(PreferencesDictionaryLanguageSourceImpl.KEY, 0))
        // Confirming the choice that is already stored leaves the user's dictId at 12 instead of
        // copying 7 over it.
        assertEquals(12, graph.dbClient.user(uid)!!.dictId)
    }

    @Test
    fun serverDownShowsAnErrorAndStoresNothing() {
        // Stopping the server before opening the activity makes the language load fail.
        server.stop()
        val activity = open()
        waitFor { ShadowToast.getTextOfLatestToast() == "Could not load the languages" }
        // With no languages loaded, the confirm button stays disabled.
        assertFalse(confirm(activity).isEnabled)
        assertFalse(prefs.contains(PreferencesDictionaryLanguageSourceImpl.KEY))
    }
}
