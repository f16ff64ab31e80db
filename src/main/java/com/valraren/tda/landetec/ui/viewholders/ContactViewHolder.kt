package com.valraren.tda.landetec.ui.viewholders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.viewmodels.ContactUiModel
import app.ui.binding3.ContactRowBinding

/**
 * View holder for ContactUiModel.
 */
internal class ContactViewHolder(view: View) : BaseViewHolder<ContactUiModel>(view) {

    /**
     * Both text views are looked up through the generated binding.
     */
    private val binding = ContactRowBinding.bind(view)

    override fun onBind(model: ContactUiModel, listener: Listener) {
        refreshPosition()

        // Name and value are set independently, so either may be shown alone.
        binding.contactName.setStringOrHide(model.contactName)
        binding.contactValue.setStringOrHide(model.contactValue)

        // Only the value view reacts to taps. The callback carries the contact type and value to
        // the listener.
        binding.contactValue.setDebouncedClickListener(
            delay = R.integer.delay_1000_millis,
            action = ContactClickCallback(listener, model)
        )
    }

    override fun bindPosition(index: Int) {
        // set content description for name TextView
        binding.contactName.setContentDescriptionIndexed(
            container = R.string.contact_section_name,
            index = index
        )

        // set content description for value TextView
        binding.contactValue.setContentDescriptionIndexed(
            container = R.string.contact_section_value,
            index = index
        )
    }
}

// The views under the names of their ids (ContactRowBinding looks them up by these ids).
private val ContactRowBinding.contactName get() = contactNameView
private val ContactRowBinding.contactValue get() = contactValueView
