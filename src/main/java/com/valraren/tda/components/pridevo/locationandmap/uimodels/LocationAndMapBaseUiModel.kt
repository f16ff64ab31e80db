/*
 * Abstract base for location and map UI models; a direct construction passes 1 to BaseViewModel,
 * and restoring from a Parcel passes the Parcel.
 */
package com.valraren.tda.components.pridevo.locationandmap.uimodels

import android.os.Parcel
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

abstract class LocationAndMapBaseUiModel : BaseViewModel {

    constructor() : super(1)
    constructor(source: Parcel) : super(source)

    class Group {
        class Entry
    }
}
