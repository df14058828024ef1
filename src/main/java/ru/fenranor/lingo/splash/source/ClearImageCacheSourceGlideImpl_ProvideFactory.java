/*
 * Supplies ClearImageCacheSource for injection. On every get it calls the module's provide with an
 * Application and a Context from their providers. All calls go to the same module instance, so
 * each get stores the newest Application in it and returns that module.
 */
package ru.fenranor.lingo.splash.source;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClearImageCacheSourceGlideImpl_ProvideFactory implements Factory<ClearImageCacheSource> {
  private final ClearImageCacheSourceGlideImpl module;
  private final Provider<Application> applicationProvider;
  private final Provider<Context> contextProvider;

  private ClearImageCacheSourceGlideImpl_ProvideFactory(ClearImageCacheSourceGlideImpl module,
      Provider<Application> applicationProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ClearImageCacheSource get() {
    // Both providers are read on each call, in argument order, and a null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provide(applicationProvider.get(), contextProvider.get()));
  }

  public static ClearImageCacheSourceGlideImpl_ProvideFactory create(ClearImageCacheSourceGlideImpl module,
      Provider<Application> applicationProvider, Provider<Context> contextProvider) {
    // The constructor is private, so create is the only way to build this factory.
    return new ClearImageCacheSourceGlideImpl_ProvideFactory(module, applicationProvider, contextProvider);
  }
}
