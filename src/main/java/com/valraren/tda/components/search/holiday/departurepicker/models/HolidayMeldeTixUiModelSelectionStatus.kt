package com.valraren.tda.components.search.holiday.departurepicker.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so a status can go into a Bundle. Only HolidayMeldeTixUiModelSelected counts
 * for hasAtLeastOneElementSelected.
 */
@Parcelize
enum class HolidayMeldeTixUiModelSelectionStatus: Parcelable {
    HolidayMeldeTixUiModelSelected,
    HolidayMeldeTixUiModelDisabledSelected,
    HolidayMeldeTixUiModelDisabledButAllSelected,
    HolidayMeldeTixUiModelPartialSelected,
    HolidayMeldeTixUiModelUnselectedAvailable,
    HolidayMeldeTixUiModelUnselectedNotAvailable,
    HolidayMeldeTixUiModelNoSelectable,
}
