/*
 * Onboarding screen for choosing a dictionary language. The presenter and its use case are wired
 * by hand from source factories rather than through a component, list taps are forwarded to the
 * presenter, and a successful confirmation opens settings and closes this screen.
 */
package ru.fenranor.lingo.on_boarding_dictionary

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ru.fenranor.lingo.R
import ru.fenranor.lingo.app.activity.BaseActivity
import ru.fenranor.lingo.common.injection.AppComponent
import ru.fenranor.lingo.on_boarding_dictionary.source.OnBoardingDictionarySourceImpl
import ru.fenranor.lingo.select_language.adapter.DividerDecoration
import ru.fenranor.lingo.select_language.adapter.SelectLanguageAdapter
import ru.fenranor.lingo.select_language.model.LanguageDTO
import ru.fenranor.lingo.select_language.source.GameUserSourceImpl
import ru.fenranor.lingo.select_language.source.LanguageTitlesSourceImpl
import ru.fenranor.lingo.settings.SettingsActivity
import ru.fenranor.lingo.sign_in.source.DBUserSourceImpl
import ru.fenranor.lingo.splash.source.ControllerUserSourceImpl
import ru.fenranor.lingo.splash.source.DBLanguagesSourceImpl
import ru.fenranor.lingo.splash.source.PreferencesDictionaryLanguageSourceImpl

class OnBoardingDictionaryActivity : BaseActivity(), OnBoardingDictionaryPresenter.View {

    private lateinit var presenter: OnBoardingDictionaryPresenter
    private val adapter = SelectLanguageAdapter()

    /**
     * Called from BaseActivity.onCreate before super.onCreate, so the presenter exists before
     * onCreate below uses it; one languages source is shared by two consumers.
     */
    override fun inject(component: AppComponent) {
        settings = component.settings
        val languages = DBLanguagesSourceImpl().provideDBLanguagesSource()
        presenter = OnBoardingDictionaryPresenter(OnBoardingDictionaryUseCase(
            OnBoardingDictionarySourceImpl().provide(),
            PreferencesDictionaryLanguageSourceImpl().provide(component.preferencesClient, languages),
            GameUserSourceImpl().provide(), DBUserSourceImpl().provideDBUserSource(component.dbClient),
            ControllerUserSourceImpl().provideControllerUserSource(), LanguageTitlesSourceImpl().provide(this), languages))
    }

    override fun eventBusNeeded(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_on_boarding_dictionary)
        val list = findViewById<RecyclerView>(R.id.on_boarding_dictionary_list)
        list.layoutManager = LinearLayoutManager(this)
        list.addItemDecoration(DividerDecoration(this, R.drawable.select_language_divider))
        list.adapter = adapter
        // The presenter and the highlight both take the tapped item's id, keeping the recorded
        // choice and the selected row in step.
        adapter.onClick = {
            presenter.updateDictionary(it.id, it.code)
            adapter.select(it.id)
        }
        findViewById<View>(R.id.on_boarding_dictionary_confirm).setOnClickListener { presenter.selectDictionary() }
        // Attached before the load is requested so the result has a view to reach.
        presenter.attach(this)
        presenter.getLanguages()
    }

    override fun onDestroy() {
        // Clearing subscriptions here stops a late load or confirm result from reaching a
        // destroyed activity.
        presenter.detach(this)
        super.onDestroy()
    }

    override fun showLanguages(languages: List<LanguageDTO>) {
        adapter.items = languages
        // Confirming without a tap keeps the stored dictionary.
        languages.find { it.selected }?.let { presenter.updateDictionary(it.id, it.code) }
        // Enabled here, once the list and any preselected choice are in place.
        findViewById<View>(R.id.on_boarding_dictionary_confirm).isEnabled = true
    }

    override fun showError() {
        // Used for both load and confirm failures; the list and selection are left as they were.
        Toast.makeText(this, R.string.select_language_error, Toast.LENGTH_LONG).show()
    }

    override fun onDictionarySelected() {
        startActivity(Intent(this, SettingsActivity::class.java))
        // Finishing removes this picker, so Back from settings does not return to it.
        finish()
    }
}
