/*
 * Passes reminder-day reads and writes straight to PreferencesRemindSource without change;
 * remindDays is Kotlin's property form of getRemindDays.
 */
package ru.fenranor.lingo.remind_day

import javax.inject.Inject

import ru.fenranor.lingo.common.injection.ViewScope
import ru.fenranor.lingo.remind.source.PreferencesRemindSource

import rx.Observable

@ViewScope
class RemindDayUseCase @Inject constructor(private val preferencesRemindSource: PreferencesRemindSource) {

    fun getDays(): Observable<List<Int>> = preferencesRemindSource.remindDays

    fun setDays(days: List<Int>): Observable<Boolean> = preferencesRemindSource.setRemindDays(days)
}
