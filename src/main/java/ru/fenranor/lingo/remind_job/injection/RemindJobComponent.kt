/*
 * Declares the component that injects RemindJobWorker, taking the application and preferences
 * client from AppComponent and the reminder source from PreferencesRemindSourceImpl, under
 * ViewScope.
 */
package ru.fenranor.lingo.remind_job.injection

import dagger.Component

import ru.fenranor.lingo.common.injection.AppComponent
import ru.fenranor.lingo.common.injection.ViewScope
import ru.fenranor.lingo.remind.source.PreferencesRemindSourceImpl
import ru.fenranor.lingo.remind_job.RemindJobWorker

@ViewScope
@Component(dependencies = [AppComponent::class], modules = [PreferencesRemindSourceImpl::class])
interface RemindJobComponent {
    fun inject(worker: RemindJobWorker)
}
