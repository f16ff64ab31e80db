/*
 * Pairs a toolbar title with the list of view models to display.
 */
package app.destinations.model

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

data class DestinationDetailsUiModel2(
    val toolbarTitle: String,
    val content: List<BaseViewModel>,
)
