/*
 * Carries what the manage booking screen needs: a header image, title and subtitle, one section,
 * and the call-to-action. It is sent through an Android Parcel. writeToParcel writes the base
 * class data first, then the five fields in declaration order. The Parcel constructor reads the
 * five fields back in that same order. CREATOR builds instances through that constructor.
 */
package com.valraren.tda.components.managepaymentsbooking.adapter.uimodel

import android.os.Parcel
import android.os.Parcelable
import com.valraren.network.models.response.booking.manage.common.ManageCta
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

/**
 * @param headerImage header image
 * @param headerTitle header title string
 * @param headerSubtitle header subtitle string
 * @param sectionUIModel [SectionUIModel]
 * @param cta [ManageCta]
 */
data class ManageBookingUIModel(
    val headerImage: String,
    val headerTitle: String,
    val headerSubtitle: String,
    val sectionUIModel: SectionUIModel,
    val cta: ManageCta
) : BaseViewModel(5001) {

    /**
     * A null string becomes "", but a missing section or CTA makes requireNotNull throw
     * IllegalArgumentException.
     */
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        requireNotNull(source.readParcelable<SectionUIModel>(SectionUIModel::class.java.classLoader)),
        requireNotNull(source.readParcelable<ManageCta>(ManageCta::class.java.classLoader))
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(headerImage)
        parcel.writeString(headerTitle)
        parcel.writeString(headerSubtitle)
        // The nested section and CTA are written with the caller's flags, so they must be read
        // back with their own class loaders, as the constructor does.
        parcel.writeParcelable(sectionUIModel, flags)
        parcel.writeParcelable(cta, flags)
    }

    override fun describeContents(): Int = 0

    /**
     * Android looks up a static field named CREATOR to rebuild Parcelable objects, so the
     * companion must keep this name.
     */
    companion object CREATOR : Parcelable.Creator<ManageBookingUIModel> {
        override fun createFromParcel(source: Parcel): ManageBookingUIModel = ManageBookingUIModel(source)

        override fun newArray(size: Int): Array<ManageBookingUIModel?> = arrayOfNulls(size)
    }
}
