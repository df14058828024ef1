/*
 * Creates SelectLanguagePresenter instances. get asks the use-case provider on every call and
 * builds a new presenter, so get itself never caches. newInstance skips the provider when a use
 * case is already available.
 */
package ru.fenranor.lingo.select_language;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectLanguagePresenter_Factory implements Factory<SelectLanguagePresenter> {
  private final Provider<SelectLanguageUseCase> useCaseProvider;

  public SelectLanguagePresenter_Factory(Provider<SelectLanguageUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public SelectLanguagePresenter get() {
    return newInstance(useCaseProvider.get());
  }

  public static SelectLanguagePresenter_Factory create(
      Provider<SelectLanguageUseCase> useCaseProvider) {
    return new SelectLanguagePresenter_Factory(useCaseProvider);
  }

  public static SelectLanguagePresenter newInstance(SelectLanguageUseCase useCase) {
    return new SelectLanguagePresenter(useCase);
  }
}
