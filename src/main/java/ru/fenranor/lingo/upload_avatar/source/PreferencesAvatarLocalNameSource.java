/*
 * Stores and reads a name under the preference key KEY, both through Observables.
 */
package ru.fenranor.lingo.upload_avatar.source;

import rx.Observable;

public interface PreferencesAvatarLocalNameSource {
    String KEY = "avatar_local_name";

    Observable<Boolean> setName(String name);

    Observable<String> getName();
}
