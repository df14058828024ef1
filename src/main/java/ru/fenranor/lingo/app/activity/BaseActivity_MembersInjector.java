/*
 * Fills BaseActivity's settings field: injectMembers pulls a fresh value from the provider on
 * every call, while the static injectSettings assigns a supplied value directly, which lets
 * activities and other components set the field without building an injector.
 */
package ru.fenranor.lingo.app.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<SharedPreferences> settingsProvider;

  public BaseActivity_MembersInjector(Provider<SharedPreferences> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<SharedPreferences> settingsProvider) {
    return new BaseActivity_MembersInjector(settingsProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectSettings(instance, settingsProvider.get());
  }

  public static void injectSettings(BaseActivity instance, SharedPreferences settings) {
    instance.settings = settings;
  }
}
