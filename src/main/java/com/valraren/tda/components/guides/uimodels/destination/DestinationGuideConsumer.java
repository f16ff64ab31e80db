/*
 * Applies one outcome of a destination-guide load to DestinationGuideViewModel, chosen by kind.
 * Kind 0 marks the screen as content, publishes the tab map and stores it in the saved state. Any
 * other kind maps the Throwable to either a retryable error or a general error state.
 */
package com.valraren.tda.components.guides.uimodels.destination;

import com.valraren.tda.landetec.base.state.UiState;
import com.valraren.tda.landetec.base.state.UiStateKtKt;
import com.valraren.tda.landetec.base.state.error.ErrorState;
import com.valraren.tda.components.guides.uimodels.destination.containers.DestinationGuideUiModel;

import app.network.error.NetworkErrorsKt;

import functions.ActionConsumer;

import java.util.Map;
import java.util.Objects;

public final class DestinationGuideConsumer implements ActionConsumer {
    public final int kind;
    public final DestinationGuideViewModel viewModel;

    public DestinationGuideConsumer(DestinationGuideViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0:
                DestinationGuideViewModel viewModel = this.viewModel;
                Map it = (Map) value;
                viewModel.getUiState().setValue(UiState.ContentUiState.INSTANCE);
                viewModel.getTabContents().setValue(it);
                // Storing the map in the SavedStateHandle under destinationGuideUiModel keeps it
                // available to whatever later reads that handle, separately from the tab LiveData.
                viewModel.getSavedStateHandle().set("destinationGuideUiModel", new DestinationGuideUiModel(it));
                break;
            default:
                DestinationGuideViewModel viewModel2 = this.viewModel;
                Throwable it2 = (Throwable) value;
                Objects.requireNonNull(viewModel2);
                // Only a no-connection failure gets a RetryableError, whose
                // ReloadDestinationsAction holds this view model so the load can be repeated; any
                // other failure carries the throwable itself in a GeneralError.
                if (NetworkErrorsKt.isNoConnection(it2)) {
                    UiStateKtKt.setError(viewModel2.getUiState(), new ErrorState.RetryableError(new ReloadDestinationsAction(viewModel2)));
                } else {
                    UiStateKtKt.setError(viewModel2.getUiState(), new ErrorState.GeneralError(it2));
                }
                break;
        }
    }
}
