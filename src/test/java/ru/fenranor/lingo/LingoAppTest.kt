/*
 * Robolectric tests of the app graph: the languages and reminder work set up at start, the rules
 * for the dictionary preference, and the creation of a DB user. Each test uses the LingoApp
 * instance that Robolectric creates for it.
 */
package ru.fenranor.lingo

import androidx.work.WorkManager

import com.google.firebase.auth.FirebaseAuth

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import ru.fenranor.lingo.sign_in.source.DBUserSourceImpl
import ru.fenranor.lingo.splash.source.DBLanguagesSourceImpl
import ru.fenranor.lingo.splash.source.PreferencesDictionaryLanguageSourceImpl
import ru.fenranor.lingo.splash.source.PreferencesUserSourceImpl
import ru.fenranor.lingo.splash.usecase.GetDBUserUseCase

@RunWith(RobolectricTestRunner::class)
class LingoAppTest {

    private val graph = LingoApp.getInstance().graph

    @Test
    fun startSeedsLanguagesAndEnqueuesTheReminderStarterOnce() {
        // The seeded table holds exactly these _id values, in this order.
        assertEquals(listOf(1L, 7L, 12L, 17L, 23L), graph.dbClient.languages().map { it._id })
        assertEquals("en", graph.dbClient.languages().last().code)
        // The unique work named "remind-starter" holds exactly one entry, so starting the app
        // enqueues it once.
        val starters = WorkManager.getInstance(graph.application).getWorkInfosForUniqueWork("remind-starter").get()
        assertEquals(1, starters.size)
    }

    @Test
    fun dictionaryIsNullUntilAKnownLanguageIsChosen() {
        val source = PreferencesDictionaryLanguageSourceImpl()
            .provide(graph.preferencesClient, DBLanguagesSourceImpl().provideDBLanguagesSource())
        assertNull(source.dictionaryId.toBlocking().single())
        // 99 is not among the seeded ids, so setDictionary emits false and stores nothing.
        assertFalse(source.setDictionary(99).toBlocking().single())
        assertNull(source.dictionaryId.toBlocking().single())
        // 7 is a seeded id, so it is stored and read back.
        source.setDictionary(7).toBlocking().single()
        assertEquals(7, source.dictionaryId.toBlocking().single())
    }

    @Test
    fun dbUserIsMadeForTheSignedInUserWithTheDefaultDictionaryAndCanBeDeleted() {
        FirebaseAuth.getInstance().signOut()
        val dbUsers = DBUserSourceImpl().provideDBUserSource(graph.dbClient)
        val dictionary = PreferencesDictionaryLanguageSourceImpl()
            .provide(graph.preferencesClient, DBLanguagesSourceImpl().provideDBLanguagesSource())
        val useCase = GetDBUserUseCase(
            PreferencesUserSourceImpl().providePreferencesUserSource(graph.preferencesClient), dictionary, dbUsers
        )
        val user = useCase.user.toBlocking().single()
        // The test signed out earlier, yet a current user exists now, and its uid is the new
        // user's id.
        assertEquals(FirebaseAuth.getInstance().currentUser!!.uid, user.id)
        // 23 is the _id of the last seeded language, whose code the first test expects to be "en".
        assertEquals(23, user.dictId)
        // A second read returns an equal user, so no new user is made.
        assertEquals(user, useCase.user.toBlocking().single())
        assertEquals(true, dbUsers.deleteUser(user.id).toBlocking().single())
        assertNull(graph.dbClient.user(user.id))
    }
}
