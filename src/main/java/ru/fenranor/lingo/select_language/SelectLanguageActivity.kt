/*
 * Lists languages so the user can pick either the interface language or the dictionary language.
 * The TYPE extra selects the mode, and the presenter loads the list for it. A tap sends the chosen
 * id back with the same type; success closes the screen and failure shows a toast. Dagger fills
 * the fields in inject, using this activity as the module's Context.
 */
package ru.fenranor.lingo.select_language

import android.os.Bundle
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

import ru.fenranor.lingo.R
import ru.fenranor.lingo.app.activity.BaseActivity
import ru.fenranor.lingo.common.injection.AppComponent
import ru.fenranor.lingo.select_language.adapter.SelectLanguageAdapter
import ru.fenranor.lingo.select_language.injection.DaggerSelectLanguageComponent
import ru.fenranor.lingo.select_language.injection.SelectLanguageModule
import ru.fenranor.lingo.select_language.model.LanguageDTO

class SelectLanguageActivity : BaseActivity(), SelectLanguagePresenter.View {

    @Inject
    lateinit var fbAnalytics: FirebaseAnalytics
    @Inject
    lateinit var afAnalytics: AppsFlyerLib
    @Inject
    lateinit var presenter: SelectLanguagePresenter
    @Inject
    lateinit var adapter: SelectLanguageAdapter
    @Inject
    lateinit var decoration: RecyclerView.ItemDecoration

    override fun inject(component: AppComponent) {
        DaggerSelectLanguageComponent.builder()
            .appComponent(component)
            .selectLanguageModule(SelectLanguageModule(this))
            .build()
            .inject(this)
    }

    override fun eventBusNeeded(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_language)
        // A missing extra means 1, the interface language. Any other value, such as the 2 sent by
        // SettingsActivity, gets the dictionary title.
        val type = intent.getIntExtra(TYPE, 1)
        setTitle(if (type == 1) R.string.select_language_interface else R.string.select_language_dictionary)
        val list = findViewById<RecyclerView>(R.id.select_language_list)
        list.layoutManager = LinearLayoutManager(this)
        list.addItemDecoration(decoration)
        list.adapter = adapter
        adapter.onClick = { presenter.selectLanguage(it.id, type) }
        // Attached before loading so the result has a view to reach.
        presenter.attach(this)
        presenter.getLanguages(type)
    }

    override fun onDestroy() {
        // Detaching clears the presenter's subscriptions, so a selection still in flight when the
        // screen closes never reaches onLanguageSelected.
        presenter.detach(this)
        super.onDestroy()
    }

    override fun showLanguages(languages: List<LanguageDTO>) {
        adapter.items = languages
    }

    override fun showError() {
        Toast.makeText(this, R.string.select_language_error, Toast.LENGTH_LONG).show()
    }

    override fun onLanguageSelected() {
        finish()
    }

    companion object {
        const val TYPE = "type"
    }
}
