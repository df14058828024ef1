/*
 * Module and implementation in one. provide stores the PreferencesClient that the other methods
 * use. Both methods do their work only when subscribed: setName writes and then emits true, and
 * getName emits what the client returns for KEY, with null as the default.
 */
package ru.fenranor.lingo.upload_avatar.source

import dagger.Module
import dagger.Provides

import ru.fenranor.lingo.common.clients.PreferencesClient
import ru.fenranor.lingo.common.injection.ViewScope

import rx.Observable

@Module
class PreferencesAvatarLocalNameSourceImpl : PreferencesAvatarLocalNameSource {

    private lateinit var client: PreferencesClient

    @Provides
    @ViewScope
    fun provide(client: PreferencesClient): PreferencesAvatarLocalNameSource = apply { this.client = client }

    override fun setName(name: String): Observable<Boolean> =
        Observable.fromCallable { client.putString(PreferencesAvatarLocalNameSource.KEY, name); true }

    override fun getName(): Observable<String> =
        Observable.fromCallable { client.getString(PreferencesAvatarLocalNameSource.KEY, null) }
}
