/*
 * Renders a group of checkboxes, one per option. It reuses checkbox views already in the group,
 * inflates missing ones and removes extras, so a recycled holder matches the new option count.
 * Each checkbox carries its option id as its tag, and one shared listener maps a toggle back to
 * its option through that tag. The error state is shown from the model after the boxes are bound.
 */
package com.valraren.tda.components.fields.holders

import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatCheckBox
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.showInputError
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.fields.models.CheckboxGroupFieldUIModel
import com.valraren.tda.databinding.ViewHolderCheckboxGroupFieldBinding

/**
 * ViewHolder for bind/unbind class.
 * Used to create a list of checkboxes.
 *
 * @param itemView view to be bound
 */
class CheckboxGroupFieldViewHolder(itemView: View) : BaseViewHolder<Any>(itemView) {

    private val binding: ViewHolderCheckboxGroupFieldBinding = ViewHolderCheckboxGroupFieldBinding.bind(itemView)

    override fun onBindPosition(model: Any, listener: Listener?, position: Int) {
        val checkboxGroupFieldUIModel = model as CheckboxGroupFieldUIModel
        refreshPosition()
        binding.label.setText(checkboxGroupFieldUIModel.title)
        val options = checkboxGroupFieldUIModel.options
        // Keeps the option matching the checkbox tag in sync with its checked state
        val checkedChangeListener = CompoundButton.OnCheckedChangeListener { checkBox, isChecked ->
            options.firstOrNull { it.id == checkBox.tag }?.selected = isChecked
        }
        // The child at the same index is reused when it is a checkbox. Otherwise a new one is
        // inflated without being attached and is then appended to the group.
        options.forEachIndexed { index, option ->
            (
                    binding.group.getChildAt(index) as? AppCompatCheckBox
                        ?: (
                            LayoutInflater.from(itemView.context)
                                .inflate(
                                    R.layout.viewholder_checkbox_item,
                                    binding.group,
                                    false
                                ) as AppCompatCheckBox
                    ).also {
                        binding.group.addView(it)
                    })
                .apply {
                    setText(option.label)
                    // The shared listener finds the option by comparing option ids with this tag,
                    // so the tag must hold the option id.
                    tag = option.id
                    isChecked = option.selected
                    setContentDescriptionIndexed(
                        R.string.checkbox_group_field_checkbox_item,
                        position
                    )
                    setOnCheckedChangeListener(checkedChangeListener)
                }
        }
        // Drops trailing views left from a longer earlier list. For example, 5 children and 3
        // options removes 2 views, starting at index 3.
        if (binding.group.childCount > options.size) {
            binding.group.removeViews(options.size, binding.group.childCount - options.size)
        }
        binding.root.showInputError(checkboxGroupFieldUIModel)
    }

    override fun bindPosition(position: Int) {
        binding.label.setContentDescriptionIndexed(R.string.checkbox_group_field_label, position)
        binding.group.setContentDescriptionIndexed(R.string.checkbox_group_field, position)
    }
}
