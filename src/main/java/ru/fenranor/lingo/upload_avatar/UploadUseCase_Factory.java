/*
 * Supplies UploadUseCase for injection and builds a new one on every get from six values taken
 * from their providers. The factory holds only the providers, so every use case gets whatever each
 * provider returns at that moment, and no use case is kept between calls.
 */
package ru.fenranor.lingo.upload_avatar;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenranor.lingo.splash.source.ClearImageCacheSource;
import ru.fenranor.lingo.upload_avatar.source.FileFromUriSource;
import ru.fenranor.lingo.upload_avatar.source.FileSource;
import ru.fenranor.lingo.upload_avatar.source.PreferencesAvatarLocalNameSource;
import ru.fenranor.lingo.upload_avatar.source.PreferencesAvatarUploadTimeSource;

public final class UploadUseCase_Factory implements Factory<UploadUseCase> {
  /**
   * The Application that the use case passes to WorkManager.
   */
  private final Provider<Application> appProvider;
  private final Provider<FileSource> fileSourceProvider;
  private final Provider<FileFromUriSource> uriSourceProvider;
  private final Provider<PreferencesAvatarLocalNameSource> nameSourceProvider;
  private final Provider<PreferencesAvatarUploadTimeSource> timeSourceProvider;
  /**
   * The source whose clear empties the image caches after each copy.
   */
  private final Provider<ClearImageCacheSource> cacheSourceProvider;

  /**
   * Private, so instances come only from create.
   */
  private UploadUseCase_Factory(Provider<Application> appProvider, Provider<FileSource> fileSourceProvider,
      Provider<FileFromUriSource> uriSourceProvider, Provider<PreferencesAvatarLocalNameSource> nameSourceProvider,
      Provider<PreferencesAvatarUploadTimeSource> timeSourceProvider, Provider<ClearImageCacheSource> cacheSourceProvider) {
    this.appProvider = appProvider;
    this.fileSourceProvider = fileSourceProvider;
    this.uriSourceProvider = uriSourceProvider;
    this.nameSourceProvider = nameSourceProvider;
    this.timeSourceProvider = timeSourceProvider;
    this.cacheSourceProvider = cacheSourceProvider;
  }

  @Override
  public UploadUseCase get() {
    // Every provider is read on each call and passed in the constructor's order: application, file
    // source, uri source, name source, time source, cache source.
    return new UploadUseCase(appProvider.get(), fileSourceProvider.get(), uriSourceProvider.get(), nameSourceProvider.get(), timeSourceProvider.get(), cacheSourceProvider.get());
  }

  public static UploadUseCase_Factory create(Provider<Application> appProvider, Provider<FileSource> fileSourceProvider,
      Provider<FileFromUriSource> uriSourceProvider, Provider<PreferencesAvatarLocalNameSource> nameSourceProvider,
      Provider<PreferencesAvatarUploadTimeSource> timeSourceProvider, Provider<ClearImageCacheSource> cacheSourceProvider) {
    // The constructor is private, so create is the only way to build this factory.
    return new UploadUseCase_Factory(appProvider, fileSourceProvider, uriSourceProvider, nameSourceProvider, timeSourceProvider, cacheSourceProvider);
  }
}
