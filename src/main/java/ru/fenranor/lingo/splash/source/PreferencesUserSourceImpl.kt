/*
 * Reads the user id from preferences under user_id and asks FirebaseAuth only when none is stored.
 * The module provides itself after storing its PreferencesClient.
 */
package ru.fenranor.lingo.splash.source

import dagger.Module
import dagger.Provides

import ru.fenranor.lingo.common.clients.PreferencesClient
import ru.fenranor.lingo.common.injection.ViewScope

import rx.Observable

@Module
class PreferencesUserSourceImpl : PreferencesUserSource {

    private lateinit var preferencesClient: PreferencesClient

    @Provides
    @ViewScope
    fun providePreferencesUserSource(preferencesClient: PreferencesClient): PreferencesUserSource {
        this.preferencesClient = preferencesClient
        return this
    }

    override fun getUserId(): Observable<String> = Observable.defer {
        // defer reads preferences at each subscription. When no id is stored, the call falls to a
        // new ControllerUserSourceImpl, which also saves the id under this key, so the next read
        // finds it in preferences.
        preferencesClient.getString(KEY, null)?.let { Observable.just(it) }
            ?: ControllerUserSourceImpl().authUserId
    }

    companion object {
        const val KEY = "user_id"
    }
}
