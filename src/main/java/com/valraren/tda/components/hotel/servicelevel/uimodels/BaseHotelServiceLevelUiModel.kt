/*
 * Gives the hotel service level UI models a fixed modelType, set once through the constructor and
 * passed up to BaseViewModel.
 */
package com.valraren.tda.components.hotel.servicelevel.uimodels

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

/**
 * Base type hotel service level
 */
abstract class BaseHotelServiceLevelUiModel(final override val modelType: Int) :
    BaseViewModel() {

    /**
     * The codes are distinct, so a modelType value tells the models apart.
     */
    companion object {
        const val REP_DETAILS_NEXT_VISIT = 13001
        const val REP_DETAILS_VISITING_HOURS_TITLE = 13002
        const val REP_DETAILS_SPOKEN_LANGUAGES = 13003
    }
}
