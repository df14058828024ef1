/*
 * Finds the database user for the current user id and creates one when none exists, using the
 * stored dictionary id or a default.
 */
package ru.fenranor.lingo.splash.usecase

import javax.inject.Inject

import ru.fenranor.lingo.common.clients.greendao.User
import ru.fenranor.lingo.common.injection.ViewScope
import ru.fenranor.lingo.model.Consts
import ru.fenranor.lingo.sign_in.source.DBUserSource
import ru.fenranor.lingo.splash.source.PreferencesDictionaryLanguageSource
import ru.fenranor.lingo.splash.source.PreferencesUserSource

import rx.Observable

@ViewScope
class GetDBUserUseCase @Inject constructor(
    private val preferencesUserSource: PreferencesUserSource,
    private val preferencesDictionaryLanguageSource: PreferencesDictionaryLanguageSource,
    private val dbUserSource: DBUserSource
) {

    /**
     * Chains user id, then dictionary id, then getOrAddUser, and each step starts only after the
     * one before emits. A missing dictionary id becomes Consts.DefaultDictionary.ID, and a new
     * user gets an empty name and active set to true. An existing user comes back unchanged.
     */
    val user: Observable<User>
        get() = preferencesUserSource.userId.concatMap { userId ->
            preferencesDictionaryLanguageSource.dictionaryId.concatMap { dictId ->
                dbUserSource.getOrAddUser(userId, "", dictId ?: Consts.DefaultDictionary.ID, true)
            }
        }
}
