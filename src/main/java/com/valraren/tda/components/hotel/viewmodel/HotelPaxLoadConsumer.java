/*
 * Applies a loaded check-in model, or a load failure, to HotelCheckInViewModel2. Mode 0 takes a
 * HotelCheckInUiModel and publishes either an error state or the model itself; any other mode
 * takes a Throwable. Error states go to the uiState LiveData, while a usable model goes to
 * checkInData, so each call updates exactly one of the two.
 */
package com.valraren.tda.components.hotel.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.valraren.network.models.error.NetworkErrorModel;
import com.valraren.tda.landetec.base.state.UiState;
import com.valraren.tda.landetec.base.state.error.ErrorState;
import com.valraren.tda.components.hotel.uimodels.checkin.HotelCheckInPaxUiModel;

import app.network.error.NetworkErrorsKt;

import checkin.ui.HotelCheckInUiModel;

import functions.ActionConsumer;

import java.util.ArrayList;

public final class HotelPaxLoadConsumer implements ActionConsumer {
    public final int mode;
    public final HotelCheckInViewModel2 viewModel;

    public HotelPaxLoadConsumer(HotelCheckInViewModel2 hotelCheckInViewModel, int mode) {
        this.mode = mode;
        this.viewModel = hotelCheckInViewModel;
    }

    @Override
    public final void accept(Object obj) {
        int currentMode = this.mode;
        HotelCheckInViewModel2 hotelCheckInViewModel = this.viewModel;
        switch (currentMode) {
            case 0: {
                HotelCheckInUiModel checkInModel = (HotelCheckInUiModel) obj;
                NetworkErrorModel networkError = checkInModel.getError();
                // An error carried inside the model wins over its contents; a null mapping from
                // the error util becomes ServerError with code 0.
                if (networkError != null) {
                    MutableLiveData<UiState> uiState = hotelCheckInViewModel.getUiState();
                    UiState.ErrorUiState errorState = hotelCheckInViewModel.getHotelCheckInErrorUtil().toErrorState(networkError, null);
                    uiState.setValue(errorState == null ? new UiState.ErrorUiState(new ErrorState.ServerError(0)) : errorState);
                } else {
                    Iterable items = checkInModel.getListModels();
                    ArrayList paxItems = new ArrayList<>();
                    // Keeps only the guest rows. For example, a list of one other row and two
                    // HotelCheckInPaxUiModel rows gives two pax items, so the model is published;
                    // a list with no guest rows, or an empty list, becomes a DataError even
                    // without a network error.
                    for (Object item : items) {
                        if (item instanceof HotelCheckInPaxUiModel) {
                            paxItems.add(item);
                        }
                    }
                    if (paxItems.isEmpty()) {
                        hotelCheckInViewModel.getUiState().setValue(new UiState.ErrorUiState(new ErrorState.DataError(null)));
                    } else {
                        hotelCheckInViewModel.getCheckInData().setValue(checkInModel);
                    }
                }
                return;
            }
            default: {
                Throwable error = (Throwable) obj;
                MutableLiveData<UiState> uiState = hotelCheckInViewModel.getUiState();
                UiState.ErrorUiState errorState = hotelCheckInViewModel.getHotelCheckInErrorUtil().toErrorState(NetworkErrorsKt.asNetworkError(error), null);
                uiState.setValue(errorState == null ? new UiState.ErrorUiState(new ErrorState.GeneralError(error)) : errorState);
                return;
            }
        }
    }
}
