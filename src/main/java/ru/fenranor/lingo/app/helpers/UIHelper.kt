/*
 * UI helpers: onUi runs upstream work on the IO pool and delivers on the main thread;
 * setToolBarColor tints both bars with one color.
 */
package ru.fenranor.lingo.app.helpers

import android.graphics.drawable.ColorDrawable

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

fun <T> Observable<T>.onUi(): Observable<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

object UIHelper {

    fun setToolBarColor(activity: AppCompatActivity, colorRes: Int) {
        val color = ContextCompat.getColor(activity, colorRes)
        // With no action bar the ?. skips it; the status bar is still tinted.
        activity.supportActionBar?.setBackgroundDrawable(ColorDrawable(color))
        activity.window.statusBarColor = color
    }
}
