/*
 * Application-wide singleton component built from AppModule; its getters let dependent screen
 * components reuse the same preferences, database, analytics and application instances.
 */
package ru.fenranor.lingo.common.injection;

import android.app.Application;
import android.content.SharedPreferences;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Singleton;

import dagger.Component;

import ru.fenranor.lingo.common.clients.PreferencesClient;
import ru.fenranor.lingo.common.clients.greendao.DBClient;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {
    SharedPreferences getSettings();

    FirebaseAnalytics getFBAnalytics();

    AppsFlyerLib getAppsFlyer();

    PreferencesClient getPreferencesClient();

    DBClient getDBClient();

    Application getApplication();
}
