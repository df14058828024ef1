/*
 * Dagger factory whose get returns module.provide(), which is the module object itself, so every
 * call yields the same UploadUserAvatarSourceImpl. checkNotNullFromProvides throws on null.
 */
package ru.fenranor.lingo.upload_avatar.source;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UploadUserAvatarSourceImpl_ProvideFactory implements Factory<UploadUserAvatarSource> {
  private final UploadUserAvatarSourceImpl module;

  private UploadUserAvatarSourceImpl_ProvideFactory(UploadUserAvatarSourceImpl module) {
    this.module = module;
  }

  @Override
  public UploadUserAvatarSource get() {
    return Preconditions.checkNotNullFromProvides(module.provide());
  }

  public static UploadUserAvatarSourceImpl_ProvideFactory create(UploadUserAvatarSourceImpl module) {
    return new UploadUserAvatarSourceImpl_ProvideFactory(module);
  }
}
