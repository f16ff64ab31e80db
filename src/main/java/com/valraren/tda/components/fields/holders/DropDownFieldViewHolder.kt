package com.valraren.tda.components.fields.holders

import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.showInputError
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.fields.models.DropDownFieldUIModel
import app.complaints.holders.FieldViewHolder

/**
 * ViewHolder of the drop-down field: its title above a spinner of the item values and an error line.
 * The layout root is an empty vertical LinearLayout; the views are created on first bind and reused
 * afterwards. The chosen index is written back to the model's selectedItem and a new choice is
 * passed to the form's listener.
 */
class DropDownFieldViewHolder(itemView: View) : BaseViewHolder<Any>(itemView) {

    private val container = itemView as LinearLayout

    private var dropDownModel: DropDownFieldUIModel? = null

    private var fieldListener: Listener? = null

    private val label: TextView by lazy {
        TextView(itemView.context).also { container.addView(it, 0, matchWidth()) }
    }

    private val spinner: Spinner by lazy {
        Spinner(itemView.context).also {
            container.addView(it, 1, matchWidth())
            it.onItemSelectedListener = selectionListener
        }
    }

    /** The error line under the spinner, the view showInputError looks up by its id. */
    private val errorView: TextView by lazy {
        TextView(itemView.context).also {
            it.id = R.id.error_view
            container.addView(it, 2, matchWidth())
        }
    }

    private val selectionListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            val model = dropDownModel ?: return
            val changed = model.selectedItem != position - 1
            // The first row is the title placeholder, so item indexes start at row 1.
            model.selectedItem = position - 1
            if (changed && model.selectedItem != -1) (fieldListener as? FieldViewHolder)?.bindDropDown(model, model.items[model.selectedItem])
            if (model.selectedItem != -1 && !model.isInputValid) {
                model.isInputValid = true
                container.showInputError(model)
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) = Unit
    }

    override fun onBindPosition(item: Any, listener: Listener?, position: Int) {
        val data = item as DropDownFieldUIModel
        refreshPosition()
        // The model is set after the selection, so restoring it does not write it back.
        dropDownModel = null
        fieldListener = listener
        label.text = data.title
        spinner.adapter = ArrayAdapter(
            itemView.context,
            android.R.layout.simple_spinner_dropdown_item,
            listOf(data.title) + data.itemValues
        )
        spinner.setSelection(data.selectedItem + 1)
        errorView.hide()
        dropDownModel = data
        container.showInputError(data)
    }

    private fun matchWidth() = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
}
