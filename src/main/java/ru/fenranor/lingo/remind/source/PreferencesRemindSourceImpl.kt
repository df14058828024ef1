/*
 * Stores reminder settings in preferences under three keys. One class acts as both the Dagger
 * module and the implementation: provide keeps the client and returns itself. Because the client
 * is lateinit, provide must run before any read or write. Each call is deferred with fromCallable
 * and runs only on subscription.
 */
package ru.fenranor.lingo.remind.source

import dagger.Module
import dagger.Provides

import ru.fenranor.lingo.common.clients.PreferencesClient
import ru.fenranor.lingo.common.injection.ViewScope

import rx.Observable

@Module
class PreferencesRemindSourceImpl : PreferencesRemindSource {

    private lateinit var preferencesClient: PreferencesClient

    @Provides
    @ViewScope
    fun provide(preferencesClient: PreferencesClient): PreferencesRemindSource {
        this.preferencesClient = preferencesClient
        return this
    }

    /**
     * Reads the days from a comma string, so "0,2,4" gives [0, 2, 4]. Blank pieces are dropped, so
     * an unset value reads as no days. A non-numeric piece fails the Observable.
     */
    override fun getRemindDays(): Observable<List<Int>> = Observable.fromCallable {
        preferencesClient.getString(DAYS, "")!!.split(",").filter { it.isNotEmpty() }.map { it.toInt() }
    }

    /**
     * Unset hour and minute read as 19 and 0.
     */
    override fun getRemindHours(): Observable<Int> = Observable.fromCallable { preferencesClient.getInt(HOURS, 19) }

    override fun getRemindMinutes(): Observable<Int> = Observable.fromCallable { preferencesClient.getInt(MINUTES, 0) }

    override fun setRemindDays(days: List<Int>): Observable<Boolean> = Observable.fromCallable {
        // Sorting first keeps the stored form stable, so [4, 0, 2] is saved as "0,2,4". The result
        // of the put is not checked, and a completed call emits true.
        preferencesClient.putString(DAYS, days.sorted().joinToString(","))
        true
    }

    companion object {
        const val DAYS = "remind_days"
        const val HOURS = "remind_hours"
        const val MINUTES = "remind_minutes"
    }
}
