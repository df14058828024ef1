/*
 * Declares loading every stored Language as one list.
 */
package ru.fenranor.lingo.splash.source;

import java.util.List;

import ru.fenranor.lingo.common.clients.greendao.Language;

import rx.Observable;

public interface DBLanguagesSource {
    Observable<List<Language>> getAllLanguages();
}
