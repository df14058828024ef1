/*
 * Declares user operations by id as Observables: fetch or create, fetch only, and delete.
 */
package ru.fenranor.lingo.sign_in.source;

import ru.fenranor.lingo.common.clients.greendao.User;

import rx.Observable;

public interface DBUserSource {
    Observable<User> getOrAddUser(String id, String name, int dictId, boolean active);

    Observable<User> getUser(String id);

    Observable<Boolean> deleteUser(String id);
}
