/*
 * Reads the FirebaseAuth user id and copies it into preferences under
 * PreferencesUserSourceImpl.KEY. Later calls to PreferencesUserSourceImpl.getUserId then find it
 * without asking FirebaseAuth again. The module provides itself.
 */
package ru.fenranor.lingo.splash.source

import com.google.firebase.auth.FirebaseAuth

import dagger.Module
import dagger.Provides

import ru.fenranor.lingo.LingoApp
import ru.fenranor.lingo.common.injection.ViewScope

import rx.Observable

@Module
class ControllerUserSourceImpl : ControllerUserSource {

    @Provides
    @ViewScope
    fun provideControllerUserSource(): ControllerUserSource = this

    override fun getAuthUserId(): Observable<String> = Observable.fromCallable {
        val auth = FirebaseAuth.getInstance()
        // With no current user, the id is taken from what signInAnonymously returns.
        val uid = (auth.currentUser ?: auth.signInAnonymously()).uid
        LingoApp.getInstance().graph.preferencesClient.putString(PreferencesUserSourceImpl.KEY, uid)
        uid
    }
}
