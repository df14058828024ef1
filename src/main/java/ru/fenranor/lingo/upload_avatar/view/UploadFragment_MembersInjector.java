/*
 * Writes the presenter straight into UploadFragment's field, so that field must not be private.
 */
package ru.fenranor.lingo.upload_avatar.view;

import ru.fenranor.lingo.upload_avatar.UploadPresenter;

public final class UploadFragment_MembersInjector {
  public static void injectPresenter(UploadFragment instance, UploadPresenter presenter) {
    instance.presenter = presenter;
  }
}
