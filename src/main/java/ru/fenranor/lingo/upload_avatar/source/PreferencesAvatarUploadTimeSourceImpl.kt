/*
 * Module and implementation in one. provide stores the PreferencesClient. setTime then writes the
 * long under KEY when subscribed and emits true, or emits an error if putLong throws.
 */
package ru.fenranor.lingo.upload_avatar.source

import dagger.Module
import dagger.Provides

import ru.fenranor.lingo.common.clients.PreferencesClient
import ru.fenranor.lingo.common.injection.ViewScope

import rx.Observable

@Module
class PreferencesAvatarUploadTimeSourceImpl : PreferencesAvatarUploadTimeSource {

    private lateinit var client: PreferencesClient

    @Provides
    @ViewScope
    fun provide(client: PreferencesClient): PreferencesAvatarUploadTimeSource = apply { this.client = client }

    override fun setTime(time: Long): Observable<Boolean> =
        Observable.fromCallable { client.putLong(PreferencesAvatarUploadTimeSource.KEY, time); true }
}
