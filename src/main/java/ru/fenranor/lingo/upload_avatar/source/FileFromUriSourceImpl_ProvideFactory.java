/*
 * Dagger factory for FileFromUriSource. Each get takes a Context from contextProvider and passes
 * it to the module's provide, which sets the module's context field and returns the module itself.
 * Every call therefore yields that same object, now holding the latest Context, and a null result
 * throws.
 */
package ru.fenranor.lingo.upload_avatar.source;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FileFromUriSourceImpl_ProvideFactory implements Factory<FileFromUriSource> {
  private final FileFromUriSourceImpl module;
  private final Provider<Context> contextProvider;

  private FileFromUriSourceImpl_ProvideFactory(FileFromUriSourceImpl module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FileFromUriSource get() {
    return Preconditions.checkNotNullFromProvides(module.provide(contextProvider.get()));
  }

  public static FileFromUriSourceImpl_ProvideFactory create(FileFromUriSourceImpl module, Provider<Context> contextProvider) {
    return new FileFromUriSourceImpl_ProvideFactory(module, contextProvider);
  }
}
