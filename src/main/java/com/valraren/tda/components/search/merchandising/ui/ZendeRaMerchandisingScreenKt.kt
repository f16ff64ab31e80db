/*
 * Shows merchandising cards from the view model as a titled horizontal row of images, and tapping
 * a card sends that card back to the view model. The screen starts the load, collects the view
 * model's UI state and picks a layout from the loaded cards. Both layouts build each item's id
 * from the card's hashCode, and the click handler matches that id back to a card in the same list.
 */
package com.valraren.tda.components.search.merchandising.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.valraren.tda.R
import com.valraren.tda.components.search.merchandising.models.ZendeRaMerchandisingUiCard
import com.valraren.tda.components.search.merchandising.viewmodels.ZendeRaMerchandisingUiState
import com.valraren.tda.components.search.merchandising.viewmodels.ZendeRaMerchandisingViewModel
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.ui.card.CardItem
import com.valraren.tda.ui.list.RowOfImages
import com.valraren.tda.ui.list.RowOfWeightedImages
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.ui.theme.primitives.tuiTypeLightH4
import com.valraren.utils.DeviceInfo
import com.valraren.utils.DeviceInfoProvider
import appcontext.ActivityContextTracker

/**
 * Read once when this file's top-level properties are initialised, not per composition; each
 * item's last CardItem argument is this string plus "_" and the item's index, so index 1 gives the
 * title followed by "_1".
 */
private val cardTitle: String =
    ResourceHolder.stringProvider().getString(R.string.holiday_search_merchandising_card)

/**
 * Used only to ask whether the app is running on an emulator.
 */
private val logger: DeviceInfo = DeviceInfoProvider.getDeviceInfo()

/**
 * Renders nothing until the state is Loaded with at least one card.
 */
@Composable
fun ZendeRaMerchandisingScreen(
    modifier: Modifier,
    viewModel: ZendeRaMerchandisingViewModel
) {
    // Keyed on the view model, so loadMerchandisingUiCards runs once per view model while this
    // stays in the composition; a new view model instance triggers a new load.
    val uiStateFlow = remember(viewModel) {
        viewModel.loadMerchandisingUiCards()
        viewModel.uiStateFlow
    }

    // Shows LoadingState until the flow emits; Error and LoadingState render nothing.
    when (val uiState = uiStateFlow.collectAsState(ZendeRaMerchandisingUiState.LoadingState).value) {

        is ZendeRaMerchandisingUiState.Error -> Unit

        is ZendeRaMerchandisingUiState.Loaded ->
            if (uiState.cards.size == 2 && !logger.isEmulator((ContextHolder.getContextProvider() as ActivityContextTracker).getContext())) {
                // Chosen only for exactly two cards on a non-emulator device; take(2) then holds
                // both cards, and the full list is passed separately for click lookup.
                ZendeRaMerchandisingUiCardWeightedRows(
                    modifier = modifier,
                    cardsForWeightedRow = uiState.cards.take(2),
                    cards = uiState.cards,
                    viewModel = viewModel
                )
            } else if (uiState.cards.isNotEmpty()) {
                // Covers every other non-empty count, for example three cards, or two cards on an
                // emulator; an empty list renders nothing.
                ZendeRaMerchandisingUiCardRows(
                    modifier = modifier,
                    cards = uiState.cards,
                    viewModel = viewModel
                )
            }

        is ZendeRaMerchandisingUiState.LoadingState -> Unit
    }
}

/**
 * Fixed-size items, 112 wide by 156 tall, in a row padded 16 on each axis.
 */
@Composable
private fun ZendeRaMerchandisingUiCardRows(
    modifier: Modifier,
    cards: List<ZendeRaMerchandisingUiCard>,
    viewModel: ZendeRaMerchandisingViewModel
) {
    RowOfImages(
        title = {
            if (cards.isNotEmpty()) {
                // The title is drawn only when the list has cards.
                tuiTypeLightH4(
                    modifier = Modifier. padding(
                        start = TuiThemeAccessors.instance.dimensions.startPadding
                    ),
                    text = ResourceHolder.stringProvider().getString(R.string.search_merch_panel_title)
                )
            }
        },
        list = cards.mapIndexed { index, card ->
            CardItem(card.hashCode().toString(), card.title, card.imageUrl, "${cardTitle}_$index")
        },
        modifier = modifier,
        itemWidth = dimensionResource(R.dimen.dimen_112),
        itemHeight = dimensionResource(R.dimen.dimen_156),
        lazyRowPaddingValues = PaddingValues(dimensionResource(R.dimen.dimen_16), dimensionResource(R.dimen.dimen_16)),
        spacing = dimensionResource(R.dimen.dimen_16),
        onSelected = {
            cards.find { card -> it.id == card.hashCode().toString() }
                ?.also { card -> viewModel.onCardClicked(card) }
        },
    )
}

/**
 * Title is always drawn here; only the items from cardsForWeightedRow are shown, each 112 tall.
 */
@Composable
private fun ZendeRaMerchandisingUiCardWeightedRows(
    modifier: Modifier,
    cardsForWeightedRow: List<ZendeRaMerchandisingUiCard>,
    cards: List<ZendeRaMerchandisingUiCard>,
    viewModel: ZendeRaMerchandisingViewModel
) {
    // Selection returns the first card whose hashCode string equals the item id, so cards with
    // equal hash codes resolve to the earlier one.
    RowOfWeightedImages(
        title = {
            tuiTypeLightH4(
                modifier = Modifier.padding(
                    start = TuiThemeAccessors.instance.dimensions.startPadding
                ),
                text = ResourceHolder.stringProvider().getString(R.string.search_merch_panel_title)
            )
        },
        modifier = modifier,
        itemSpacing = dimensionResource(R.dimen.dimen_16),
        itemHeight = dimensionResource(R.dimen.dimen_112),
        items = cardsForWeightedRow.mapIndexed { index, card ->
            CardItem(card.hashCode().toString(), card.title, card.imageUrl, "${cardTitle}_$index")
        },
        onSelected = { item -> cards.find { card -> item.id == card.hashCode().toString() }?.also { card -> viewModel.onCardClicked(card) } },
    )
}
