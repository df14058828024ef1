/*
 * Dagger factory for FileSource. Every get passes a fresh Context from contextProvider to the
 * module's provide, which stores it and returns the module itself, so all calls return one object.
 * checkNotNullFromProvides throws on a null result.
 */
package ru.fenranor.lingo.upload_avatar.source;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FileSourceImpl_ProvideFactory implements Factory<FileSource> {
  private final FileSourceImpl module;
  private final Provider<Context> contextProvider;

  private FileSourceImpl_ProvideFactory(FileSourceImpl module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FileSource get() {
    return Preconditions.checkNotNullFromProvides(module.provide(contextProvider.get()));
  }

  public static FileSourceImpl_ProvideFactory create(FileSourceImpl module, Provider<Context> contextProvider) {
    return new FileSourceImpl_ProvideFactory(module, contextProvider);
  }
}
