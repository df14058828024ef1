/*
 * Holds the Application and provides the process-wide singletons: a private preferences file, a
 * wrapper over it, the database client and both analytics instances.
 */
package ru.fenranor.lingo.common.injection

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.fenranor.lingo.common.clients.PreferencesClient
import ru.fenranor.lingo.common.clients.greendao.DBClient

@Module
class AppModule(private val application: Application) {

    @Provides
    @Singleton
    fun provideApplication(): Application = application

    @Provides
    @Singleton
    fun provideSettings(): SharedPreferences =
        application.getSharedPreferences("lingo", Context.MODE_PRIVATE)

    /**
     * Receives the settings singleton so the wrapper and directly injected SharedPreferences share
     * one file and one in-memory cache.
     */
    @Provides
    @Singleton
    fun providePreferencesClient(settings: SharedPreferences): PreferencesClient =
        PreferencesClient(application, settings)

    @Provides
    @Singleton
    fun provideDBClient(): DBClient = DBClient(application)

    @Provides
    @Singleton
    fun provideFBAnalytics(): FirebaseAnalytics = FirebaseAnalytics.getInstance(application)

    @Provides
    @Singleton
    fun provideAppsFlyer(): AppsFlyerLib = AppsFlyerLib.getInstance()
}
