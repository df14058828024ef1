/*
 * Checks the on-boarding pager started by a launcher intent. The first slide shows its text with
 * the start button hidden. Swiping reaches the last slide, and its start button opens
 * OnBoardingDictionaryActivity.
 */
package ru.fenranor.lingo.on_boarding_pager

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView

import androidx.core.view.children
import androidx.viewpager.widget.ViewPager

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

import ru.fenranor.lingo.R
import ru.fenranor.lingo.on_boarding_dictionary.OnBoardingDictionaryActivity

@RunWith(RobolectricTestRunner::class)
class OnBoardingActivityTest {

    @Test
    fun launcherSwipesThroughSlidesToDictionary() {
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java, launch).setup().get()
        // Idles the main looper so that pending layout and pager work run before the views are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val pager = activity.findViewById<ViewPager>(R.id.on_boarding_pager)
        // The page on screen is the child whose left edge equals the pager's scroll offset.
        fun page(): View = pager.children.single { it.left == pager.scrollX }
        assertEquals(activity.getString(R.string.on_boarding_slide_1),
            page().findViewById<TextView>(R.id.on_boarding_slide_text).text.toString())
        assertEquals(View.GONE, page().findViewById<View>(R.id.on_boarding_slide_start).visibility)

        // Makes one full-width leftward drag for each page after the first, and idles so each drag
        // settles.
        repeat(pager.adapter!!.count - 1) {
            pager.beginFakeDrag()
            pager.fakeDragBy(-pager.width.toFloat())
            pager.endFakeDrag()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Landing on item 2 after count - 1 swipes means the adapter holds three slides.
        assertEquals(2, pager.currentItem)
        assertEquals(activity.getString(R.string.on_boarding_slide_3),
            page().findViewById<TextView>(R.id.on_boarding_slide_text).text.toString())
        page().findViewById<View>(R.id.on_boarding_slide_start).performClick()

        assertEquals(OnBoardingDictionaryActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
