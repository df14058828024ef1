/*
 * Clears Glide's memory and disk caches for the application and also acts as the module that
 * provides itself. provide records the Application and must run before clear.
 */
package ru.fenranor.lingo.splash.source

import android.app.Application
import android.content.Context

import com.bumptech.glide.Glide

import dagger.Module
import dagger.Provides

import ru.fenranor.lingo.common.injection.ViewScope

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

@Module
class ClearImageCacheSourceGlideImpl : ClearImageCacheSource {

    private lateinit var application: Application

    @Provides
    @ViewScope
    fun provide(application: Application, context: Context): ClearImageCacheSource =
        apply { this.application = application }

    // Glide clears memory only on the main thread and the disk cache only off it.
    override fun clear(): Observable<Boolean> = Observable.fromCallable { Glide.get(application).clearMemory() }
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(Schedulers.io())
        .map { Glide.get(application).clearDiskCache(); true }
}
