package com.valraren.tda.landetec.ui.viewholders

import android.view.View
import android.widget.AutoCompleteTextView
import androidx.viewbinding.ViewBindings
import app.dispatch6.ItemClickDispatcher
import app.ui.binding3.TextInputDropdownBinding
import com.google.android.material.textfield.TextInputLayout
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.components.authuser.viewmodels.AuthDropdownUiModel
import com.valraren.tda.components.utils.DropdownAdapter
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed

/**
 * View holder for the salutation dropdown of the register form (model type 6). Unlike
 * AuthDropdownViewHolder it shows the last salutation as the initial text.
 */
internal class SalutationDropdownViewHolder(view: View) : BaseViewHolder<AuthDropdownUiModel>(view) {

    private val binding = run {
        // Fails at construction with the resource name if the layout lacks the dropdown view.
        val autoCompleteTextView: AutoCompleteTextView = ViewBindings.findChildViewById(view, R.id.dropdown)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dropdown))
        TextInputDropdownBinding(view as TextInputLayout, autoCompleteTextView)
    }

    override fun onBind(model: AuthDropdownUiModel, listener: Listener) {
        refreshPosition()

        binding.dropdownField.apply {
            val choices = model.choices
            // A recycled holder gets a new adapter so it lists only this model's salutations.
            setAdapter(DropdownAdapter(context, choices))
            onItemClickListener = ItemClickDispatcher(model, 1)
            // last() throws NoSuchElementException when choices is empty.
            Sydalio.setAutoCompleteText(this, choices.last())
        }
    }

    override fun bindPosition(index: Int) {
        binding.dropdownField.setContentDescriptionIndexed(
            index = index,
            container = R.string.spinner_selection,
        )
    }
}
