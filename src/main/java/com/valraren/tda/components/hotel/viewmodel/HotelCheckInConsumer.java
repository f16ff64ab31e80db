/*
 * Applies the outcome of a check-in submission to HotelCheckInRetryViewModel's state LiveData.
 * Mode 0 receives a HotelCheckInSubmit, which can carry its own error: with none it records a
 * successful check-in with the guest count and shows content, otherwise the error util turns that
 * error into an error state. Any other mode receives a Throwable from the stream and converts it
 * through the same util.
 */
package com.valraren.tda.components.hotel.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.valraren.tda.landetec.base.state.UiState;
import com.valraren.tda.landetec.base.state.error.ErrorState;
import com.valraren.tda.components.hotel.analytics.HotelCheckInAnalytics;
import com.valraren.tda.data.models.hotel.HotelCheckInSubmit;

import app.network.error.NetworkErrorsKt;

import functions.ActionConsumer;

public final class HotelCheckInConsumer implements ActionConsumer {
    public final int mode;
    public final HotelCheckInRetryViewModel viewModel;

    public HotelCheckInConsumer(HotelCheckInRetryViewModel hotelCheckInRetryViewModel, int mode) {
        this.mode = mode;
        this.viewModel = hotelCheckInRetryViewModel;
    }

    @Override
    public final void accept(Object obj) {
        // The mode is chosen by whoever builds the consumer, so one instance handles either
        // submissions or stream failures, never both.
        int currentMode = this.mode;
        HotelCheckInRetryViewModel hotelCheckInRetryViewModel = this.viewModel;
        switch (currentMode) {
            case 0: {
                HotelCheckInSubmit submit = (HotelCheckInSubmit) obj;
                MutableLiveData<UiState> stateLiveData = hotelCheckInRetryViewModel.getStateLiveData();
                UiState state;
                if (submit.getError() == null) {
                    // Only a submit without an error is tracked, and tracking happens before the
                    // state changes.
                    hotelCheckInRetryViewModel.getAnalytics().trackCheckIn(HotelCheckInAnalytics.CheckInStatus.SUCCESSFUL, submit.getGuestCount());
                    state = UiState.ContentUiState.INSTANCE;
                } else {
                    state = hotelCheckInRetryViewModel.getErrorUtil().toErrorState(submit.getError(), new HotelCheckInErrorHandler(hotelCheckInRetryViewModel));
                    // toErrorState may return null. ServerError with code 0 is the fallback, so a
                    // state is always posted.
                    if (state == null) {
                        state = new UiState.ErrorUiState(new ErrorState.ServerError(0));
                    }
                }
                stateLiveData.setValue(state);
                return;
            }
            default: {
                Throwable error = (Throwable) obj;
                MutableLiveData<UiState> stateLiveData = hotelCheckInRetryViewModel.getStateLiveData();
                // The handler argument is null here, unlike the submit branch, and a null result
                // falls back to a GeneralError holding the original Throwable rather than a
                // ServerError.
                UiState.ErrorUiState errorState = hotelCheckInRetryViewModel.getErrorUtil().toErrorState(NetworkErrorsKt.asNetworkError(error), null);
                stateLiveData.setValue(errorState == null ? new UiState.ErrorUiState(new ErrorState.GeneralError(error)) : errorState);
                return;
            }
        }
    }
}
