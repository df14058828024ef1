/*
 * Declares reading the interface language id and name, and setting the id.
 */
package ru.fenranor.lingo.splash.source;

import rx.Observable;

public interface PreferencesUILanguageSource {
    Observable<Integer> getLanguageId();

    Observable<String> getLanguageName();

    Observable<Boolean> setLanguage(int id);
}
