package com.valraren.tda.components.flight.uimodels.inner

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Represents a single item inside the "During your flight" section.
 */
@Parcelize
data class DuringYourFlightItemUiModel(
    val title: String,
    val target: String,
    val imageUrl: String
) : Parcelable {

    /**
     * Creates an item with empty fields.
     */
    constructor() : this(
        title = "",
        target = "",
        imageUrl = ""
    )
}
