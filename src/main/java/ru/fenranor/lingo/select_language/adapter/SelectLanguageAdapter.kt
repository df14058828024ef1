/*
 * Shows LanguageDTOs as checkable rows, with each row's checked state taken from the DTO's
 * selected flag.
 */
package ru.fenranor.lingo.select_language.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView

import androidx.recyclerview.widget.RecyclerView

import ru.fenranor.lingo.R
import ru.fenranor.lingo.select_language.model.LanguageDTO

class SelectLanguageAdapter : RecyclerView.Adapter<SelectLanguageAdapter.Holder>() {

    var onClick: (LanguageDTO) -> Unit = {}
    /**
     * Every assignment redraws the whole list through notifyDataSetChanged.
     */
    var items: List<LanguageDTO> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun select(id: Int) {
        // Rebuilds the list with selected set to true only where the id matches. With no match,
        // nothing is checked; with duplicate ids, all of them are checked.
        items = items.map { it.copy(selected = it.id == id) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_select_language, parent, false) as CheckedTextView
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.view.text = item.name
        holder.view.isChecked = item.selected
        // Captures the item bound at this moment, so a tap reports that row's DTO; the default
        // onClick does nothing.
        holder.view.setOnClickListener { onClick(item) }
    }

    override fun getItemCount() = items.size

    class Holder(val view: CheckedTextView) : RecyclerView.ViewHolder(view)
}
