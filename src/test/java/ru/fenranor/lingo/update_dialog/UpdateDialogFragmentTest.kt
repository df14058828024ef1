/*
 * Shows UpdateDialogFragment over an OnBoardingActivity and clicks each button in turn. The
 * positive button must open the store page with ACTION_VIEW and the negative one must start
 * nothing. In the last click, checkActivities(true) makes Robolectric throw when no activity
 * resolves an intent, so the positive button must survive an unresolvable store link and still
 * dismiss the dialog.
 */
package ru.fenranor.lingo.update_dialog

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper

import androidx.appcompat.app.AlertDialog

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

import ru.fenranor.lingo.on_boarding_pager.OnBoardingActivity

@RunWith(RobolectricTestRunner::class)
class UpdateDialogFragmentTest {

    private val activity = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
    private val fm = activity.supportFragmentManager

    /**
     * Shows a fresh dialog for every click. The main looper is idled after showing, so the
     * fragment commit runs and the dialog exists. It is idled again after the click, so the
     * removal runs before the null check.
     */
    private fun click(button: Int) {
        UpdateDialogFragment().show(fm, "UpdateDialog")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = (fm.findFragmentByTag("UpdateDialog") as UpdateDialogFragment).dialog as AlertDialog
        dialog.getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(fm.findFragmentByTag("UpdateDialog"))
    }

    @Test
    fun updateOpensStorePageAndLaterCloses() {
        click(DialogInterface.BUTTON_POSITIVE)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("market://details?id=ru.fenranor.lingo", intent.dataString)

        click(DialogInterface.BUTTON_NEGATIVE)
        assertNull(shadowOf(activity).nextStartedActivity)

        shadowOf(activity.application).checkActivities(true)
        click(DialogInterface.BUTTON_POSITIVE)
    }
}
