/*
 * Provides the pager adapter; ViewScope makes it one instance per component, shared by all
 * injections from it.
 */
package ru.fenranor.lingo.on_boarding_pager.injection

import dagger.Module
import dagger.Provides

import ru.fenranor.lingo.common.injection.ViewScope
import ru.fenranor.lingo.on_boarding_pager.OnBoardingPagerAdapter

@Module
class OnBoardingPagerModule {

    @Provides
    @ViewScope
    fun provideAdapter(): OnBoardingPagerAdapter = OnBoardingPagerAdapter()

}
