/*
 * Builds the live tracking screen in Compose: a map area with a close button over it fills the
 * height left above an info panel, and a full-screen loading indicator covers both while the state
 * is loading. The info panel and the loading overlay each observe the view model's screenState
 * LiveData separately, and the panel maps it to transfer data with TransferDataMapper. Closing is
 * handed to events.onClose.
 */
package com.valraren.tda.components.transfer.fragments

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.Transformations
import com.valraren.tda.R
import com.valraren.tda.components.transfer.compose.TransferInfoCard
import com.valraren.tda.components.transfer.compose.LiveTrackingMapView
import com.valraren.tda.components.transfer.compose.TransferContactUs
import com.valraren.tda.components.transfer.models.LiveTrackingMapEvents
import com.valraren.tda.components.transfer.models.TransferLiveTrackingScreenState
import com.valraren.tda.components.transfer.viewmodels.TransferLiveTrackingViewModel
import com.valraren.tda.ui.loading.Loading
import com.valraren.tda.ui.theme.TuiThemeAccessors

@Composable
internal fun Close(onClose: () -> Unit) {
    // Modifier order sets the layout: the outer padding offsets the button from the corner, clip
    // and background draw the circle, and the inner padding sits inside the clickable circle
    // around the icon.
    Image(
        painter = painterResource(R.drawable.ic_cross_white),
        contentDescription = "transfer_close_map",
        modifier = Modifier
            .padding(start = dimensionResource(R.dimen.dimen_16), top = dimensionResource(R.dimen.dimen_40))
            .clip(CircleShape)
            .background(color = TuiThemeAccessors.colors.closeButtonBackground)
            .clickable {
                onClose()
            }
            .padding(dimensionResource(R.dimen.dimen_8))
    )
}

@Composable
internal fun LoadingState(viewModel: TransferLiveTrackingViewModel) {
    // The initial state has isLoading set to true, so the indicator shows until screenState first
    // emits.
    val screenState by remember { viewModel.screenState }.observeAsState(
        initial = TransferLiveTrackingScreenState(isLoading = true)
    )

    // When not loading, nothing is emitted, so the content beneath stays visible.
    if (screenState.isLoading) {
        Loading(
            modifier = Modifier.fillMaxSize()
        )
    }
}

@Composable
internal fun TransferLiveTrackingScreen(viewModel: TransferLiveTrackingViewModel, events: LiveTrackingMapEvents) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            Modifier
                .fillMaxSize()
                .background(TuiThemeAccessors.colors.background),
            verticalArrangement = Arrangement.Top
        ) {
            // weight(1f) gives the map box all the height the info column below does not use.
            Box(Modifier.weight(1f)) {
                LiveTrackingMapView(viewModel, events)
                // Close is declared after the map, so it is drawn on top of it.
                Close {
                    events.onClose()
                }
            }
            Column(
                Modifier.padding(
                    top = TuiThemeAccessors.dimensions.medium,
                    start = TuiThemeAccessors.dimensions.medium,
                    end = TuiThemeAccessors.dimensions.medium
                ),
                verticalArrangement = Arrangement.Top
            ) {
                // Without remember, the mapped LiveData would be rebuilt on every recomposition.
                // Its value stays null until screenState emits, and it is also null when the state
                // has no transfer data.
                val transferData = remember {
                    Transformations.map(viewModel.screenState, TransferDataMapper())
                }.observeAsState()
                // The card gets a null card value while no transfer data is present.
                TransferInfoCard(
                    modifier = Modifier.fillMaxWidth(),
                    data = transferData.value?.transferCard
                )
                // The contact section appears only when the data carries a contactUsCta.
                transferData.value?.contactUsCta?.let { TransferContactUs(modifier = Modifier.padding(top = TuiThemeAccessors.dimensions.medium), contactUs = it) }
                Spacer(Modifier.height(dimensionResource(R.dimen.dimen_52)))
            }
        }
        // LoadingState is placed last in the Box, so its indicator is drawn over the map and the
        // panel.
        LoadingState(viewModel)
    }
}
