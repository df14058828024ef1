/*
 * Declares a cache clear that emits a Boolean when it is done.
 */
package ru.fenranor.lingo.splash.source;

import rx.Observable;

public interface ClearImageCacheSource {
    Observable<Boolean> clear();
}
