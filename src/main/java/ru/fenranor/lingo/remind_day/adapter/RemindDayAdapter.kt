/*
 * Shows one checkable row for each name in the remind_days string array, where a row's position is
 * the day number stored in preferences.
 */
package ru.fenranor.lingo.remind_day.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView

import androidx.recyclerview.widget.RecyclerView

import java.util.TreeSet

import ru.fenranor.lingo.R

class RemindDayAdapter(context: Context) : RecyclerView.Adapter<RemindDayAdapter.Holder>() {

    private val names = context.resources.getStringArray(R.array.remind_days)
    /**
     * The TreeSet keeps days sorted and unique, so onChange always receives an ascending list.
     */
    private val checked = TreeSet<Int>()
    var onChange: ((List<Int>) -> Unit)? = null

    fun setDays(days: List<Int>) {
        checked.clear()
        checked.addAll(days)
        notifyDataSetChanged()
    }

    override fun getItemCount() = names.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(LayoutInflater.from(parent.context)
        .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false) as CheckedTextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.view.text = names[position]
        holder.view.isChecked = position in checked
        holder.view.setOnClickListener {
            // Toggles the day: remove returns false when the day was not checked, and the day is
            // then added. For example, {0, 2} becomes {0} when row 2 is tapped, and {0, 4} when
            // row 4 is tapped next.
            if (!checked.remove(position)) checked.add(position)
            holder.view.isChecked = position in checked
            onChange?.invoke(checked.toList())
        }
    }

    class Holder(val view: CheckedTextView) : RecyclerView.ViewHolder(view)
}
