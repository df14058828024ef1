package ru.fenranor.lingo.app.helpers

import android.graphics.drawable.ColorDrawable

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

object UIHelper {

    fun setToolBarColor(activity: AppCompatActivity, colorRes: Int) {
        val color = ContextCompat.getColor(activity, colorRes)
        activity.supportActionBar?.setBackgroundDrawable(ColorDrawable(color))
        activity.window.statusBarColor = color
    }
}
