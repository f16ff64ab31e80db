/*
 * Routes the result of one asynchronous load into HotelServiceLevelViewModel: the success instance
 * writes the received data straight into the view model's UI state, and the failure instance wraps
 * the error as a GeneralError on the view model's separate state holder.
 */
package com.valraren.tda.components.hotel.servicelevel.viewmodels;

import com.valraren.tda.landetec.base.state.UiStateKtKt;
import com.valraren.tda.landetec.base.state.error.ErrorState;

import functions.ActionConsumer;

import valleza.ValleZaUiData;

/**
 * One class serves both outcomes. Mode 0 takes a ValleZaUiData value, and any other mode takes
 * a Throwable.
 */
public final class ServiceLevelConsumer implements ActionConsumer {
    public final int mode;
    public final HotelServiceLevelViewModel viewModel;

    public ServiceLevelConsumer(HotelServiceLevelViewModel hotelServiceLevelViewModel, int mode) {
        this.mode = mode;
        this.viewModel = hotelServiceLevelViewModel;
    }

    @Override
    public final void accept(Object obj) {
        // Mode is final and set at construction, so each instance only ever takes one branch;
        // passing the other object type throws ClassCastException at the cast.
        switch (this.mode) {
            case 0:
                HotelServiceLevelViewModel hotelServiceLevelViewModel = this.viewModel;
                ValleZaUiData valleZaUiData = (ValleZaUiData) obj;
                hotelServiceLevelViewModel.getUiState().setValue(valleZaUiData);
                return;
            default:
                HotelServiceLevelViewModel hotelServiceLevelViewModel2 = this.viewModel;
                Throwable error = (Throwable) obj;
                UiStateKtKt.setError(hotelServiceLevelViewModel2.getState(), new ErrorState.GeneralError(error));
                return;
        }
    }
}
