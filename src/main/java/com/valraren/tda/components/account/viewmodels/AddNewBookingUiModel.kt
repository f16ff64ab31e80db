/*
 * Parcelable booking model with no state of its own beyond BaseBookingViewModel.
 */
package com.valraren.tda.components.account.viewmodels

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.parcelize.Parcelize

@StabilityInferred(parameters = 0)
@Parcelize
class AddNewBookingUiModel : BaseBookingViewModel()
