/*
 * Dagger factory for PreferencesAvatarUploadTimeSource. Each get resolves a PreferencesClient and
 * hands it to the module's provide, which overwrites the module's client field and returns the
 * module, so all gets share one object. The factory caches nothing itself, and
 * checkNotNullFromProvides throws if provide returns null.
 */
package ru.fenranor.lingo.upload_avatar.source;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenranor.lingo.common.clients.PreferencesClient;

public final class PreferencesAvatarUploadTimeSourceImpl_ProvideFactory implements Factory<PreferencesAvatarUploadTimeSource> {
  private final PreferencesAvatarUploadTimeSourceImpl module;
  private final Provider<PreferencesClient> clientProvider;

  private PreferencesAvatarUploadTimeSourceImpl_ProvideFactory(PreferencesAvatarUploadTimeSourceImpl module, Provider<PreferencesClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public PreferencesAvatarUploadTimeSource get() {
    return Preconditions.checkNotNullFromProvides(module.provide(clientProvider.get()));
  }

  public static PreferencesAvatarUploadTimeSourceImpl_ProvideFactory create(PreferencesAvatarUploadTimeSourceImpl module, Provider<PreferencesClient> clientProvider) {
    return new PreferencesAvatarUploadTimeSourceImpl_ProvideFactory(module, clientProvider);
  }
}
