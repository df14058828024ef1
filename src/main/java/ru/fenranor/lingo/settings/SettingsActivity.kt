/*
 * Settings screen that shows the interface and dictionary languages, the reminder schedule and the
 * user id, and links to the screens that change them. inject wires the presenter by hand and
 * reuses one languages, one dictionary and one users source across every consumer. Settings reload
 * in onResume, so values changed in a child screen appear on return. Deleting the account ends in
 * onAccountDeleted, which restarts the app at onboarding.
 */
package ru.fenranor.lingo.settings

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import ru.fenranor.lingo.R
import ru.fenranor.lingo.app.activity.BaseActivity
import ru.fenranor.lingo.common.injection.AppComponent
import ru.fenranor.lingo.on_boarding_pager.OnBoardingActivity
import ru.fenranor.lingo.premium_subscriptions.PremiumSubscriptionsActivity
import ru.fenranor.lingo.remind.source.PreferencesRemindSourceImpl
import ru.fenranor.lingo.remind_day.RemindDayActivity
import ru.fenranor.lingo.select_language.SelectLanguageActivity
import ru.fenranor.lingo.select_language.source.LanguageTitlesSourceImpl
import ru.fenranor.lingo.settings.model.SettingsDTO
import ru.fenranor.lingo.sign_in.source.DBUserSourceImpl
import ru.fenranor.lingo.splash.source.DBLanguagesSourceImpl
import ru.fenranor.lingo.splash.source.PreferencesDictionaryLanguageSourceImpl
import ru.fenranor.lingo.splash.source.PreferencesUILanguageSourceImpl
import ru.fenranor.lingo.splash.source.PreferencesUserSourceImpl
import ru.fenranor.lingo.splash.usecase.GetDBUserUseCase
import ru.fenranor.lingo.update_dialog.UpdateDialogFragment
import ru.fenranor.lingo.upload_avatar.view.UploadFragment

class SettingsActivity : BaseActivity(), SettingsPresenter.View {

    /**
     * This field is lateinit, so inject must have run before onCreate attaches the presenter.
     */
    private lateinit var presenter: SettingsPresenter

    override fun inject(component: AppComponent) {
        settings = component.settings
        val prefs = component.preferencesClient
        // These instances are shared: languages feeds both language sources, and dictionary and
        // users each go to two consumers, so all of them read the same objects.
        val languages = DBLanguagesSourceImpl().provideDBLanguagesSource()
        val dictionary = PreferencesDictionaryLanguageSourceImpl().provide(prefs, languages)
        val users = DBUserSourceImpl().provideDBUserSource(component.dbClient)
        presenter = SettingsPresenter(SettingsUseCase(
            GetDBUserUseCase(PreferencesUserSourceImpl().providePreferencesUserSource(prefs), dictionary, users),
            PreferencesRemindSourceImpl().provide(prefs),
            PreferencesUILanguageSourceImpl().providePreferencesUILanguageSource(prefs, languages),
            dictionary, LanguageTitlesSourceImpl().provide(this), users))
    }

    override fun eventBusNeeded(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        // Runs only on a fresh start. After recreation, the fragment manager restores the existing
        // UploadFragment with its state, which another replace would discard.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.settings_avatar, UploadFragment()).commit()
        }
        // Type 1 opens the picker for the interface language and type 2 the picker for the
        // dictionary, matching how SelectLanguageActivity reads TYPE.
        onClick(R.id.settings_language) { open(SelectLanguageActivity::class.java).putExtra(SelectLanguageActivity.TYPE, 1) }
        onClick(R.id.settings_dictionary) { open(SelectLanguageActivity::class.java).putExtra(SelectLanguageActivity.TYPE, 2) }
        onClick(R.id.settings_remind) { open(RemindDayActivity::class.java) }
        onClick(R.id.settings_premium) { open(PremiumSubscriptionsActivity::class.java) }
        findViewById<View>(R.id.settings_update).setOnClickListener {
            UpdateDialogFragment().show(supportFragmentManager, "UpdateDialog")
        }
        findViewById<View>(R.id.settings_delete).setOnClickListener { presenter.deleteAccount() }
        presenter.attach(this)
    }

    private fun open(activity: Class<*>) = Intent(this, activity)

    /**
     * The intent lambda runs at click time, so each tap builds a fresh Intent.
     */
    private fun onClick(id: Int, intent: () -> Intent) =
        findViewById<View>(id).setOnClickListener { startActivity(intent()) }

    override fun onResume() {
        super.onResume()
        // onResume follows onCreate, so the presenter is already attached when this load starts.
        presenter.getSettings()
    }

    override fun onDestroy() {
        presenter.detach(this)
        super.onDestroy()
    }

    override fun showSettings(settings: SettingsDTO) {
        val days = resources.getStringArray(R.array.remind_days)
        findViewById<TextView>(R.id.settings_language).text = getString(R.string.settings_language, settings.lName)
        findViewById<TextView>(R.id.settings_dictionary).text = getString(R.string.settings_dictionary, settings.dName)
        // Day numbers index the remind_days names, so days [0, 2] become names[0] and names[2]
        // joined with ", "; a number past the end of the array throws. Hours and minutes fill the
        // format's remaining arguments.
        findViewById<TextView>(R.id.settings_remind).text = getString(R.string.settings_remind,
            settings.days.joinToString { days[it] }, settings.hours, settings.minutes)
        findViewById<TextView>(R.id.settings_user_id).text = settings.userId
    }

    override fun onAccountDeleted() {
        // NEW_TASK with CLEAR_TASK removes every activity in the task so onboarding starts alone,
        // and finish also ends this screen.
        startActivity(open(OnBoardingActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }
}
