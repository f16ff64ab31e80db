/*
 * Binds a single checkbox field to its model and shows the title and checked state. On each click
 * it writes the new state back, notifies the listener when it is a FieldViewHolder, revalidates,
 * and shows or clears the error. bindPosition sets accessibility descriptions indexed by the list
 * position.
 */
package com.valraren.tda.components.fields.holders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.showInputError
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.fields.models.CheckBoxFieldUIModel
import com.valraren.tda.databinding.ViewHolderCheckBoxInputFieldBinding
import app.complaints.holders.FieldViewHolder

/**
 * ViewHolder for bind/unbind CheckboxField.
 *
 * @param itemView view to be bound
 */
class CheckBoxFieldViewHolder(itemView: View) : BaseViewHolder<Any>(itemView) {
    val binding: ViewHolderCheckBoxInputFieldBinding = ViewHolderCheckBoxInputFieldBinding.bind(itemView)

    override fun onBindPosition(
        model: Any,
        listener: Listener?,
        position: Int
    ) {
        val checkBoxFieldUIModel = model as CheckBoxFieldUIModel
        refreshPosition()
        binding.title.setText(checkBoxFieldUIModel.title)
        binding.checkbox.isChecked = checkBoxFieldUIModel.isChecked
        binding.checkbox.setOnClickListener {
            // The click listener runs after the checkbox toggles, so isChecked already holds the
            // new state here. The model is updated before the listener is told and before validity
            // is computed, so both see the new value.
            checkBoxFieldUIModel.isChecked = binding.checkbox.isChecked
            (listener as? FieldViewHolder)?.bindCheckBox(checkBoxFieldUIModel)
            checkBoxFieldUIModel.isInputValid = checkBoxFieldUIModel.checkValidity()
            binding.root.showInputError(checkBoxFieldUIModel)
        }
    }

    override fun bindPosition(position: Int) {
        binding.title.setContentDescriptionIndexed(
            R.string.input_field_label,
            position
        )
        binding.checkbox.setContentDescriptionIndexed(
            R.string.check_box_input_field,
            position
        )
    }
}
