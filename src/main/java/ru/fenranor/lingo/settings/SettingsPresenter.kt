/*
 * Connects a settings screen to SettingsUseCase: a view attaches, getSettings and deleteAccount
 * start requests whose results go to that view, and detach ends them. All requests share one
 * CompositeSubscription, so detach cancels every pending one at once. A result that arrives with
 * no view attached is dropped by the null-safe view calls.
 */
package ru.fenranor.lingo.settings

import javax.inject.Inject

import ru.fenranor.lingo.app.helpers.onUi
import ru.fenranor.lingo.common.injection.ViewScope
import ru.fenranor.lingo.settings.model.SettingsDTO

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

@ViewScope
class SettingsPresenter @Inject constructor(private val useCase: SettingsUseCase) {

    private val subscriptions = CompositeSubscription()
    private var view: View? = null

    fun attach(view: View) {
        this.view = view
    }

    fun detach(view: View) {
        if (this.view === view) this.view = null
        // This clears even when a different view detaches, so the current view's requests stop as
        // well.
        subscriptions.clear()
    }

    fun getSettings() {
        // A failure calls nothing on the view.
        subscriptions.add(useCase.getSettings()
            .onUi()
            .subscribe({ view?.showSettings(it) }, {}))
    }

    fun deleteAccount() {
        subscriptions.add(useCase.deleteAccount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view?.onAccountDeleted() }, {}))
    }

    interface View {
        fun showSettings(settings: SettingsDTO)
        fun onAccountDeleted()
    }
}
