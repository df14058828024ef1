/*
 * Dagger component that fills UploadFragment's injected fields, taking shared bindings from
 * AppComponent and the rest from the listed modules. Most modules are the source implementation
 * classes themselves, whose provide methods store a dependency and return the object. UploadModule
 * supplies the Context they need.
 */
package ru.fenranor.lingo.upload_avatar.injection

import dagger.Component

import ru.fenranor.lingo.common.injection.AppComponent
import ru.fenranor.lingo.common.injection.ViewScope
import ru.fenranor.lingo.splash.source.ClearImageCacheSourceGlideImpl
import ru.fenranor.lingo.upload_avatar.source.FileFromUriSourceImpl
import ru.fenranor.lingo.upload_avatar.source.FileSourceImpl
import ru.fenranor.lingo.upload_avatar.source.PreferencesAvatarLocalNameSourceImpl
import ru.fenranor.lingo.upload_avatar.source.PreferencesAvatarUploadTimeSourceImpl
import ru.fenranor.lingo.upload_avatar.view.UploadFragment

@ViewScope
@Component(
    dependencies = [AppComponent::class],
    modules = [UploadModule::class, FileFromUriSourceImpl::class, FileSourceImpl::class,
        PreferencesAvatarLocalNameSourceImpl::class, PreferencesAvatarUploadTimeSourceImpl::class,
        ClearImageCacheSourceGlideImpl::class]
)
interface UploadComponent {
    fun inject(fragment: UploadFragment)
}
