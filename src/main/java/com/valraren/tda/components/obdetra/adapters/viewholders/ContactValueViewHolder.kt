/*
 * Shows a contact value in a single TextView row and forwards taps to the listener's
 * onContactAction with the model's contact type and value.
 */
package com.valraren.tda.components.obdetra.adapters.viewholders

import android.view.View
import android.widget.TextView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.obdetra.uimodels.ObdeTraContactValueUiModel
import app.ui.binding3.TitleSubtitleBinding

class ContactValueViewHolder(
    view: View
) : BaseViewHolder<Any>(view) {

    /**
     * As with the contact type row, the layout root must be a TextView, which serves as both
     * binding fields.
     */
    private val binding: TitleSubtitleBinding = (view as TextView).let { TitleSubtitleBinding(it, it) }

    override fun onBind(model: Any, listener: BaseViewHolder.Listener) {
        model as ObdeTraContactValueUiModel
        refreshPosition()
        with(binding.subtitleTextView) {
            setStringOrHide(model.contactValue)

            // The click handler is set again on every bind, so it uses the currently bound model,
            // and it is debounced with the delay_1000_millis integer resource.
            setDebouncedClickListener(R.integer.delay_1000_millis) {
                listener.onContactAction(model.contactType, model.contactValue)
            }
        }
    }

    override fun bindPosition(position: Int) {
        binding.subtitleTextView.setContentDescriptionIndexed(
            R.string.excursion_booked_contact_value,
            position
        )
    }
}
