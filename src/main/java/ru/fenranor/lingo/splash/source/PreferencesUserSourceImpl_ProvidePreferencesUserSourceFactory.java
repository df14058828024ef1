/*
 * Supplies PreferencesUserSource for injection. Every get passes a PreferencesClient from its
 * provider to the module's providePreferencesUserSource and returns the module itself, now holding
 * that newest client.
 */
package ru.fenranor.lingo.splash.source;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenranor.lingo.common.clients.PreferencesClient;

public final class PreferencesUserSourceImpl_ProvidePreferencesUserSourceFactory implements Factory<PreferencesUserSource> {
  private final PreferencesUserSourceImpl module;
  /**
   * The provider is read anew on each get, not once at construction.
   */
  private final Provider<PreferencesClient> preferencesClientProvider;

  private PreferencesUserSourceImpl_ProvidePreferencesUserSourceFactory(PreferencesUserSourceImpl module, Provider<PreferencesClient> preferencesClientProvider) {
    this.module = module;
    this.preferencesClientProvider = preferencesClientProvider;
  }

  @Override
  public PreferencesUserSource get() {
    // A null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.providePreferencesUserSource(preferencesClientProvider.get()));
  }

  public static PreferencesUserSourceImpl_ProvidePreferencesUserSourceFactory create(PreferencesUserSourceImpl module, Provider<PreferencesClient> preferencesClientProvider) {
    // The constructor is private, so create is the only way to build this factory.
    return new PreferencesUserSourceImpl_ProvidePreferencesUserSourceFactory(module, preferencesClientProvider);
  }
}
