/*
 * Supplies the language screen's view objects and pulls in the source modules its use case needs.
 * The constructor's Context serves two purposes: it is exposed as a binding, which
 * LanguageTitlesSourceImpl's provide method requires, and it loads the divider drawable. Every
 * binding is ViewScope, so one instance serves the whole screen.
 */
package ru.fenranor.lingo.select_language.injection

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import dagger.Module
import dagger.Provides

import ru.fenranor.lingo.R
import ru.fenranor.lingo.common.injection.ViewScope
import ru.fenranor.lingo.select_language.adapter.DividerDecoration
import ru.fenranor.lingo.select_language.adapter.SelectLanguageAdapter
import ru.fenranor.lingo.select_language.source.GameUserSourceImpl
import ru.fenranor.lingo.select_language.source.LanguageTitlesSourceImpl
import ru.fenranor.lingo.sign_in.source.DBUserSourceImpl
import ru.fenranor.lingo.splash.source.ControllerUserSourceImpl
import ru.fenranor.lingo.splash.source.DBLanguagesSourceImpl
import ru.fenranor.lingo.splash.source.PreferencesDictionaryLanguageSourceImpl
import ru.fenranor.lingo.splash.source.PreferencesUILanguageSourceImpl

@Module(
    includes = [LanguageTitlesSourceImpl::class, DBLanguagesSourceImpl::class, DBUserSourceImpl::class,
        PreferencesUILanguageSourceImpl::class, PreferencesDictionaryLanguageSourceImpl::class,
        GameUserSourceImpl::class, ControllerUserSourceImpl::class]
)
class SelectLanguageModule(private val context: Context) {

    @Provides
    @ViewScope
    fun provideContext(): Context = context

    @Provides
    @ViewScope
    fun provideAdapter(): SelectLanguageAdapter = SelectLanguageAdapter()

    @Provides
    @ViewScope
    fun provideDecoration(): RecyclerView.ItemDecoration =
        DividerDecoration(context, R.drawable.select_language_divider)
}
