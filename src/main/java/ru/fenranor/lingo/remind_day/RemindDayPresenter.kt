package ru.fenranor.lingo.remind_day

import javax.inject.Inject

import ru.fenranor.lingo.common.injection.ViewScope

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

@ViewScope
class RemindDayPresenter @Inject constructor(private val useCase: RemindDayUseCase) {

    private val subscriptions = CompositeSubscription()
    private var view: View? = null

    fun attach(view: View) {
        this.view = view
    }

    fun detach(view: View) {
        if (this.view === view) this.view = null
        subscriptions.clear()
    }

    fun getDays() {
        subscriptions.add(useCase.getDays()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view?.showDays(it) }, {}))
    }

    fun setDays(days: List<Int>) {
        subscriptions.add(useCase.setDays(days)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, {}))
    }

    interface View {
        fun showDays(days: List<Int>)
    }
}
