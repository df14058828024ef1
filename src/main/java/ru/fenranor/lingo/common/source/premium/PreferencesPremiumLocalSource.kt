/*
 * Stores the premium flag as a boolean preference; isPremium reads it only when subscribed and
 * gives false if never set, while setPremium writes through apply at once.
 */
package ru.fenranor.lingo.common.source.premium

import ru.fenranor.lingo.common.clients.PreferencesClient
import rx.Observable

class PreferencesPremiumLocalSource(private val preferencesClient: PreferencesClient) : PremiumLocalSource {

    override fun isPremium(): Observable<Boolean> =
        Observable.fromCallable { preferencesClient.getBoolean(PREMIUM, false) }

    override fun setPremium(premium: Boolean) = preferencesClient.putBoolean(PREMIUM, premium)

    companion object {
        private const val PREMIUM = "is_premium"
    }
}
