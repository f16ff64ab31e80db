/*
 * Feeds the important information list to ImportantInfoViewModel: mode 0 takes the loaded List,
 * and any other mode passes a Throwable to the view model's handleError.
 */
package com.valraren.tda.components.importantinformation.presenters;

import androidx.lifecycle.MutableLiveData;

import com.valraren.tda.landetec.base.state.UiState;
import com.valraren.tda.landetec.base.state.error.ErrorState;

import functions.ActionConsumer;

import java.util.List;

public final class ImportantInformationListConsumer implements ActionConsumer {
    public final int mode;
    public final ImportantInfoViewModel viewModel;

    public ImportantInformationListConsumer(ImportantInfoViewModel importantInfoViewModel, int mode) {
        this.mode = mode;
        this.viewModel = importantInfoViewModel;
    }

    @Override
    public final void accept(Object obj) {
        ImportantInfoViewModel importantInfoViewModel = this.viewModel;
        switch (this.mode) {
            case 0:
                List list = (List) obj;
                boolean isEmpty = true;
                // A null list and an empty list are treated alike: neither reaches the items
                // LiveData, and both show a DataError instead, so this consumer only publishes
                // non-empty lists.
                if (list != null && !list.isEmpty()) {
                    isEmpty = false;
                }
                if (!isEmpty) {
                    ((MutableLiveData) importantInfoViewModel.getItemsLiveData()).setValue(list);
                    return;
                } else {
                    importantInfoViewModel.getStateLiveData().setValue(new UiState.ErrorUiState(new ErrorState.DataError(null)));
                    return;
                }
            default:
                importantInfoViewModel.handleError((Throwable) obj);
                return;
        }
    }
}
