/*
 * Parcelable amendment row whose name, description and date default to empty strings. It passes 0
 * to BaseViewModel.
 */
package com.valraren.tda.components.bookingamendments

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class BookingAmendmentsUiModel(
    val name: String = "",
    val description: String = "",
    val date: String = ""
) : BaseViewModel(0)
