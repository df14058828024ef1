/*
 * In-memory dictionary choice starting at the default and replaced on each update; provide hands
 * out this same object.
 */
package ru.fenranor.lingo.on_boarding_dictionary.source

import dagger.Module
import dagger.Provides

import ru.fenranor.lingo.common.injection.ViewScope
import ru.fenranor.lingo.model.Consts

import rx.Observable

@Module
class OnBoardingDictionarySourceImpl : OnBoardingDictionarySource {

    private var dictionary = Pair(Consts.DefaultDictionary.ID, Consts.DefaultDictionary.CODE)

    @Provides
    @ViewScope
    fun provide(): OnBoardingDictionarySource = this

    /**
     * just captures the pair at call time, so a later update does not change an observable already
     * returned.
     */
    override fun getDictionary(): Observable<Pair<Int, String>> = Observable.just(dictionary)

    override fun updateDictionary(id: Int, code: String) {
        dictionary = Pair(id, code)
    }
}
