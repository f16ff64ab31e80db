/*
 * Holds one document row of the list; it passes view type 0 to its base, while category headers
 * pass 1.
 */
package com.valraren.tda.components.documents.uimodels

import kotlinx.parcelize.Parcelize

/**
 * UiModel for document item in list.
 */

@Parcelize
data class DocumentModel(
    val documentId: String,
    val documentCategory: String = "",
    val documentType: String,
    val title: String,
    val documentUrl: String? = null,
    val date: String? = null,
    val isShareable: Boolean = false
) : DocumentsBaseUiModel(0) {

    companion object {
        /**
         * onDocumentClicked matches documentCategory against this, ignoring case, to decide on the
         * train ticket warning.
         */
        const val TRAIN_TICKET_TYPE = "trainToFlightVoucher"
    }
}
