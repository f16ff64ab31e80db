/*
 * Gathers the header content into a view model with type 0 and moves it across Parcels: carousel
 * images, an optional brand banner, an optional brand name and deal, and a banner flag. The Parcel
 * constructor reads the parts in the order writeToParcel writes them. Every field has a default,
 * so callers can leave any of them out.
 */
package com.valraren.tda.components.pridevo.uimodels.header

import android.os.Parcel
import android.os.Parcelable
import annotations.Exported
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.data.models.search.result.HotelBrandBanner
// Aliased so the byte-based helper is used instead of Parcel.readBoolean()
import convert.readBoolean as readByteBoolean

class HeaderUiModel(
    val images: List<CarouselImageViewModel> = emptyList(),
    val brandBanner: HotelBrandBanner? = null,
    val brandName: HotelBrandNameUiModel? = null,
    val deal: DealUiModel? = null,
    val showBanner: Boolean = false
) : BaseViewModel(0) {

    constructor(parcel: Parcel) : this(
        images = parcel.createTypedArrayList(CarouselImageViewModel.CREATOR).orEmpty(),
        brandBanner = parcel.readParcelable(HotelBrandBanner::class.java.classLoader),
        brandName = parcel.readParcelable(HotelBrandNameUiModel::class.java.classLoader),
        deal = parcel.readParcelable(DealUiModel::class.java.classLoader),
        showBanner = parcel.readByteBoolean()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(images)
        // writeParcelable stores each nested object's class name before its data, which is why the
        // reader passes a class loader.
        parcel.writeParcelable(brandBanner, 0)
        parcel.writeParcelable(brandName, 0)
        parcel.writeParcelable(deal, 0)
        // Stored as 1 or 0 and read back through the byte-based helper.
        parcel.writeByte(if (showBanner) 1 else 0)
    }

    companion object {
        @JvmField
        @Exported
        val CREATOR = object : Parcelable.Creator<HeaderUiModel> {
            override fun createFromParcel(parcel: Parcel): HeaderUiModel {
                return HeaderUiModel(parcel)
            }

            override fun newArray(size: Int): Array<HeaderUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
