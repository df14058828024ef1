/*
 * Each get pulls a Context from the provider and passes it to the module's provide, which stores
 * it on the module and returns the module itself. Repeated gets therefore return one object,
 * holding whichever context was supplied last.
 */
package ru.fenranor.lingo.select_language.source;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LanguageTitlesSourceImpl_ProvideFactory implements Factory<LanguageTitlesSource> {
  private final LanguageTitlesSourceImpl module;
  private final Provider<Context> contextProvider;

  private LanguageTitlesSourceImpl_ProvideFactory(LanguageTitlesSourceImpl module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LanguageTitlesSource get() {
    return Preconditions.checkNotNullFromProvides(module.provide(contextProvider.get()));
  }

  public static LanguageTitlesSourceImpl_ProvideFactory create(LanguageTitlesSourceImpl module, Provider<Context> contextProvider) {
    return new LanguageTitlesSourceImpl_ProvideFactory(module, contextProvider);
  }
}
