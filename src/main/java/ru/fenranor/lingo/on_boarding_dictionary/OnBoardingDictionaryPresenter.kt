/*
 * Connects the dictionary screen to its use case: loads and confirmation run via onUi and report
 * to the attached view, subscriptions are tracked so detach cancels them, and dictionary updates
 * pass straight through.
 */
package ru.fenranor.lingo.on_boarding_dictionary

import javax.inject.Inject

import ru.fenranor.lingo.app.helpers.onUi
import ru.fenranor.lingo.common.injection.ViewScope
import ru.fenranor.lingo.select_language.model.LanguageDTO

import rx.subscriptions.CompositeSubscription

@ViewScope
class OnBoardingDictionaryPresenter @Inject constructor(private val useCase: OnBoardingDictionaryUseCase) {

    private val subscriptions = CompositeSubscription()
    private var view: View? = null

    fun attach(view: View) {
        this.view = view
    }

    fun detach(view: View) {
        this.view = null
        // clear unsubscribes everything but keeps the composite usable, so the presenter can be
        // attached again.
        subscriptions.clear()
    }

    fun getLanguages() {
        subscriptions.add(useCase.getLanguages()
            .onUi()
            .subscribe({ view?.showLanguages(it) }, { view?.showError() }))
    }

    /**
     * Synchronous and not tracked, so it runs even with no view attached.
     */
    fun updateDictionary(dictId: Int, dictCode: String) = useCase.updateDictionary(dictId, dictCode)

    fun selectDictionary() {
        subscriptions.add(useCase.selectDictionary()
            .onUi()
            .subscribe({ view?.onDictionarySelected() }, { view?.showError() }))
    }

    interface View {
        fun showLanguages(languages: List<LanguageDTO>)
        fun showError()
        fun onDictionarySelected()
    }
}
