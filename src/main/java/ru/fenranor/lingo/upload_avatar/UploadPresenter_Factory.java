/*
 * Supplies UploadPresenter for injection, and each get builds a new presenter with an
 * UploadUseCase from the provider.
 */
package ru.fenranor.lingo.upload_avatar;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadPresenter_Factory implements Factory<UploadPresenter> {
  private final Provider<UploadUseCase> useCaseProvider;

  private UploadPresenter_Factory(Provider<UploadUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public UploadPresenter get() {
    return new UploadPresenter(useCaseProvider.get());
  }

  public static UploadPresenter_Factory create(Provider<UploadUseCase> useCaseProvider) {
    // The constructor is private, so create is the only way to build this factory.
    return new UploadPresenter_Factory(useCaseProvider);
  }
}
