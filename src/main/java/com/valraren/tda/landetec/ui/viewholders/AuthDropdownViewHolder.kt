/*
 * Binds an AuthDropdownUiModel to a TextInputLayout that wraps an AutoCompleteTextView with id
 * dropdown. The binding is built once per holder. onBind fills the field with the model's choices,
 * routes item clicks through an ItemClickDispatcher built from the model, and presets the text.
 * bindPosition labels the field with the holder's index.
 */
package com.valraren.tda.landetec.ui.viewholders

import android.view.View
import android.widget.AutoCompleteTextView
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import app.dispatch6.ItemClickDispatcher
import com.google.android.material.textfield.TextInputLayout
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.components.authuser.viewmodels.AuthDropdownUiModel
import com.valraren.tda.components.utils.DropdownAdapter
import app.ui.binding3.TextInputDropdownBinding

/**
 * View holder for AuthDropdownUiModel
 */
internal class AuthDropdownViewHolder(view: View) : BaseViewHolder<AuthDropdownUiModel>(view) {

    private val binding = run {
        // A layout without the dropdown child throws here, at holder creation, and the message
        // names the missing resource.
        val autoCompleteTextView: AutoCompleteTextView = ViewBindings.findChildViewById(view, R.id.dropdown) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dropdown))
        TextInputDropdownBinding(view as TextInputLayout, autoCompleteTextView)
    }

    override fun onBind(model: AuthDropdownUiModel, listener: Listener) {
        refreshPosition()

        binding.dropdownField.apply {
            val choices = model.choices
            setAdapter(DropdownAdapter(context, choices))
            onItemClickListener = ItemClickDispatcher(model, 1)
            // The preset text is the first choice, so choices must not be empty: first() throws
            // NoSuchElementException on an empty list.
            Sydalio.setAutoCompleteText(this, choices.first())
        }
    }

    override fun bindPosition(index: Int) {
        binding.dropdownField.apply {
            setContentDescriptionIndexed(
                index = index,
                container = R.string.spinner_selection,
            )
        }
    }
}
