/*
 * Dagger factory for PreferencesAvatarLocalNameSource. Each get takes a PreferencesClient from
 * clientProvider and passes it to the module's provide, which stores it and returns the module
 * itself. Every call thus returns the same object with its client replaced. The factory caches
 * nothing, and checkNotNullFromProvides throws if provide returns null.
 */
package ru.fenranor.lingo.upload_avatar.source;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenranor.lingo.common.clients.PreferencesClient;

public final class PreferencesAvatarLocalNameSourceImpl_ProvideFactory implements Factory<PreferencesAvatarLocalNameSource> {
  private final PreferencesAvatarLocalNameSourceImpl module;
  private final Provider<PreferencesClient> clientProvider;

  private PreferencesAvatarLocalNameSourceImpl_ProvideFactory(PreferencesAvatarLocalNameSourceImpl module, Provider<PreferencesClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public PreferencesAvatarLocalNameSource get() {
    return Preconditions.checkNotNullFromProvides(module.provide(clientProvider.get()));
  }

  public static PreferencesAvatarLocalNameSourceImpl_ProvideFactory create(PreferencesAvatarLocalNameSourceImpl module, Provider<PreferencesClient> clientProvider) {
    return new PreferencesAvatarLocalNameSourceImpl_ProvideFactory(module, clientProvider);
  }
}
