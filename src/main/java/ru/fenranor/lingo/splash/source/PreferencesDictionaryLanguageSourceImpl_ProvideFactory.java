/*
 * Supplies PreferencesDictionaryLanguageSource for injection. On every get it passes a
 * PreferencesClient and a DBLanguagesSource from their providers to the module's provide. The
 * module is one shared object, so each get refills its fields and returns it.
 */
package ru.fenranor.lingo.splash.source;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenranor.lingo.common.clients.PreferencesClient;

public final class PreferencesDictionaryLanguageSourceImpl_ProvideFactory implements Factory<PreferencesDictionaryLanguageSource> {
  /**
   * The module whose provide method does the work; get never builds a new one.
   */
  private final PreferencesDictionaryLanguageSourceImpl module;
  private final Provider<PreferencesClient> preferencesClientProvider;
  private final Provider<DBLanguagesSource> dbLanguagesSourceProvider;

  private PreferencesDictionaryLanguageSourceImpl_ProvideFactory(PreferencesDictionaryLanguageSourceImpl module, Provider<PreferencesClient> preferencesClientProvider, Provider<DBLanguagesSource> dbLanguagesSourceProvider) {
    this.module = module;
    this.preferencesClientProvider = preferencesClientProvider;
    this.dbLanguagesSourceProvider = dbLanguagesSourceProvider;
  }

  @Override
  public PreferencesDictionaryLanguageSource get() {
    // The providers are read on each call, client first, and a null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provide(preferencesClientProvider.get(), dbLanguagesSourceProvider.get()));
  }

  public static PreferencesDictionaryLanguageSourceImpl_ProvideFactory create(PreferencesDictionaryLanguageSourceImpl module, Provider<PreferencesClient> preferencesClientProvider, Provider<DBLanguagesSource> dbLanguagesSourceProvider) {
    // The constructor is private, so create is the only way to build this factory.
    return new PreferencesDictionaryLanguageSourceImpl_ProvideFactory(module, preferencesClientProvider, dbLanguagesSourceProvider);
  }
}
