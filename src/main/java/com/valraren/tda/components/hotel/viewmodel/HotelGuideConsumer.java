/*
 * Delivers the hotel guide tab content, or a load error, to HotelViewModel; mode 0 takes the map
 * of tabs and any other mode takes a Throwable.
 */
package com.valraren.tda.components.hotel.viewmodel;

import com.valraren.tda.landetec.base.state.UiState;
import com.valraren.tda.landetec.base.state.UiStateKtKt;
import com.valraren.tda.landetec.base.state.error.ErrorState;
import com.valraren.tda.components.hotel.uimodels.HotelUiModel;

import functions.ActionConsumer;

import java.util.Map;

public final class HotelGuideConsumer implements ActionConsumer {
    public final int mode;
    public final HotelViewModel viewModel;

    public HotelGuideConsumer(HotelViewModel hotelViewModel, int mode) {
        this.mode = mode;
        this.viewModel = hotelViewModel;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                HotelViewModel hotelViewModel = this.viewModel;
                Map map = (Map) obj;
                // The content state, the tab map and a HotelUiModel saved under the key
                // hotelGuideUiModel all come from the same map, so the SavedStateHandle copy
                // matches what the tabs show.
                hotelViewModel.getUiState().setValue(UiState.ContentUiState.INSTANCE);
                hotelViewModel.getTabContent().setValue(map);
                hotelViewModel.getSavedStateHandle().set("hotelGuideUiModel", new HotelUiModel(map));
                return;
            default:
                HotelViewModel hotelViewModel2 = this.viewModel;
                Throwable error = (Throwable) obj;
                UiStateKtKt.setError(hotelViewModel2.getUiState(), new ErrorState.GeneralError(error));
                return;
        }
    }
}
