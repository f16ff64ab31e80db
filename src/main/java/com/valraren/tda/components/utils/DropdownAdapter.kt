/*
 * Adapts an array of strings to dropdown rows inflated from one item layout. After the base
 * ArrayAdapter builds or recycles each row, the row and its position are passed to an indexed
 * content-description helper together with the spinner_item string.
 */
package com.valraren.tda.components.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed

class DropdownAdapter(
    context: Context,
    options: Array<String>,
) : ArrayAdapter<String>(context, R.layout.input_field_dropdown_item, options) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return super.getView(position, convertView, parent).apply {
            setContentDescriptionIndexed(this, R.string.spinner_item, position)
        }
    }
}
