/*
 * Supplies the rows of a child-age dropdown. Each row shows a number from the ages array, followed
 * by a singular or plural year label from the string provider. The ages array is the only data
 * source: the count, item and position lookups all read it directly. The ArrayAdapter's own object
 * list is never given any objects.
 */
package com.valraren.tda.components.search.pax.utils.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.core.di.resources.ResourceHolder

class ChildAgeAdapter(context: Context, val ages: Array<Int>) :
    ArrayAdapter<Int>(context, -1) {

    /**
     * Resolved lazily, so the string provider is fetched only when the first row is rendered.
     */
    private val stringProvider by lazy { ResourceHolder.getStringProvider() }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses the recycled row when the dropdown offers one, and inflates the item layout only
        // otherwise.
        val view = convertView ?: parent.inflateWithContext(R.layout.input_field_dropdown_item)
        view.findViewById<TextView>(android.R.id.text1)?.apply {
            setText(
                "${ages[position]} ${
                    stringProvider.getString(
                        if (ages[position] == 1) R.string.paxpicker_children_year
                        else R.string.paxpicker_children_years
                    )
                }"
            )
        }
        // Turns off the dropdown list's vertical scroll bar each time a row is drawn.
        parent.isVerticalScrollBarEnabled = false
        // Gives each row an accessibility description indexed by its position, so rows with the
        // same label still differ.
        view.setContentDescriptionIndexed(R.string.pax_picker_child_age, position)
        return view
    }


    override fun getCount(): Int {
        return ages.size
    }

    override fun getItem(position: Int): Int {
        return ages[position]
    }

    /**
     * A linear scan that returns the first index holding the item. A null or absent item yields
     * -1; for example, ages 0..17 with item 5 returns 5.
     */
    override fun getPosition(item: Int?): Int {
        ages.forEachIndexed { index, i ->
            if (item != null && i == item) {
                return index
            }
        }
        return -1
    }
}
