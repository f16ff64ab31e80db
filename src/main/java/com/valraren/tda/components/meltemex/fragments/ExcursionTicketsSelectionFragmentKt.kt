/*
 * Composables for an excursion ticket-selection screen: a lazy list of per-product counters, a
 * price footer, and an optional snackbar and confirmation dialog. ExcursionTicketSelectionScreen
 * draws all of these from a nullable TicketSelectionUIModel and draws nothing while it is null.
 * User actions go to a ScreenActions listener: count changes to calculateTotalPrice, the footer
 * button to completeTicketSelection, and dismissals to clearSnackbarState or hideDialog. Apart
 * from a remembered SnackbarHostState, what is shown is read from the model on each recomposition.
 * ShowEmptyStateView draws a retryable error screen.
 */
package com.valraren.tda.components.meltemex.fragments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.valraren.tda.R
import com.valraren.tda.components.accommodation.form.ui.stringProvider
import com.valraren.tda.components.meltemex.models.ConfirmationNeeded
import com.valraren.tda.components.meltemex.models.ProductUIModel
import com.valraren.tda.components.meltemex.models.SnackbarModel
import com.valraren.tda.components.meltemex.models.TicketSelectionUIModel
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.ui.errors.GenericUpsErrorScreen
import com.valraren.tda.ui.price.BottomPriceModel
import com.valraren.tda.ui.price.FooterPrice
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.ui.tickets.TicketSelectionItem
import com.valraren.tda.ui.tickets.TicketSelectionModel
import com.valraren.tda.ui.theme.primitives.TuiDefaultDialog
import com.valraren.tda.ui.theme.primitives.tuiSnackBar
import com.valraren.tda.ui.theme.primitives.tuiTypeBodyTwo
import com.valraren.tda.utils.testTag
import kotlinx.coroutines.launch

@Composable
fun ConfirmationDialog(confirmationNeeded: ConfirmationNeeded, onDismiss: Function0<Unit>) {
    TuiDefaultDialog(
        Modifier
            .testTag("alert_dialog"),
        {
            // The positive button hides the dialog before submitting the selection held by
            // confirmationNeeded, while the negative button only hides it.
            onDismiss()
            confirmationNeeded.submitSelection()
        },
        { onDismiss() },
        positiveText = stringProvider.getString(R.string.excursions_child_only_warning_yes),
        negativeText = stringProvider.getString(R.string.excursions_child_only_warning_no)
    ) {
        tuiTypeBodyTwo(
            Modifier
                .testTag("alert_dialog_content_text"),
            text = stringProvider.getString(confirmationNeeded.confirmationMessage)
        )
    }
}

@Composable
fun ShowDismissibleSnackbar(snackbarModel: SnackbarModel, onDismiss: Function0<Unit>) {
    val snackBarHostState = remember { SnackbarHostState() }
    // Keyed on snackbarModel, so the message is shown once per model rather than on every
    // recomposition, and a new model restarts the effect.
    LaunchedEffect(snackbarModel) {
        // showSnackbar suspends until the snackbar is dismissed, because the duration is
        // Indefinite; the effect's scope cancels it if the key changes or this composable leaves
        // composition.
        launch {
            snackBarHostState.showSnackbar(
                stringProvider.getString(snackbarModel.id),
                stringProvider.getString(R.string.account_logout_popup_dismiss),
                SnackbarDuration.Indefinite
            )
        }
    }
    // currentSnackbarData is non-null only while showSnackbar is suspended, and it is drawn here
    // with tuiSnackBar instead of a SnackbarHost.
    val currentSnackbarData = snackBarHostState.currentSnackbarData
    if (currentSnackbarData != null) {
        tuiSnackBar(
            snackbarData = currentSnackbarData,
            onDismiss = { onDismiss() }
        )
    }
}

@Composable
fun TicketSelectionScreenPreview() {
    TuiTheme {
        // An empty list with a no-op callback renders only the white, padded background.
        TicketsSelectorList(products = emptyList(), modifier = Modifier, onSelectionChanged = {})
    }
}

@Composable
internal fun TicketsSelectorList(
    products: List<ProductUIModel>,
    modifier: Modifier,
    onSelectionChanged: Function1<List<ProductUIModel>, Unit>
) {
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(Color.White),
        contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp)
    ) {
        // Each item gets the whole list so that its change action can report the full selection,
        // not just its own count.
        items(products) { product ->
            TicketSelectorItem(product = product, products = products, onSelectionChanged = onSelectionChanged)
        }
    }
}

/**
 * One product's counter; a new count is reported through TicketCountChangeAction, as the products
 * that now have tickets.
 */
@Composable
internal fun TicketSelectorItem(
    product: ProductUIModel,
    products: List<ProductUIModel>,
    onSelectionChanged: Function1<List<ProductUIModel>, Unit>
) {
    // The third argument is the position given by indexOf, which returns the first equal element,
    // so two equal products receive the same value.
    TicketSelectionItem(
        TicketSelectionModel(product.name, product.retailFormattedValue, product.numberOfTickets),
        TicketCountChangeAction(product, onSelectionChanged, products),
        products.indexOf(product)
    )
}

@Composable
fun ExcursionTicketSelectionScreen(model: TicketSelectionUIModel?, listener: ScreenActions) {
    if (model != null) {
        val products = model.products
        Column {
            // weight(1f) gives the list the column's remaining height, which keeps the footer
            // below it.
            TicketsSelectorList(products, Modifier.weight(1f)) {
                listener.calculateTotalPrice(it)
            }
            val snackbar = model.snackbarModel
            if (snackbar != null) {
                ShowDismissibleSnackbar(snackbar) { listener.clearSnackbarState() }
            }
            val confirmationDialog = model.confirmationDialog
            if (confirmationDialog != null) {
                ConfirmationDialog(confirmationDialog) { listener.hideDialog() }
            }
            FooterPrice(
                Modifier,
                { listener.completeTicketSelection(products) },
                // A missing call to action is shown as an empty label
                BottomPriceModel(Pair(model.totalPrice.title, model.totalPrice.amountAsText), model.cta ?: "")
            )
        }
    }
}

@Composable
fun ShowEmptyStateView(state: ErrorState, function: Function0<Unit>) {
    // A DefaultError draws nothing; any other state shows a generic title, its code's string as
    // subtitle and a retry button that calls function.
    if (state !is ErrorState.DefaultError) {
        GenericUpsErrorScreen(
            title = stringProvider.getString(R.string.core_error_unknown_title),
            subtitle = stringProvider.getString(state.code),
            buttonText = stringProvider.getString(R.string.core_error_retry)
        ) {
            function()
        }
    }
}
