/*
 * Declares reading and setting the dictionary language id in preferences.
 */
package ru.fenranor.lingo.splash.source;

import rx.Observable;

public interface PreferencesDictionaryLanguageSource {
    Observable<Integer> getDictionaryId();

    Observable<Boolean> setDictionary(int id);
}
