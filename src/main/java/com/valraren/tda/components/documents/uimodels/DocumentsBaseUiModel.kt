/*
 * Common parcelable base for the documents list rows, carrying the view type each subclass fixes:
 * 0 for documents, 1 for headers.
 */
package com.valraren.tda.components.documents.uimodels

import android.os.Parcelable

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import kotlinx.parcelize.Parcelize

/**
 * Base view model for My Documents
 */
@Parcelize
open class DocumentsBaseUiModel(
    val viewType: Int
) : BaseViewModel(viewType),
    Parcelable {

    class Placeholder {
        companion object
    }
}
