/*
 * Dagger factory that asks UploadModule for its Context on every get and caches nothing itself.
 * checkNotNullFromProvides throws a NullPointerException if the provides method returns null.
 */
package ru.fenranor.lingo.upload_avatar.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UploadModule_ProvideContextFactory implements Factory<Context> {
  private final UploadModule module;

  private UploadModule_ProvideContextFactory(UploadModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNullFromProvides(module.provideContext());
  }

  public static UploadModule_ProvideContextFactory create(UploadModule module) {
    return new UploadModule_ProvideContextFactory(module);
  }
}
