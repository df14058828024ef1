/*
 * Loads all languages from the app graph's dbClient, which is reached through LingoApp at
 * subscription instead of being injected. The module provides itself as DBLanguagesSource.
 */
package ru.fenranor.lingo.splash.source

import dagger.Module
import dagger.Provides

import ru.fenranor.lingo.LingoApp
import ru.fenranor.lingo.common.clients.greendao.Language
import ru.fenranor.lingo.common.injection.ViewScope

import rx.Observable

@Module
class DBLanguagesSourceImpl : DBLanguagesSource {

    @Provides
    @ViewScope
    fun provideDBLanguagesSource(): DBLanguagesSource = this

    override fun getAllLanguages(): Observable<List<Language>> =
        Observable.fromCallable { LingoApp.getInstance().graph.dbClient.languages() }
}
