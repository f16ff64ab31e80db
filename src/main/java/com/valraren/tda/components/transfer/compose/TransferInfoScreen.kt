/*
 * Renders the transfer information screen from the view model's current state. When an error is
 * set, it shows an error screen with a retry button; otherwise it shows a pull-to-refresh list of
 * transfer legs. Both the retry button and a pull refresh call getTransferInformation, each tagged
 * with a RefreshType naming its trigger. The list keeps the selected leg index in saveable state
 * and passes it to an inner list renderer, along with the dismiss and attempt-counter handlers
 * built from the view model.
 */
package com.valraren.tda.components.transfer.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.components.transfer.analytics.RefreshType
import com.valraren.tda.components.transfer.models.TransferInfoScreenState
import com.valraren.tda.components.transfer.viewmodels.TransferInfoViewModel
import com.valraren.tda.ui.errors.GenericUpsErrorScreen
import com.valraren.tda.ui.list.DefaultList
import com.valraren.tda.ui.list.SwipeToRefresh
import com.valraren.tda.ui.loading.Loading

@Composable
fun TransferInfoScreen(
    modifier: Modifier,
    viewModel: TransferInfoViewModel,
    stringProvider: StringProvider,
) {
    val screenState = viewModel.screenState.value
    // With an error set, only the error screen is shown, with no list and no loading indicator.
    if (screenState.error != null) {
        GenericUpsErrorScreen(
            modifier = modifier,
            title = stringProvider.getString(R.string.core_error_unknown_title),
            subtitle = stringProvider.getString(R.string.core_error_unknown_body),
            buttonText = stringProvider.getString(R.string.core_error_retry),
        ) { viewModel.getTransferInformation(RefreshType.ERROR_RETRY) }
    } else {
        SwipeToRefresh(modifier, screenState.isPullRefresh, !screenState.isLoading,
            { viewModel.getTransferInformation(RefreshType.PULL_TO_REFRESH) }
        ) {
            TransferContentList(
                modifier = Modifier.fillMaxSize(),
                state = screenState,
                stringProvider = stringProvider,
                onBack = DismissBannerAction(viewModel),
                updateAttemptCounter = AttemptCounterUpdater(viewModel),
            )
        }

        // The loading indicator is shown in addition to the list, not instead of it.
        if (screenState.isLoading) {
            Loading(modifier.fillMaxSize())
        }
    }
}

@Composable
fun TransferContentList(
    modifier: Modifier,
    state: TransferInfoScreenState,
    stringProvider: StringProvider,
    onBack: () -> Unit,
    updateAttemptCounter: (Int, Boolean) -> Unit,
) {
    // The legs may be null, in which case the saved index is keyed on null.
    val items = state.legs
    // Restarts from the first leg whenever the number of legs changes.
    val currentLegIdx = rememberSaveable(items?.size) { mutableIntStateOf(0) }

    DefaultList(
        modifier = modifier,
        paddingValues = PaddingValues(0.dp),
        content = {
            TransferContentList(
                state,
                currentLegIdx,
                stringProvider,
                onBack,
                updateAttemptCounter,
            )
        },
    )
}


/**
 * Adds a 16 dp inset on the left and right of whatever modifier it is chained onto, leaving top
 * and bottom unchanged.
 */
fun Modifier.withScreenPadding(): Modifier =
    this.padding(horizontal = 16.dp)
