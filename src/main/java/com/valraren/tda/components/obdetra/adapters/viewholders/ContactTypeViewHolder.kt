/*
 * Renders a contact type name in a single TextView row and gives it a position-indexed
 * accessibility description.
 */
package com.valraren.tda.components.obdetra.adapters.viewholders

import android.view.View
import android.widget.TextView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.obdetra.uimodels.ObdeTraContactTypeUiModel
import app.ui.binding3.TextPairBinding2

class ContactTypeViewHolder(
    view: View
) : BaseViewHolder<Any>(view) {

    /**
     * The root view fills both fields of the binding, so the item layout must be a bare TextView.
     */
    private val binding: TextPairBinding2 = (view as TextView).let { TextPairBinding2(it, it) }

    override fun onBind(model: Any, listener: BaseViewHolder.Listener) {
        model as ObdeTraContactTypeUiModel
        refreshPosition()
        binding.secondTextView.setStringOrHide(model.contactName)
    }

    /**
     * The description is built from the excursion_booked_contact_type string and the row's
     * position.
     */
    override fun bindPosition(position: Int) {
        binding.secondTextView.setContentDescriptionIndexed(
            R.string.excursion_booked_contact_type,
            position
        )
    }
}
