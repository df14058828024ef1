/*
 * Implements DBUserSource over DBClient and also acts as the module that provides itself.
 * provideDBUserSource stores the client and must run before any query, because dbClient is
 * lateinit. Each query runs on subscription through fromCallable.
 */
package ru.fenranor.lingo.sign_in.source

import dagger.Module
import dagger.Provides

import ru.fenranor.lingo.common.clients.greendao.DBClient
import ru.fenranor.lingo.common.clients.greendao.User
import ru.fenranor.lingo.common.injection.ViewScope

import rx.Observable

@Module
class DBUserSourceImpl : DBUserSource {

    private lateinit var dbClient: DBClient

    @Provides
    @ViewScope
    fun provideDBUserSource(dbClient: DBClient): DBUserSource {
        this.dbClient = dbClient
        return this
    }

    override fun getOrAddUser(id: String, name: String, dictId: Int, active: Boolean): Observable<User> =
        Observable.fromCallable { dbClient.user(id) ?: User(id, name, dictId, active).also { dbClient.saveUser(it) } }

    override fun getUser(id: String): Observable<User> =
        Observable.fromCallable { dbClient.user(id) ?: throw NoSuchElementException("No user $id") }

    override fun deleteUser(id: String): Observable<Boolean> = Observable.fromCallable { dbClient.deleteUser(id) }
}
