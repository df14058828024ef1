/*
 * A module that stores a Context and provides itself as LanguageTitlesSource, and that fetches
 * language titles as JSON from the server when subscribed.
 */
package ru.fenranor.lingo.select_language.source

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import dagger.Module
import dagger.Provides

import java.net.URL

import ru.fenranor.lingo.LingoApp
import ru.fenranor.lingo.common.injection.ViewScope
import ru.fenranor.lingo.select_language.model.LanguageTitleDTO

import rx.Observable

@Module
class LanguageTitlesSourceImpl : LanguageTitlesSource {

    private lateinit var context: Context

    @Provides
    @ViewScope
    fun provide(context: Context): LanguageTitlesSource {
        this.context = context
        return this
    }

    override fun getTitlesFromServer(): Observable<List<LanguageTitleDTO>> = Observable.fromCallable {
        // "titles" is appended directly, so serverUrl must end with a separator. The request
        // blocks the subscribing thread, and the text is read as UTF-8. use closes the stream even
        // when parsing fails, and the TypeToken keeps the List element type for Gson.
        URL(LingoApp.getInstance().graph.preferencesClient.serverUrl + "titles").openStream().reader().use {
            Gson().fromJson<List<LanguageTitleDTO>>(it, object : TypeToken<List<LanguageTitleDTO>>() {}.type)
        }
    }
}
