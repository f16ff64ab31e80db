/*
 * Publishes the details of one important information item to ImportantDetailsViewModel, or a
 * network failure when loading fails. Mode 0 receives a Pair of the mapped details and the booking
 * identifier; any other mode receives a Throwable.
 */
package com.valraren.tda.components.importantinformation.presenters;

import com.valraren.tda.landetec.base.state.UiState;
import com.valraren.tda.landetec.base.state.error.ErrorState;
import com.valraren.tda.components.importantinformation.viewmodels.containers.ImportantDetailsMappedData;
import com.valraren.tda.data.auth.BookingIdentifier;

import app.network.error.NetworkErrorsKt;

import functions.ActionConsumer;

import kotlin.Pair;

public final class ImportantInformationDetailsConsumer implements ActionConsumer {
    public final int mode;
    public final ImportantDetailsViewModel presenter;

    public ImportantInformationDetailsConsumer(ImportantDetailsViewModel importantDetailsViewModel, int mode) {
        this.mode = mode;
        this.presenter = importantDetailsViewModel;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0: {
                ImportantDetailsViewModel importantDetailsViewModel = this.presenter;
                Pair pair = (Pair) obj;
                ImportantDetailsMappedData importantDetailsMappedData = (ImportantDetailsMappedData) pair.getFirst();
                // The detail view is tracked with the booking's params first, then the details and
                // only then the content state are set, so an observer reacting to the content
                // state finds the details already present.
                importantDetailsViewModel.getImportantInfoAnalytics().track("important_information_detail", ((BookingIdentifier) pair.getSecond()).asParams());
                importantDetailsViewModel.getDetailsLiveData().setValue(importantDetailsMappedData);
                importantDetailsViewModel.getStateLiveData().setValue(UiState.ContentUiState.INSTANCE);
                return;
            }
            default: {
                ImportantDetailsViewModel importantDetailsViewModel = this.presenter;
                Throwable throwable = (Throwable) obj;
                // Every failure, whatever its type, becomes a NetworkFailure after conversion with
                // asNetworkError; no error util mapping is applied here.
                importantDetailsViewModel.getStateLiveData().setValue(new UiState.ErrorUiState(new ErrorState.NetworkFailure(NetworkErrorsKt.asNetworkError(throwable))));
                return;
            }
        }
    }
}
