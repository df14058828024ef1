/*
 * Copies the content behind a Uri into a given File and emits that File.
 */
package ru.fenranor.lingo.upload_avatar.source;

import android.net.Uri;

import java.io.File;

import rx.Observable;

public interface FileFromUriSource {
    Observable<File> copy(Uri uri, File file);
}
