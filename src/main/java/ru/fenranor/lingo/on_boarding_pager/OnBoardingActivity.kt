/*
 * Hosts the onboarding pager: injects only the settings field and places the pager fragment in the
 * content view.
 */
package ru.fenranor.lingo.on_boarding_pager

import android.os.Bundle

import ru.fenranor.lingo.app.activity.BaseActivity
import ru.fenranor.lingo.app.activity.BaseActivity_MembersInjector
import ru.fenranor.lingo.common.injection.AppComponent

class OnBoardingActivity : BaseActivity() {

    override fun inject(component: AppComponent) {
        BaseActivity_MembersInjector.injectSettings(this, component.settings)
    }

    override fun eventBusNeeded() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped after recreation, since the fragment manager restores the existing fragment and
        // replacing it would discard that instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, OnBoardingPagerFragment())
                .commit()
        }
    }
}
