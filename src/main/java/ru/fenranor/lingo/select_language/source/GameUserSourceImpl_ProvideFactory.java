/*
 * Wraps a GameUserSourceImpl module. After a null check, get returns whatever provide returns,
 * which is that same module object, so every get yields one shared instance.
 */
package ru.fenranor.lingo.select_language.source;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GameUserSourceImpl_ProvideFactory implements Factory<GameUserSource> {
  private final GameUserSourceImpl module;

  private GameUserSourceImpl_ProvideFactory(GameUserSourceImpl module) {
    this.module = module;
  }

  @Override
  public GameUserSource get() {
    return Preconditions.checkNotNullFromProvides(module.provide());
  }

  public static GameUserSourceImpl_ProvideFactory create(GameUserSourceImpl module) {
    return new GameUserSourceImpl_ProvideFactory(module);
  }
}
