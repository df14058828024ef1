/*
 * Builds every singleton eagerly in its constructor and returns the same stored instance from each
 * getter; the Builder must be given a non-null AppModule before build.
 */
package ru.fenranor.lingo.common.injection;

import android.app.Application;
import android.content.SharedPreferences;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Preconditions;

import ru.fenranor.lingo.common.clients.PreferencesClient;
import ru.fenranor.lingo.common.clients.greendao.DBClient;

public final class DaggerAppComponent implements AppComponent {
  private final Application application;

  private final SharedPreferences settings;

  private final PreferencesClient preferencesClient;

  private final DBClient dBClient;

  private final FirebaseAnalytics fBAnalytics;

  private final AppsFlyerLib appsFlyer;

  /**
   * All providers run here at once, so building the component opens the database and fetches
   * analytics instances on the calling thread, which is LingoApp.onCreate.
   */
  private DaggerAppComponent(AppModule appModule) {
    this.application = appModule.provideApplication();
    this.settings = appModule.provideSettings();
    // Settings is assigned first because the preferences client is built on that same instance.
    this.preferencesClient = appModule.providePreferencesClient(settings);
    this.dBClient = appModule.provideDBClient();
    this.fBAnalytics = appModule.provideFBAnalytics();
    this.appsFlyer = appModule.provideAppsFlyer();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public SharedPreferences getSettings() {
    return settings;
  }

  @Override
  public FirebaseAnalytics getFBAnalytics() {
    return fBAnalytics;
  }

  @Override
  public AppsFlyerLib getAppsFlyer() {
    return appsFlyer;
  }

  @Override
  public PreferencesClient getPreferencesClient() {
    return preferencesClient;
  }

  @Override
  public DBClient getDBClient() {
    return dBClient;
  }

  @Override
  public Application getApplication() {
    return application;
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // Rejects null here, so the error points at this call rather than at build.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public AppComponent build() {
      // Throws IllegalStateException when appModule was never set.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new DaggerAppComponent(appModule);
    }
  }
}
