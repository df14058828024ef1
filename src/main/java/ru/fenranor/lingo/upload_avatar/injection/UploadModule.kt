/*
 * Provides the Context given at construction as a ViewScope binding for the file and Uri sources.
 */
package ru.fenranor.lingo.upload_avatar.injection

import android.content.Context

import dagger.Module
import dagger.Provides

import ru.fenranor.lingo.common.injection.ViewScope

@Module
class UploadModule(private val context: Context) {

    @Provides
    @ViewScope
    fun provideContext(): Context = context
}
