/*
 * Declares the component that injects SelectLanguageActivity from AppComponent and
 * SelectLanguageModule, under ViewScope.
 */
package ru.fenranor.lingo.select_language.injection

import dagger.Component

import ru.fenranor.lingo.common.injection.AppComponent
import ru.fenranor.lingo.common.injection.ViewScope
import ru.fenranor.lingo.select_language.SelectLanguageActivity

@ViewScope
@Component(dependencies = [AppComponent::class], modules = [SelectLanguageModule::class])
interface SelectLanguageComponent {
    fun inject(activity: SelectLanguageActivity)
}
