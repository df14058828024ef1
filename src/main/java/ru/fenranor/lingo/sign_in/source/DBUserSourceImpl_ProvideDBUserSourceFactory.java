/*
 * Supplies DBUserSource for injection: each get calls the module's provideDBUserSource with a
 * fresh DBClient from the provider. Every call goes to the same module instance, so each call
 * rebinds its dbClient and returns that module object.
 */
package ru.fenranor.lingo.sign_in.source;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenranor.lingo.common.clients.greendao.DBClient;

public final class DBUserSourceImpl_ProvideDBUserSourceFactory implements Factory<DBUserSource> {
  private final DBUserSourceImpl module;
  private final Provider<DBClient> dbClientProvider;

  private DBUserSourceImpl_ProvideDBUserSourceFactory(DBUserSourceImpl module, Provider<DBClient> dbClientProvider) {
    this.module = module;
    this.dbClientProvider = dbClientProvider;
  }

  @Override
  public DBUserSource get() {
    // A null result throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideDBUserSource(dbClientProvider.get()));
  }

  public static DBUserSourceImpl_ProvideDBUserSourceFactory create(DBUserSourceImpl module, Provider<DBClient> dbClientProvider) {
    return new DBUserSourceImpl_ProvideDBUserSourceFactory(module, dbClientProvider);
  }
}
