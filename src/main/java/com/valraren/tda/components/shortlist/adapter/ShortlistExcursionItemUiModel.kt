/*
 * Represents an excursion row in the shortlist with a name, price, location and an optional
 * subtitle, notes, duration and request details. Its constructor always uses view type 2, the
 * VALID status and sort order 0, so callers cannot choose those base values. The base class writes
 * and reads its fields first and this class appends its own; CREATOR rebuilds instances from that
 * stream. It does not override equals or hashCode, so comparisons use only the base fields and
 * whatever BaseViewModel checks.
 */
package com.valraren.tda.components.shortlist.adapter

import android.os.Parcel
import android.os.Parcelable
import com.valraren.network.models.request.excursions.details.ExcursionDetailsRequest
import com.valraren.tda.landetec.ui.bottomsheetoptions.BottomSheetOption
import com.valraren.tda.components.shortlist.models.ShortlistStatus

class ShortlistExcursionItemUiModel : BaseShortlistItemUiModel {
    val excursionId: String
    val subtitle: String?
    val excursionName: String
    val notes: String?
    val duration: String?
    val price: String
    val priceSufix: String
    val location: String
    val details: ExcursionDetailsRequest?

    constructor(
        addedTime: Long,
        excursionId: String,
        subtitle: String?,
        excursionName: String,
        notes: String?,
        duration: String?,
        price: String,
        priceSufix: String,
        location: String,
        details: ExcursionDetailsRequest?,
        selected: Boolean,
        options: List<BottomSheetOption>
    ) : super(
        selected = selected,
        addedTime = addedTime,
        statusId = ShortlistStatus.VALID.statusId,
        viewType = 2,
        options = options,
        sortOrder = 0,
    ) {
        this.excursionId = excursionId
        this.subtitle = subtitle
        this.excursionName = excursionName
        this.notes = notes
        this.duration = duration
        this.price = price
        this.priceSufix = priceSufix
        this.location = location
        this.details = details
    }

    /**
     * Copies every field except selected; the constructor resets status and sort order to the same
     * fixed values.
     */
    override fun copyWithSelected(selected: Boolean) = ShortlistExcursionItemUiModel(
        addedTime = addedTime,
        excursionId = excursionId,
        subtitle = subtitle,
        excursionName = excursionName,
        notes = notes,
        duration = duration,
        price = price,
        priceSufix = priceSufix,
        location = location,
        details = details,
        selected = selected,
        options = options
    )

    /**
     * Writes after the base fields, in the order the Parcel constructor reads them; details may be
     * null, which writeParcelable accepts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(excursionId)
        parcel.writeString(subtitle)
        parcel.writeString(excursionName)
        parcel.writeString(notes)
        parcel.writeString(duration)
        parcel.writeString(price)
        parcel.writeString(priceSufix)
        parcel.writeString(location)
        parcel.writeParcelable(details, flags)
    }

    constructor(parcel: Parcel) : super(parcel) {
        // Non-null strings default to an empty string when null is read, while subtitle, notes and
        // duration stay nullable.
        excursionId = parcel.readString() ?: ""
        subtitle = parcel.readString()
        excursionName = parcel.readString() ?: ""
        notes = parcel.readString()
        duration = parcel.readString()
        price = parcel.readString() ?: ""
        priceSufix = parcel.readString() ?: ""
        location = parcel.readString() ?: ""
        // Returns null when details was written as null, which matches the nullable field.
        details = parcel.readParcelable(ExcursionDetailsRequest::class.java.classLoader)
    }

    companion object CREATOR : Parcelable.Creator<ShortlistExcursionItemUiModel> {
        override fun createFromParcel(parcel: Parcel) = ShortlistExcursionItemUiModel(parcel)
        override fun newArray(size: Int) = arrayOfNulls<ShortlistExcursionItemUiModel?>(size)
    }
}
