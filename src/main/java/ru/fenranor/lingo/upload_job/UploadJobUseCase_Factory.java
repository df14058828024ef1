/*
 * Dagger factory that builds a new UploadJobUseCase on every get and asks both providers each
 * time, so unscoped dependencies arrive fresh on each call. It keeps no instance itself; keeping
 * one per component for the @ViewScope class is the component's job.
 */
package ru.fenranor.lingo.upload_job;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenranor.lingo.splash.usecase.GetDBUserUseCase;
import ru.fenranor.lingo.upload_avatar.source.UploadUserAvatarSource;

public final class UploadJobUseCase_Factory implements Factory<UploadJobUseCase> {
  private final Provider<GetDBUserUseCase> userUseCaseProvider;
  private final Provider<UploadUserAvatarSource> uploadSourceProvider;

  private UploadJobUseCase_Factory(Provider<GetDBUserUseCase> userUseCaseProvider,
      Provider<UploadUserAvatarSource> uploadSourceProvider) {
    this.userUseCaseProvider = userUseCaseProvider;
    this.uploadSourceProvider = uploadSourceProvider;
  }

  @Override
  public UploadJobUseCase get() {
    return new UploadJobUseCase(userUseCaseProvider.get(), uploadSourceProvider.get());
  }

  public static UploadJobUseCase_Factory create(Provider<GetDBUserUseCase> userUseCaseProvider,
      Provider<UploadUserAvatarSource> uploadSourceProvider) {
    return new UploadJobUseCase_Factory(userUseCaseProvider, uploadSourceProvider);
  }
}
