/*
 * These tests drive SelectLanguageActivity under Robolectric. TYPE 1 lists interface languages and
 * TYPE 2 lists dictionaries. Before each test the user is signed out, a fresh LingoServer is
 * started and SERVER_URL is pointed at it, so the screen loads titles from that server. Rows are
 * read as CheckedTextViews once the asynchronous load has filled the RecyclerView. Each tap is
 * checked against what ends up in preferences and in the database user.
 */
package ru.fenranor.lingo.select_language

import android.content.Intent
import android.widget.CheckedTextView

import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.auth.FirebaseAuth

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

import ru.fenranor.lingo.LingoApp
import ru.fenranor.lingo.R
import ru.fenranor.lingo.common.clients.PreferencesClient
import ru.fenranor.lingo.common.clients.greendao.User
import ru.fenranor.lingo.splash.source.PreferencesDictionaryLanguageSourceImpl
import ru.fenranor.lingo.splash.source.PreferencesUILanguageSourceImpl
import ru.fenranor.lingo.stub.LingoServer
import ru.fenranor.lingo.waitFor

/**
 * Reads only the child views the RecyclerView has laid out, not the adapter's items. It assumes
 * every row is a CheckedTextView.
 */
internal fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) as CheckedTextView }

internal fun names(list: RecyclerView) = rows(list).map { it.text.toString() }

internal fun checked(list: RecyclerView) = rows(list).map { it.isChecked }

@RunWith(RobolectricTestRunner::class)
class SelectLanguageActivityTest {

    private lateinit var server: LingoServer
    /**
     * Both getters look up the graph on each access rather than holding it from construction.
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

    /**
     * Passes the list type in the TYPE extra and runs the full lifecycle with setup(). It returns
     * the activity together with its language list.
     */
    private fun open(type: Int): Pair<SelectLanguageActivity, RecyclerView> {
        val intent = Intent(RuntimeEnvironment.getApplication(), SelectLanguageActivity::class.java)
            .putExtra(SelectLanguageActivity.TYPE, type)
        val activity = Robolectric.buildActivity(SelectLanguageActivity::class.java, intent).setup().get()
        return activity to activity.findViewById(R.id.select_language_list)
    }

    @Test
    fun interfaceLanguageIsListedSortedByCodeAndSaved() {
        val (activity, list) = open(1)
        // The titles arrive from the server asynchronously, so the test waits for all five rows
        // before reading them.
        waitFor { list.childCount == 5 }
        // Ids do not give this order: Russian, tapped below, stores 1, while German stores 7 in
        // the dictionary test.
        assertEquals(listOf("German (Deutsch)", "English (English)", "Spanish (Español)", "French (Français)", "Russian (Русский)"), names(list))
        // With no interface language saved, English is the checked row.
        assertEquals(listOf(false, true, false, false, false), checked(list))
        rows(list)[4].performClick()
        waitFor { activity.isFinishing }
        // The tap on Russian saves its id 1 and closes the screen.
        assertEquals(1, prefs.getInt(PreferencesUILanguageSourceImpl.KEY, 0))

        val (_, dictionaries) = open(2)
        waitFor { dictionaries.childCount == 5 }
        // With Russian now saved as the interface language, dictionary names are shown in Russian,
        // with the native name in brackets.
        assertEquals("Немецкий (Deutsch)", names(dictionaries)[0])
    }

    @Test
    fun dictionaryTapStoresItAndSetsTheUsersDictionary() {
        // Saved id 23 makes the second row, English, the checked one.
        prefs.putInt(PreferencesDictionaryLanguageSourceImpl.KEY, 23)
        val (activity, list) = open(2)
        waitFor { list.childCount == 5 }
        assertEquals(listOf(false, true, false, false, false), checked(list))
        rows(list)[0].performClick()
        waitFor { activity.isFinishing }
        assertEquals(7, prefs.getInt(PreferencesDictionaryLanguageSourceImpl.KEY, 0))
        // setUp signed out, so the non-null currentUser here shows the tap signed someone in. That
        // user's database row gets dictId 7.
        assertEquals(7, graph.dbClient.user(FirebaseAuth.getInstance().currentUser!!.uid)!!.dictId)
    }

    @Test
    fun tappingTheCurrentDictionaryChangesNothing() {
        // An existing user with dictId 12 plus a saved dictionary of 7 (German, row 0) shows
        // whether re-tapping the current entry writes anything. The stored 12 afterwards shows it
        // does not.
        val uid = FirebaseAuth.getInstance().signInAnonymously().uid
        graph.dbClient.saveUser(User(uid, "", 12, true))
        prefs.putInt(PreferencesDictionaryLanguageSourceImpl.KEY, 7)
        val (activity, list) = open(2)
        waitFor { list.childCount == 5 }
        rows(list)[0].performClick()
        waitFor { activity.isFinishing }
        assertEquals(7, prefs.getInt(PreferencesDictionaryLanguageSourceImpl.KEY, 0))
        assertEquals(12, graph.dbClient.user(uid)!!.dictId)
    }

    @Test
    fun namesFallBackToEnglishWhenTheInterfaceLanguageHasNoTitles() {
        // Id 99 has no titles, so names fall back to English and no row is checked.
        prefs.putInt(PreferencesUILanguageSourceImpl.KEY, 99)
        val (_, list) = open(1)
        waitFor { list.childCount == 5 }
        assertEquals("German (Deutsch)", names(list)[0])
        assertEquals(listOf(false, false, false, false, false), checked(list))
    }

    @Test
    fun serverDownShowsAnErrorAndStoresNothing() {
        // The server is stopped before the screen opens, so the titles request fails. The test
        // waits for the error toast, then checks that no rows were shown and no key was saved.
        server.stop()
        val (_, list) = open(2)
        waitFor { ShadowToast.getTextOfLatestToast() == "Could not load the languages" }
        assertEquals(0, list.childCount)
        assertEquals(false, prefs.contains(PreferencesDictionaryLanguageSourceImpl.KEY))
    }
}
