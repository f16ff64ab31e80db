/*
 * Feeds one outcome of loading submitted complaints into ComplaintsSubmittedViewModel: kind 0 sets
 * the received list, and any other kind switches the screen to an error state.
 */
package com.valraren.tda.components.complaints.viewmodels;

import com.valraren.tda.landetec.base.state.UiState;
import com.valraren.tda.landetec.base.state.error.ErrorState;

import functions.ActionConsumer;

import java.util.List;

public final class ComplaintsResultConsumer2 implements ActionConsumer {
    public final int kind;
    public final ComplaintsSubmittedViewModel viewModel;

    public ComplaintsResultConsumer2(ComplaintsSubmittedViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            case 0:
                ComplaintsSubmittedViewModel viewModel = this.viewModel;
                List list = (List) object;
                viewModel.getSubmittedComplaints().setValue(list);
                break;
            default:
                ComplaintsSubmittedViewModel viewModel2 = this.viewModel;
                Throwable it = (Throwable) object;
                // The throwable is cast but its details are not passed on; the UI gets a DataError
                // built with null, so every failure produces the same error state whatever its
                // cause.
                viewModel2.getUiState().setValue(new UiState.ErrorUiState(new ErrorState.DataError(null)));
                break;
        }
    }
}
