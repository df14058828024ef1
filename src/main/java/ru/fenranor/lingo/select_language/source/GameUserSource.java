/*
 * Contract for saving a dictionary id on the current user, with success reported as a Boolean.
 */
package ru.fenranor.lingo.select_language.source;

import rx.Observable;

public interface GameUserSource {
    Observable<Boolean> setDictionaryId(int id);
}
