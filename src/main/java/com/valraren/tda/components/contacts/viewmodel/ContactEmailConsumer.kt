/*
 * Turns the outcome of a booking lookup into a contact-us email sent through the view model's
 * emailHelper, using its dateUtils to format the departure date. Each instance handles one
 * outcome, fixed by kind when it is built, so two instances are needed to cover success and
 * failure.
 */
package com.valraren.tda.components.contacts.viewmodel

import functions.ActionConsumer
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.network.models.response.booking.garda.bookingproduct.Passenger
import com.valraren.tda.components.utils.EmailHelper
import com.valraren.tda.data.models.api.booking.EmailFieldData

class ContactEmailConsumer(
    private val viewModel: ContactUsViewModel,
    private val contact: String,
    private val kind: Int,
) : ActionConsumer<Any> {
    // kind 0: booking loaded, prefill the email; otherwise: send the email without booking data
    override fun accept(data: Any?) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if data is null or not a Booking.
                val it = data as Booking
                // The surname is the lead booker's, else the last passenger's, and null when
                // passengers is null or empty; for example, with A (leadBookerIndicator false) and
                // B (null), no passenger matches true, so B's surname is used.
                viewModel.emailHelper.sendEmail(
                    type = EmailHelper.EmailType.CONTACT_US,
                    to = contact,
                    data = EmailFieldData(
                        surname = it.passengers?.takeIf { passengers ->
                            passengers.isNotEmpty()
                        }?.let { passengers ->
                            passengers.find { passenger: Passenger ->
                                passenger.leadBookerIndicator == true
                            }?.surname ?: passengers.last().surname
                        },
                        bookingRef = it.reservationCode,
                        departureDate = viewModel.dateUtils.formatShort(it.startDate).orEmpty()
                    )
                )
            }
            else -> {
                val it = data as Throwable
                // A failed lookup still opens the email, only with no fields prefilled.
                viewModel.emailHelper.sendEmail(
                    type = EmailHelper.EmailType.CONTACT_US,
                    to = contact,
                    data = EmailFieldData()
                )
            }
        }
    }
}
