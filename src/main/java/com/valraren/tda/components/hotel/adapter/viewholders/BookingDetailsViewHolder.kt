/*
 * Shows a hotel booking reference row. The first text shows the booking-reference label in bold,
 * followed by a space and the reference. The second text shows a fixed about-your-stay heading.
 * The binding checks both TextViews at construction and throws naming the missing one. onBind
 * fills the text, and bindPosition sets position-indexed accessibility descriptions.
 */
package com.valraren.tda.components.hotel.adapter.viewholders

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder.Listener
import com.valraren.tda.components.hotel.uimodels.HotelBookingDetailsUiModel
import sybeno.SybeNoViewHolder
import app.ui.binding3.ConstraintTextPairBinding

class BookingDetailsViewHolder(itemView: View) : SybeNoViewHolder(itemView) {

    val binding: ConstraintTextPairBinding = run {
        // missingId tracks the lookup in progress, so the exception names the first absent view.
        var missingId = R.id.tv_booking_details_info
        val firstText = ViewBindings.findChildViewById<TextView>(itemView, R.id.tv_booking_details_info)
        if (firstText != null) {
            missingId = R.id.tv_booking_details_title
            val secondText = ViewBindings.findChildViewById<TextView>(itemView, R.id.tv_booking_details_title)
            if (secondText != null) {
                return@run ConstraintTextPairBinding(itemView as ConstraintLayout, firstText, secondText)
            }
        }
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBind(item: Any, listener: Listener) {
        // Unchecked cast: other item types throw ClassCastException before any text is set.
        item as HotelBookingDetailsUiModel
        refreshPosition()
        val boldText = getResString(R.string.external_hotel_booking_reference)
        val bookingReference = item.bookingReference
        val boldStyleSpan = StyleSpan(Typeface.BOLD)
        val builder = SpannableStringBuilder()
        builder.append(getResString(R.string.external_hotel_booking_reference))
        builder.append(" ")
        builder.append(bookingReference)
        // The span runs from 0 to the label's length, so only the label is bold. For example, a
        // 17-character label bolds characters 0 to 16, while the space and reference stay regular.
        // The range matches the appended text only while both getResString calls return the same
        // string. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge unbolded.
        builder.setSpan(boldStyleSpan, 0, boldText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        Sydalio.setText(binding.firstText, builder)
        Sydalio.setText(binding.secondText, getResString(R.string.hotel_details_about_your_stay))
    }

    override fun bindPosition(pos: Int) {
        // The title description goes on secondText and the reference description on firstText,
        // matching what onBind writes into each view.
        setContentDescriptionIndexed(binding.secondText, R.string.hotel_booking_details_title, pos)
        setContentDescriptionIndexed(binding.firstText, R.string.hotel_booking_details_reference, pos)
    }
}
