/*
 * Supplies DBLanguagesSource for injection. Every get returns the module's
 * provideDBLanguagesSource result, which is the module itself, and a null result throws
 * NullPointerException.
 */
package ru.fenranor.lingo.splash.source;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DBLanguagesSourceImpl_ProvideDBLanguagesSourceFactory implements Factory<DBLanguagesSource> {
  private final DBLanguagesSourceImpl module;

  private DBLanguagesSourceImpl_ProvideDBLanguagesSourceFactory(DBLanguagesSourceImpl module) {
    this.module = module;
  }

  @Override
  public DBLanguagesSource get() {
    return Preconditions.checkNotNullFromProvides(module.provideDBLanguagesSource());
  }

  public static DBLanguagesSourceImpl_ProvideDBLanguagesSourceFactory create(DBLanguagesSourceImpl module) {
    // The constructor is private, so create is the only way to build this factory.
    return new DBLanguagesSourceImpl_ProvideDBLanguagesSourceFactory(module);
  }
}
