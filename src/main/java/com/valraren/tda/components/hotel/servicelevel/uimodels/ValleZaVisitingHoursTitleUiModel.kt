package com.valraren.tda.components.hotel.servicelevel.uimodels

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker
import com.valraren.tda.landetec.ui.viewmodels.TitleViewModel

/**
 * Ui model for the rep visiting hours title, wrapping a TitleViewModel.
 *
 * @property titleModel TitleViewModel
 * @property showTitleIcon to show or hide tile icon.
 * @property isTitleCenter to check the location of the title.
 * @property enableLinks to enable links in the title.
 */
@ClassMarker
data class ValleZaVisitingHoursTitleUiModel(
    val titleModel: TitleViewModel,
    val showTitleIcon: Boolean = false,
    val isTitleCenter: Boolean = false,
    val enableLinks: Boolean = false,
) : BaseHotelServiceLevelUiModel(
    modelType = REP_DETAILS_VISITING_HOURS_TITLE
) {
    /**
     * titleModel is read first because writeToParcel writes it before the three flags. Swapping
     * any two flag reads would silently exchange their values.
     */
    companion object CREATOR : Parcelable.Creator<ValleZaVisitingHoursTitleUiModel> {
        override fun createFromParcel(parcel: Parcel): ValleZaVisitingHoursTitleUiModel {
            return ValleZaVisitingHoursTitleUiModel(
                titleModel = TitleViewModel.CREATOR.createFromParcel(parcel),
                showTitleIcon = parcel.readInt() != 0,
                isTitleCenter = parcel.readInt() != 0,
                enableLinks = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<ValleZaVisitingHoursTitleUiModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are written as ints, 1 for true and 0 for false, after the title model.
     * createFromParcel reads them back in the same order, treating any non-zero value as true.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        titleModel.writeToParcel(parcel, flags)
        parcel.writeInt(if (showTitleIcon) 1 else 0)
        parcel.writeInt(if (isTitleCenter) 1 else 0)
        parcel.writeInt(if (enableLinks) 1 else 0)
    }
}
