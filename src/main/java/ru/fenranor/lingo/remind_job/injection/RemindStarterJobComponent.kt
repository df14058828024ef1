/*
 * Declares the component that injects RemindStarterWorker from AppComponent and
 * RemindStarterJobModule, under ViewScope.
 */
package ru.fenranor.lingo.remind_job.injection

import dagger.Component

import ru.fenranor.lingo.common.injection.AppComponent
import ru.fenranor.lingo.common.injection.ViewScope
import ru.fenranor.lingo.remind_job.RemindStarterWorker

@ViewScope
@Component(dependencies = [AppComponent::class], modules = [RemindStarterJobModule::class])
interface RemindStarterJobComponent {
    fun inject(worker: RemindStarterWorker)
}
