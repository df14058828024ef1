/*
 * Shows the onboarding pager: onCreate builds a component on top of the app graph to inject the
 * adapter, and onCreateView inflates the pager and attaches it.
 */
package ru.fenranor.lingo.on_boarding_pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import javax.inject.Inject

import ru.fenranor.lingo.LingoApp
import ru.fenranor.lingo.R
import ru.fenranor.lingo.on_boarding_pager.injection.DaggerOnBoardingPagerComponent
import ru.fenranor.lingo.on_boarding_pager.injection.OnBoardingPagerModule

class OnBoardingPagerFragment : Fragment() {

    @Inject
    lateinit var adapter: OnBoardingPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onCreateView, so the adapter is set before it is read; each
        // fragment instance builds its own component and so gets its own adapter.
        DaggerOnBoardingPagerComponent.builder()
            .onBoardingPagerModule(OnBoardingPagerModule())
            .appComponent(LingoApp.getInstance().graph)
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val pager = inflater.inflate(R.layout.on_boarding_pager, container, false) as ViewPager
        pager.adapter = adapter
        return pager
    }
}
