/*
 * Contract that turns a file name into a File for the caller to use.
 */
package ru.fenranor.lingo.upload_avatar.source;

import java.io.File;

public interface FileSource {
    File getFile(String name);
}
