/*
 * Dagger module that supplies, within ViewScope, the context it was built with, a RemindDayAdapter
 * built from that context and a divider item decoration.
 */
package ru.fenranor.lingo.remind_day.injection

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import dagger.Module
import dagger.Provides

import ru.fenranor.lingo.R
import ru.fenranor.lingo.common.injection.ViewScope
import ru.fenranor.lingo.remind_day.adapter.RemindDayAdapter
import ru.fenranor.lingo.select_language.adapter.DividerDecoration

@Module
class RemindDayModule(private val context: Context) {

    @Provides
    @ViewScope
    internal fun getContext(): Context = context

    @Provides
    @ViewScope
    fun provideAdapter(): RemindDayAdapter = RemindDayAdapter(context)

    /**
     * Reuses DividerDecoration and the select_language_divider drawable from the select_language
     * package.
     */
    @Provides
    @ViewScope
    fun provideDecoration(): RecyclerView.ItemDecoration =
        DividerDecoration(context, R.drawable.select_language_divider)

}
