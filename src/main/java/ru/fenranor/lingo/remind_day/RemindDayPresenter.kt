/*
 * Connects RemindDayUseCase to a View and holds both the view reference and every subscription
 * still in flight.
 */
package ru.fenranor.lingo.remind_day

import javax.inject.Inject

import ru.fenranor.lingo.app.helpers.onUi
import ru.fenranor.lingo.common.injection.ViewScope

import rx.subscriptions.CompositeSubscription

@ViewScope
class RemindDayPresenter @Inject constructor(private val useCase: RemindDayUseCase) {

    private val subscriptions = CompositeSubscription()
    private var view: View? = null

    fun attach(view: View) {
        this.view = view
    }

    /**
     * Clears the view only when it is the one passed in, so a newer view survives when an older
     * one detaches. clear() cancels pending work but leaves the composite usable.
     */
    fun detach(view: View) {
        if (this.view === view) this.view = null
        subscriptions.clear()
    }

    fun getDays() {
        // The error callback is empty, so a failed read leaves the list as it was.
        subscriptions.add(useCase.getDays()
            .onUi()
            .subscribe({ view?.showDays(it) }, {}))
    }

    fun setDays(days: List<Int>) {
        subscriptions.add(useCase.setDays(days)
            .onUi()
            .subscribe({}, {}))
    }

    interface View {
        fun showDays(days: List<Int>)
    }
}
