/*
 * Declares a lookup of the signed-in user's id as an Observable.
 */
package ru.fenranor.lingo.splash.source;

import rx.Observable;

public interface ControllerUserSource {
    Observable<String> getAuthUserId();
}
