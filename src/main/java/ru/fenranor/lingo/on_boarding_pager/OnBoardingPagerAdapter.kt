/*
 * Pager adapter over three fixed slides, each a text and image resource pair. Each page's view
 * doubles as its key: instantiateItem adds and returns it, destroyItem removes it. The last slide
 * reveals a start button that opens the dictionary picker.
 */
package ru.fenranor.lingo.on_boarding_pager

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import ru.fenranor.lingo.R
import ru.fenranor.lingo.on_boarding_dictionary.OnBoardingDictionaryActivity

class OnBoardingPagerAdapter : PagerAdapter() {

    private val slides = listOf(
        R.string.on_boarding_slide_1 to R.drawable.on_boarding_slide_1,
        R.string.on_boarding_slide_2 to R.drawable.on_boarding_slide_2,
        R.string.on_boarding_slide_3 to R.drawable.on_boarding_slide_3
    )

    override fun getCount(): Int = slides.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated without attaching because addView below adds it to the container once it is
        // filled in.
        val view = LayoutInflater.from(container.context).inflate(R.layout.on_boarding_slide, container, false)
        view.findViewById<ImageView>(R.id.on_boarding_slide_image).setImageResource(slides[position].second)
        view.findViewById<TextView>(R.id.on_boarding_slide_text).setText(slides[position].first)
        // With three slides this is index 2; other pages keep the layout's own button visibility.
        if (position == count - 1) {
            view.findViewById<View>(R.id.on_boarding_slide_start).apply {
                visibility = View.VISIBLE
                setOnClickListener { context.startActivity(Intent(context, OnBoardingDictionaryActivity::class.java)) }
            }
        }
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
