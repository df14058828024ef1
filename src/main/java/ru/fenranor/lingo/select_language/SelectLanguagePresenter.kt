/*
 * Runs the language-list load and the selection for one View, keeping the view reference and the
 * in-flight subscriptions. Results and errors are both forwarded to the view, but only while one
 * is attached.
 */
package ru.fenranor.lingo.select_language

import javax.inject.Inject

import ru.fenranor.lingo.app.helpers.onUi
import ru.fenranor.lingo.common.injection.ViewScope
import ru.fenranor.lingo.select_language.model.LanguageDTO

import rx.subscriptions.CompositeSubscription

@ViewScope
class SelectLanguagePresenter @Inject constructor(private val useCase: SelectLanguageUseCase) {

    private val subscriptions = CompositeSubscription()
    private var view: View? = null

    fun attach(view: View) {
        this.view = view
    }

    fun detach(view: View) {
        // Clears the view whichever view is passed in. clear() cancels pending work but keeps the
        // composite usable for a later attach.
        this.view = null
        subscriptions.clear()
    }

    fun getLanguages(type: Int) {
        subscriptions.add(useCase.getLanguages(type)
            .onUi()
            .subscribe({ view?.showLanguages(it) }, { view?.showError() }))
    }

    fun selectLanguage(langId: Int, type: Int) {
        subscriptions.add(useCase.selectLanguage(langId, type)
            .onUi()
            .subscribe({ view?.onLanguageSelected() }, { view?.showError() }))
    }

    interface View {
        fun showLanguages(languages: List<LanguageDTO>)
        fun showError()
        fun onLanguageSelected()
    }
}
