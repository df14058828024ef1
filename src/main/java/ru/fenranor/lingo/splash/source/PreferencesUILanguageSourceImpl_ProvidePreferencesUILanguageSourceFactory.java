/*
 * Supplies PreferencesUILanguageSource for injection. Each get hands a PreferencesClient and a
 * DBLanguagesSource from their providers to the module's providePreferencesUILanguageSource. The
 * same module object is refilled and returned on every call.
 */
package ru.fenranor.lingo.splash.source;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenranor.lingo.common.clients.PreferencesClient;

public final class PreferencesUILanguageSourceImpl_ProvidePreferencesUILanguageSourceFactory implements Factory<PreferencesUILanguageSource> {
  /**
   * The module is shared across get calls, so its fields hold the values from the latest call.
   */
  private final PreferencesUILanguageSourceImpl module;
  private final Provider<PreferencesClient> preferencesClientProvider;
  private final Provider<DBLanguagesSource> dbLanguagesSourceProvider;

  private PreferencesUILanguageSourceImpl_ProvidePreferencesUILanguageSourceFactory(PreferencesUILanguageSourceImpl module, Provider<PreferencesClient> preferencesClientProvider, Provider<DBLanguagesSource> dbLanguagesSourceProvider) {
    this.module = module;
    this.preferencesClientProvider = preferencesClientProvider;
    this.dbLanguagesSourceProvider = dbLanguagesSourceProvider;
  }

  @Override
  public PreferencesUILanguageSource get() {
    // The providers are read in argument order on each call, and a null result from the module
    // throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.providePreferencesUILanguageSource(preferencesClientProvider.get(), dbLanguagesSourceProvider.get()));
  }

  public static PreferencesUILanguageSourceImpl_ProvidePreferencesUILanguageSourceFactory create(PreferencesUILanguageSourceImpl module, Provider<PreferencesClient> preferencesClientProvider, Provider<DBLanguagesSource> dbLanguagesSourceProvider) {
    // The constructor is private, so create is the only way to build this factory.
    return new PreferencesUILanguageSourceImpl_ProvidePreferencesUILanguageSourceFactory(module, preferencesClientProvider, dbLanguagesSourceProvider);
  }
}
