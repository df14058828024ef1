/*
 * Contract for reading and replacing the chosen dictionary as an id and code pair.
 */
package ru.fenranor.lingo.on_boarding_dictionary.source;

import kotlin.Pair;

import rx.Observable;

public interface OnBoardingDictionarySource {
    Observable<Pair<Integer, String>> getDictionary();

    void updateDictionary(int id, String code);
}
