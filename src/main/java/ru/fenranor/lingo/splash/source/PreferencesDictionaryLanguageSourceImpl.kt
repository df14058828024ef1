/*
 * Stores the chosen dictionary language id in preferences under dictionary_id and accepts only ids
 * that match a language in the database. provide fills both lateinit fields and must run first.
 * The module provides itself.
 */
package ru.fenranor.lingo.splash.source

import dagger.Module
import dagger.Provides

import ru.fenranor.lingo.common.clients.PreferencesClient
import ru.fenranor.lingo.common.injection.ViewScope

import rx.Observable

@Module
class PreferencesDictionaryLanguageSourceImpl : PreferencesDictionaryLanguageSource {

    private lateinit var preferencesClient: PreferencesClient
    private lateinit var dbLanguagesSource: DBLanguagesSource

    @Provides
    @ViewScope
    fun provide(
        preferencesClient: PreferencesClient,
        dbLanguagesSource: DBLanguagesSource
    ): PreferencesDictionaryLanguageSource {
        this.preferencesClient = preferencesClient
        this.dbLanguagesSource = dbLanguagesSource
        return this
    }

    override fun getDictionaryId(): Observable<Int?> = Observable.fromCallable {
        // Emits null, not 0, when nothing is stored, so callers such as GetDBUserUseCase can fall
        // back to their own default.
        if (preferencesClient.contains(KEY)) preferencesClient.getInt(KEY, 0) else null
    }

    override fun setDictionary(id: Int): Observable<Boolean> = dbLanguagesSource.allLanguages.map { languages ->
        languages.any { it._id == id.toLong() }.also { if (it) preferencesClient.putInt(KEY, id) }
    }

    companion object {
        const val KEY = "dictionary_id"
    }
}
