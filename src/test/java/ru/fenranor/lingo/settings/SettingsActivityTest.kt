/*
 * These tests run SettingsActivity against a local LingoServer. Dictionary 7 and reminder days
 * "0,6" are saved before the activity is created, so its first load reads them. setUp waits for
 * the user id text to fill in, which marks the end of that load. The first test checks the summary
 * texts, the screen each row starts, the update dialog, and that days changed on RemindDayActivity
 * appear after pause and resume. The second checks that deleting the account removes the database
 * user and opens onboarding.
 */
package ru.fenranor.lingo.settings

import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

import ru.fenranor.lingo.LingoApp
import ru.fenranor.lingo.R
import ru.fenranor.lingo.common.clients.PreferencesClient
import ru.fenranor.lingo.on_boarding_pager.OnBoardingActivity
import ru.fenranor.lingo.premium_subscriptions.PremiumSubscriptionsActivity
import ru.fenranor.lingo.remind.source.PreferencesRemindSourceImpl.Companion.DAYS
import ru.fenranor.lingo.remind_day.RemindDayActivity
import ru.fenranor.lingo.select_language.SelectLanguageActivity
import ru.fenranor.lingo.splash.source.PreferencesDictionaryLanguageSourceImpl
import ru.fenranor.lingo.stub.LingoServer
import ru.fenranor.lingo.upload_avatar.view.UploadFragment
import ru.fenranor.lingo.waitFor

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    private val graph = LingoApp.getInstance().graph
    private val prefs = graph.preferencesClient
    /**
     * Each test instance starts its own server when built, before setUp, and tearDown stops it.
     */
    private val server = LingoServer.start()
    /**
     * Built but not created until controller.setup() in setUp, so the preferences written there
     * are already in place when the activity first reads them.
     */
    private val controller = Robolectric.buildActivity(SettingsActivity::class.java)
    private val activity get() = controller.get()

    @Before
    fun setUp() {
        prefs.putString(PreferencesClient.SERVER_URL, server.url)
        prefs.putInt(PreferencesDictionaryLanguageSourceImpl.KEY, 7)
        prefs.putString(DAYS, "0,6")
        controller.setup()
        // The user id is filled in asynchronously, so the tests read the screen only after it
        // appears.
        waitFor { text(R.id.settings_user_id).isNotEmpty() }
    }

    @After
    fun tearDown() = server.stop()

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun click(id: Int) = activity.findViewById<TextView>(id).performClick()

    @Test
    fun showsSettingsOpensItemsAndShowsNewDaysAfterComingBack() {
        assertEquals("Interface language: English", text(R.id.settings_language))
        assertEquals("Dictionary: German", text(R.id.settings_dictionary))
        // "0,6" reads as Monday and Sunday because days count from 0 = Monday. 19:00 is the
        // default reminder time.
        assertEquals("Reminders: Monday, Sunday at 19:00", text(R.id.settings_remind))
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.settings_avatar) is UploadFragment)
        val opened = listOf(R.id.settings_language, R.id.settings_dictionary, R.id.settings_premium, R.id.settings_remind).map {
            click(it)
            // nextStartedActivity takes started intents in order, so each click must start exactly
            // one screen. Screens opened without TYPE read as 0.
            shadowOf(activity).nextStartedActivity.run { component!!.className to getIntExtra(SelectLanguageActivity.TYPE, 0) }
        }
        val select = SelectLanguageActivity::class.java.name
        assertEquals(listOf(select to 1, select to 2, PremiumSubscriptionsActivity::class.java.name to 0,
            RemindDayActivity::class.java.name to 0), opened)
        click(R.id.settings_update)
        // The dialog is found by the tag "UpdateDialog", the same tag UpdateDialogFragmentTest
        // uses.
        waitFor { activity.supportFragmentManager.findFragmentByTag("UpdateDialog") != null }

        val list = Robolectric.buildActivity(RemindDayActivity::class.java).setup().get()
            .findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView
        // A lambda, so every call reads the children as they are now rather than a snapshot.
        val rows = { (0..6).map { list.getChildAt(it) as CheckedTextView } }
        waitFor { rows()[0].isChecked }
        // Indexes 0 and 6, Monday and Sunday, come checked from the saved "0,6".
        assertEquals(listOf(true, false, false, false, false, false, true), rows().map { it.isChecked })
        rows()[2].performClick()
        // Tapping Wednesday (index 2) saves "0,2,6", with the new day placed in numeric order.
        waitFor { prefs.getString(DAYS, null) == "0,2,6" }

        // Pausing and resuming the settings screen must re-read the days, which is why the new
        // summary appears without rebuilding the activity.
        controller.pause().resume()
        waitFor { text(R.id.settings_remind) == "Reminders: Monday, Wednesday, Sunday at 19:00" }
    }

    @Test
    fun deleteAccountRemovesTheUserAndOpensTheFirstScreen() {
        // The text shown in settings_user_id is the key the database user is looked up by.
        val userId = text(R.id.settings_user_id)
        assertNotNull(graph.dbClient.user(userId))
        click(R.id.settings_delete)
        waitFor { activity.isFinishing }
        assertNull(graph.dbClient.user(userId))
        // Once the account is deleted, the next screen started is OnBoardingActivity.
        assertEquals(OnBoardingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
