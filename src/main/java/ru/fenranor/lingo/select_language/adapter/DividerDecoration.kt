/*
 * Draws a divider drawable between rows. Every row gets bottom space equal to the drawable's
 * intrinsic height, and the drawable is painted across the full width inside that space.
 */
package ru.fenranor.lingo.select_language.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class DividerDecoration(context: Context, drawableRes: Int) : RecyclerView.ItemDecoration() {

    /**
     * The drawable must exist; otherwise !! throws when the decoration is built.
     */
    private val divider = ContextCompat.getDrawable(context, drawableRes)!!

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = divider.intrinsicHeight
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Stops one short of childCount, so five visible children get four dividers and the last
        // visible row has empty space below it.
        for (i in 0 until parent.childCount - 1) {
            val bottom = parent.getChildAt(i).bottom
            divider.setBounds(0, bottom, parent.width, bottom + divider.intrinsicHeight)
            divider.draw(c)
        }
    }
}
