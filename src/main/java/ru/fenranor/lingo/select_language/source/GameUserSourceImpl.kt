/*
 * A module that provides itself as GameUserSource and stores a dictionary id on the signed-in
 * user's record.
 */
package ru.fenranor.lingo.select_language.source

import com.google.firebase.auth.FirebaseAuth

import dagger.Module
import dagger.Provides

import ru.fenranor.lingo.LingoApp
import ru.fenranor.lingo.common.injection.ViewScope

import rx.Observable

@Module
class GameUserSourceImpl : GameUserSource {

    @Provides
    @ViewScope
    fun provide(): GameUserSource = this

    override fun setDictionaryId(id: Int): Observable<Boolean> = Observable.fromCallable {
        val dbClient = LingoApp.getInstance().graph.dbClient
        // user is null when nobody is signed in or the lookup finds no record. Only a found user
        // is saved with the new dictId, and the returned Boolean says whether that happened.
        val user = FirebaseAuth.getInstance().currentUser?.let { dbClient.user(it.uid) }
        user?.let { dbClient.saveUser(it.copy(dictId = id)) }
        user != null
    }
}
