/*
 * Screen for choosing reminder weekdays from a checked list. inject wires the presenter, use case
 * and preference source by hand and takes the adapter and decoration from RemindDayModule.
 * onCreate loads the saved days into the adapter, and each tap saves the whole new set through the
 * presenter.
 */
package ru.fenranor.lingo.remind_day

import android.Manifest
import android.os.Build
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ru.fenranor.lingo.app.activity.BaseActivity
import ru.fenranor.lingo.common.injection.AppComponent
import ru.fenranor.lingo.remind.source.PreferencesRemindSourceImpl
import ru.fenranor.lingo.remind_day.adapter.RemindDayAdapter
import ru.fenranor.lingo.remind_day.injection.RemindDayModule

class RemindDayActivity : BaseActivity(), RemindDayPresenter.View {

    /**
     * These fields are lateinit, so inject must have run before onCreate reads them.
     */
    private lateinit var presenter: RemindDayPresenter
    private lateinit var adapter: RemindDayAdapter
    private lateinit var decoration: RecyclerView.ItemDecoration

    override fun inject(component: AppComponent) {
        settings = component.settings
        val module = RemindDayModule(this)
        adapter = module.provideAdapter()
        decoration = module.provideDecoration()
        presenter = RemindDayPresenter(RemindDayUseCase(PreferencesRemindSourceImpl().provide(component.preferencesClient)))
    }

    override fun eventBusNeeded(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        list.addItemDecoration(decoration)
        list.adapter = adapter
        setContentView(list)
        // Set before loading, so only user taps reach setDays; adapter.setDays, called from
        // showDays, never invokes it.
        adapter.onChange = { presenter.setDays(it) }
        // Attached before getDays so the loaded days have a view to reach.
        presenter.attach(this)
        presenter.getDays()
        // From API 33, posting notifications needs the POST_NOTIFICATIONS runtime permission, so
        // it is requested on the screen where reminders are set.
        if (Build.VERSION.SDK_INT >= 33) requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 0)
    }

    override fun onDestroy() {
        presenter.detach(this)
        super.onDestroy()
    }

    override fun showDays(days: List<Int>) {
        adapter.setDays(days)
    }
}
