/*
 * Holds the ticket selection screen state: products, title, call to action, price, optional dialog
 * and snackbar, loading and error flags; every field has a default, so TicketSelectionUIModel() is
 * an empty state.
 */
package com.valraren.tda.components.meltemex.models

import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.components.excursions.models.TotalPriceConfig

@StabilityInferred(parameters = 0)
data class TicketSelectionUIModel(
    val products: List<ProductUIModel> = emptyList(),
    val title: String = "",
    val cta: String? = null,
    val totalPrice: TotalPriceConfig = TotalPriceConfig(),
    val confirmationDialog: ConfirmationNeeded? = null,
    val snackbarModel: SnackbarModel? = null,
    val isLoading: Boolean = false,
    val errorState: ErrorState? = null
)
