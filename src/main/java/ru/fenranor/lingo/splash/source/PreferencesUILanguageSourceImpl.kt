/*
 * Keeps the interface language id in preferences under ui_language_id and looks up its name among
 * the database languages. provide sets both lateinit fields before use, and the module provides
 * itself.
 */
package ru.fenranor.lingo.splash.source

import dagger.Module
import dagger.Provides

import ru.fenranor.lingo.common.clients.PreferencesClient
import ru.fenranor.lingo.common.injection.ViewScope
import ru.fenranor.lingo.model.Consts

import rx.Observable

@Module
class PreferencesUILanguageSourceImpl : PreferencesUILanguageSource {

    private lateinit var preferencesClient: PreferencesClient
    private lateinit var dbLanguagesSource: DBLanguagesSource

    @Provides
    @ViewScope
    fun providePreferencesUILanguageSource(
        preferencesClient: PreferencesClient,
        dbLanguagesSource: DBLanguagesSource
    ): PreferencesUILanguageSource {
        this.preferencesClient = preferencesClient
        this.dbLanguagesSource = dbLanguagesSource
        return this
    }

    override fun getLanguageId(): Observable<Int> =
        Observable.fromCallable { preferencesClient.getInt(KEY, Consts.DefaultDictionary.ID) }

    override fun getLanguageName(): Observable<String> = languageId.concatMap { id ->
        dbLanguagesSource.allLanguages.map { languages -> languages.first { it._id == id.toLong() }.name }
    }

    override fun setLanguage(id: Int): Observable<Boolean> =
        Observable.fromCallable { preferencesClient.putInt(KEY, id); true }

    companion object {
        const val KEY = "ui_language_id"
    }
}
