/*
 * Common base for the chat UI models: it passes a model type and id, or a Parcel, on to
 * BaseViewModel, and the one-argument constructor sets id -1.
 */
package com.valraren.tda.components.messages.uimodels

import android.os.Parcel
import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

@StabilityInferred(parameters = 0)
abstract class BaseTdaChatUiModel : BaseViewModel {
    constructor(modelType: Int) : super(modelType, -1)

    constructor(
        modelType: Int,
        id: Int
    ) : super(modelType, id)

    constructor(parcel: Parcel) : super(parcel)
}
