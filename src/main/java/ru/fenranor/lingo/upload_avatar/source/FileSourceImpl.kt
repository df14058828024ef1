/*
 * Module and implementation in one: provide stores the Context, and getFile puts the name under
 * filesDir, so "a.png" becomes filesDir/a.png, and creates nothing.
 */
package ru.fenranor.lingo.upload_avatar.source

import android.content.Context

import dagger.Module
import dagger.Provides

import java.io.File

import ru.fenranor.lingo.common.injection.ViewScope

@Module
class FileSourceImpl : FileSource {

    private lateinit var context: Context

    @Provides
    @ViewScope
    fun provide(context: Context): FileSource = apply { this.context = context }

    override fun getFile(name: String) = File(context.filesDir, name)
}
