/*
 * Declares the view-type codes that every hotel activities UI model must pass through this
 * abstract class's constructor up to BaseViewModel.
 */
package com.valraren.tda.components.hotel.activities.models

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

abstract class BaseLanbeRoUiModel(
    modelType: Int
) : BaseViewModel(modelType) {

    /**
     * Codes run consecutively from 18001 to 18007, and subclasses name them unqualified because
     * this companion is in scope for them.
     */
    companion object {
        const val HOTEL_ACTIVITIES_LIST_DAY = 18001

        const val HOTEL_ACTIVITIES_ACTIVITY = 18002

        const val HOTEL_ACTIVITIES_DAY_HEADER = 18003

        const val HOTEL_ACTIVITIES_FILTER = 18004

        const val HOTEL_ACTIVITIES_STATUS = 18005

        const val HOTEL_ACTIVITIES_KIDS_CLUB_REGISTER = 18006

        const val HOTEL_ACTIVITIES_KIDS_CLUB_EDIT_REGISTER = 18007
    }

}
