/*
 * Builds this app's launcher activity through Robolectric's full setup, then prints its class
 * name, its title and the visible texts in its view tree.
 */
package ru.fenranor.lingo

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Not a test: starts the app at its launcher activity and prints the texts on screen (see README). */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val app = LingoApp.getInstance()
        // The !! fails the run if no launcher activity resolves in this package.
        val launcher = app.packageManager.resolveActivity(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), 0
        )!!.activityInfo.name
        val activity = Robolectric.buildActivity(Class.forName(launcher) as Class<android.app.Activity>).setup().get()
        println("Started ${activity.javaClass.simpleName}: ${activity.title}")
        print(activity.window.decorView)
    }

    private fun print(view: View) {
        // A view that is not VISIBLE returns at once, so none of its children are printed either.
        if (view.visibility != View.VISIBLE) return
        // Only non-blank texts with some on-screen area are printed, each indented by two spaces.
        if (view is TextView && view.text.isNotBlank() && view.getGlobalVisibleRect(Rect())) println("  " + view.text)
        if (view is ViewGroup) (0 until view.childCount).forEach { print(view.getChildAt(it)) }
    }
}
