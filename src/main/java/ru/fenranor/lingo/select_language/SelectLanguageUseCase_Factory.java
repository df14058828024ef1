/*
 * Builds SelectLanguageUseCase objects for Dagger by taking one value from each of eight providers
 * and passing them, in constructor order, to the use case constructor. The component hands the
 * providers over once, through create. After that, each get call asks every provider again. The
 * factory itself caches nothing, so whether the sources are shared between use cases depends only
 * on how the given providers are scoped.
 */
package ru.fenranor.lingo.select_language;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenranor.lingo.select_language.source.GameUserSource;
import ru.fenranor.lingo.select_language.source.LanguageTitlesSource;
import ru.fenranor.lingo.sign_in.source.DBUserSource;
import ru.fenranor.lingo.splash.source.ControllerUserSource;
import ru.fenranor.lingo.splash.source.DBLanguagesSource;
import ru.fenranor.lingo.splash.source.PreferencesDictionaryLanguageSource;
import ru.fenranor.lingo.splash.source.PreferencesUILanguageSource;

/**
 * Holds only the providers. Every SelectLanguageUseCase it returns is assembled on demand in get.
 */
public final class SelectLanguageUseCase_Factory implements Factory<SelectLanguageUseCase> {
  private final Provider<DBLanguagesSource> dbLanguagesSourceProvider;

  /**
   * This provider and preferencesUILanguageSourceProvider have the same type and differ only in
   * letter case. They fill the second and seventh constructor slots separately, so both must be
   * supplied even when they point at the same provider.
   */
  private final Provider<PreferencesUILanguageSource> preferencesUiLanguageSourceProvider;

  private final Provider<PreferencesDictionaryLanguageSource>
      preferencesDictionaryLanguageSourceProvider;

  private final Provider<LanguageTitlesSource> languageTitlesSourceProvider;

  private final Provider<GameUserSource> gameUserSourceProvider;

  private final Provider<DBUserSource> dbUserSourceProvider;

  private final Provider<PreferencesUILanguageSource> preferencesUILanguageSourceProvider;

  private final Provider<ControllerUserSource> controllerUserSourceProvider;

  public SelectLanguageUseCase_Factory(Provider<DBLanguagesSource> dbLanguagesSourceProvider,
      Provider<PreferencesUILanguageSource> preferencesUiLanguageSourceProvider,
      Provider<PreferencesDictionaryLanguageSource> preferencesDictionaryLanguageSourceProvider,
      Provider<LanguageTitlesSource> languageTitlesSourceProvider,
      Provider<GameUserSource> gameUserSourceProvider,
      Provider<DBUserSource> dbUserSourceProvider,
      Provider<PreferencesUILanguageSource> preferencesUILanguageSourceProvider,
      Provider<ControllerUserSource> controllerUserSourceProvider) {
    this.dbLanguagesSourceProvider = dbLanguagesSourceProvider;
    this.preferencesUiLanguageSourceProvider = preferencesUiLanguageSourceProvider;
    this.preferencesDictionaryLanguageSourceProvider = preferencesDictionaryLanguageSourceProvider;
    this.languageTitlesSourceProvider = languageTitlesSourceProvider;
    this.gameUserSourceProvider = gameUserSourceProvider;
    this.dbUserSourceProvider = dbUserSourceProvider;
    this.preferencesUILanguageSourceProvider = preferencesUILanguageSourceProvider;
    this.controllerUserSourceProvider = controllerUserSourceProvider;
  }

  @Override
  public SelectLanguageUseCase get() {
    // Each call draws a value from every provider, left to right in parameter order. If any
    // provider throws, the exception propagates and no use case is created.
    return newInstance(dbLanguagesSourceProvider.get(), preferencesUiLanguageSourceProvider.get(), preferencesDictionaryLanguageSourceProvider.get(), languageTitlesSourceProvider.get(), gameUserSourceProvider.get(), dbUserSourceProvider.get(), preferencesUILanguageSourceProvider.get(), controllerUserSourceProvider.get());
  }

  /**
   * Argument order must match the constructor exactly. Two parameters share the type
   * PreferencesUILanguageSource, so swapping them would still compile but would fill the wrong
   * slot.
   */
  public static SelectLanguageUseCase_Factory create(
      Provider<DBLanguagesSource> dbLanguagesSourceProvider,
      Provider<PreferencesUILanguageSource> preferencesUiLanguageSourceProvider,
      Provider<PreferencesDictionaryLanguageSource> preferencesDictionaryLanguageSourceProvider,
      Provider<LanguageTitlesSource> languageTitlesSourceProvider,
      Provider<GameUserSource> gameUserSourceProvider,
      Provider<DBUserSource> dbUserSourceProvider,
      Provider<PreferencesUILanguageSource> preferencesUILanguageSourceProvider,
      Provider<ControllerUserSource> controllerUserSourceProvider) {
    return new SelectLanguageUseCase_Factory(dbLanguagesSourceProvider, preferencesUiLanguageSourceProvider, preferencesDictionaryLanguageSourceProvider, languageTitlesSourceProvider, gameUserSourceProvider, dbUserSourceProvider, preferencesUILanguageSourceProvider, controllerUserSourceProvider);
  }

  /**
   * Builds the use case directly from ready-made sources, bypassing the providers. It uses the
   * same parameter order as create and the constructor.
   */
  public static SelectLanguageUseCase newInstance(DBLanguagesSource dbLanguagesSource,
      PreferencesUILanguageSource preferencesUiLanguageSource,
      PreferencesDictionaryLanguageSource preferencesDictionaryLanguageSource,
      LanguageTitlesSource languageTitlesSource, GameUserSource gameUserSource,
      DBUserSource dbUserSource, PreferencesUILanguageSource preferencesUILanguageSource,
      ControllerUserSource controllerUserSource) {
    return new SelectLanguageUseCase(dbLanguagesSource, preferencesUiLanguageSource, preferencesDictionaryLanguageSource, languageTitlesSource, gameUserSource, dbUserSource, preferencesUILanguageSource, controllerUserSource);
  }
}
