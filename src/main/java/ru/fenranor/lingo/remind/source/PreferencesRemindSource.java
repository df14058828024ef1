/*
 * Contract for reading the saved reminder days, hour and minute, and for saving the days, each
 * returned as an Observable.
 */
package ru.fenranor.lingo.remind.source;

import java.util.List;

import rx.Observable;

public interface PreferencesRemindSource {
    Observable<List<Integer>> getRemindDays();

    Observable<Integer> getRemindHours();

    Observable<Integer> getRemindMinutes();

    Observable<Boolean> setRemindDays(List<Integer> days);
}
