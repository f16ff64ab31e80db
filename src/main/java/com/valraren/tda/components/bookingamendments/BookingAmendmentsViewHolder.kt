/*
 * Binds one amendment row: it shows the name and date as given and renders the description from
 * HTML through FontHtmlConverter. Row taps are debounced and forwarded to the screen's listener
 * with the bound model.
 */
package com.valraren.tda.components.bookingamendments

import android.view.View

import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.core.utils.fonts.FontHtmlConverter

import app.ui.binding3.ItemBookingAmendmentsBinding

class BookingAmendmentsViewHolder(
    view: View
) : BaseViewHolder<BookingAmendmentsUiModel>(view) {

    private val binding = ItemBookingAmendmentsBinding.bind(view)

    /**
     * refreshPosition runs before any text is set on each bind.
     */
    override fun onBind(model: BookingAmendmentsUiModel, listener: BaseViewHolder.Listener) {
        refreshPosition()
        binding.amendmentsName.text = model.name
        binding.amendmentsDescription.text = FontHtmlConverter
            .convert(model.description, itemView.context)
        binding.amendmentsDate.text = model.date
        // The listener must be a BookingAmendmentsListener, or the cast throws ClassCastException
        // when the row is tapped. The debounce delay comes from an integer resource.
        binding.root.setDebouncedClickListener(R.integer.delay_1000_millis) {
            (listener as BookingAmendmentsListener).onAmendmentClicked(model)
        }
    }

    /**
     * Gives each of the three views a content description built from its string resource and the
     * row position.
     */
    override fun bindPosition(position: Int) {
        binding.amendmentsName.setContentDescriptionIndexed(R.string.booking_amendments_view_holder_name, position)
        binding.amendmentsDescription.setContentDescriptionIndexed(R.string.booking_amendments_view_holder_description, position)
        binding.amendmentsDate.setContentDescriptionIndexed(R.string.booking_amendments_view_holder_date, position)

    }
}
