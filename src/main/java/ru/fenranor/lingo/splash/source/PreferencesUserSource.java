/*
 * Declares reading the current user's id as an Observable.
 */
package ru.fenranor.lingo.splash.source;

import rx.Observable;

public interface PreferencesUserSource {
    Observable<String> getUserId();
}
