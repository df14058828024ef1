/*
 * Supplies ControllerUserSource for injection. Each get returns the result of the module's
 * provideControllerUserSource, which is the module itself, so every caller shares one instance.
 */
package ru.fenranor.lingo.splash.source;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ControllerUserSourceImpl_ProvideControllerUserSourceFactory implements Factory<ControllerUserSource> {
  private final ControllerUserSourceImpl module;

  private ControllerUserSourceImpl_ProvideControllerUserSourceFactory(ControllerUserSourceImpl module) {
    this.module = module;
  }

  @Override
  public ControllerUserSource get() {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideControllerUserSource());
  }

  public static ControllerUserSourceImpl_ProvideControllerUserSourceFactory create(ControllerUserSourceImpl module) {
    return new ControllerUserSourceImpl_ProvideControllerUserSourceFactory(module);
  }
}
