/*
 * Base for place rows that forwards a view type, or a Parcel to restore from, to BaseViewModel;
 * subclasses pick one of three codes.
 */
package com.valraren.tda.components.search.excursion.uimodels

import android.os.Parcel
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

abstract class BasePlacesUiModel : BaseViewModel {
    constructor(viewType: Int) : super(viewType)
    constructor(
        parcel: Parcel,
    ) : super(parcel)
    companion object {
        const val PLACE_CATEGORY = 10
        const val PLACE_DETAIL = 11
        const val PLACE_HOLIDAY_DESTINATION = 12
    }
}
