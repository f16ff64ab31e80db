/*
 * Routes one result of a boarding-pass load into BoardingPassViewModel, with kind choosing the
 * path: kind 0 publishes the detail data and checks it for content, and any other kind treats the
 * value as an error.
 */
package com.valraren.tda.components.boardingpass.viewmodel;

import boardingpass.ui.BoardingPassDetailUiData;

import functions.ActionConsumer;

public final class BoardingPassResultConsumer implements ActionConsumer {
    public final int kind;
    public final BoardingPassViewModel viewModel;

    public BoardingPassResultConsumer(BoardingPassViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0:
                BoardingPassViewModel viewModel = this.viewModel;
                BoardingPassDetailUiData boardingPassDetailUiData = (BoardingPassDetailUiData) value;
                viewModel.getDetailsLiveData().setValue(boardingPassDetailUiData);
                // The data is published before this check, so an empty result still reaches the
                // details LiveData and then also triggers showEmptyError.
                if (boardingPassDetailUiData.getModels().isEmpty()) {
                    viewModel.showEmptyError();
                    break;
                }
                break;
            // Any kind other than 0 lands here, and a value that is not a Throwable throws
            // ClassCastException.
            default:
                this.viewModel.handleError((Throwable) value);
                break;
        }
    }
}
