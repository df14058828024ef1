/*
 * Writes a time value under the preference key KEY and emits a Boolean.
 */
package ru.fenranor.lingo.upload_avatar.source;

import rx.Observable;

public interface PreferencesAvatarUploadTimeSource {
    String KEY = "avatar_upload_time";

    Observable<Boolean> setTime(long time);
}
