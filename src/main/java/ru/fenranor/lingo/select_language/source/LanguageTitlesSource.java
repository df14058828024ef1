/*
 * Contract for fetching the list of language titles from the server as an Observable.
 */
package ru.fenranor.lingo.select_language.source;

import java.util.List;

import ru.fenranor.lingo.select_language.model.LanguageTitleDTO;

import rx.Observable;

public interface LanguageTitlesSource {
    Observable<List<LanguageTitleDTO>> getTitlesFromServer();
}
