package com.valraren.tda.components.obdetra.cancel.fragments

import booking.details.BookingDetailsViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Zero-argument reference to buildUiData; the receiver must be a BookingDetailsViewModel.
 */
internal class BuildUiDataReference(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    BookingDetailsViewModel::class.java,
    "buildUiData",
    "buildUiData()V",
    0
), Function0<Unit> {
    override fun invoke() {
       (receiver as BookingDetailsViewModel).buildUiData()
    }
}
