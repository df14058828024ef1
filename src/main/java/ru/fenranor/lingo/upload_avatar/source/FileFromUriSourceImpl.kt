/*
 * Implements FileFromUriSource and is also the Dagger module that provides it. provide stores the
 * Context and returns this same object, so copy works only after provide has run.
 */
package ru.fenranor.lingo.upload_avatar.source

import android.content.Context
import android.net.Uri

import dagger.Module
import dagger.Provides

import java.io.File
import java.io.FileNotFoundException

import ru.fenranor.lingo.common.injection.ViewScope

import rx.Observable

@Module
class FileFromUriSourceImpl : FileFromUriSource {

    private lateinit var context: Context

    @Provides
    @ViewScope
    fun provide(context: Context): FileFromUriSource = apply { this.context = context }

    // The Uri is opened before the file, so an unreadable one leaves the file as it was.
    override fun copy(uri: Uri, file: File): Observable<File> = Observable.fromCallable {
        val input = context.contentResolver.openInputStream(uri) ?: throw FileNotFoundException("$uri")
        // Both streams close even if copying throws, and the target is overwritten from its start.
        input.use { file.outputStream().use { out -> it.copyTo(out) } }
        file
    }
}
