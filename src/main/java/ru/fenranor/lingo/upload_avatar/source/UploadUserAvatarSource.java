/*
 * Uploads data for a user id and emits a Boolean result.
 */
package ru.fenranor.lingo.upload_avatar.source;

import rx.Observable;

public interface UploadUserAvatarSource {
    Observable<Boolean> upload(String userId);
}
