/*
 * Carries optional arguments for an excursions screen between Android components by flattening
 * them into a Parcel. ExcursionsFragmentExtras writes every field in a fixed sequence in
 * writeToParcel. ExtrasCreator, published through the CREATOR field, reads the fields back in that
 * same sequence to rebuild an instance. A Parcel carries no field names, so adding, removing or
 * reordering a field means changing both methods together. Any mismatch shifts every value that
 * follows it.
 */
package com.valraren.tda.components.excursions.extra

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.landetec.location.Coordinates

/**
 * Every field defaults to null, false or an empty list, so callers name only the arguments they
 * need.
 */
data class ExcursionsFragmentExtras(
    val hotelId: String? = null,
    val hotelName: String? = null,
    val fromDate: String? = null,
    val toDate: String? = null,
    val bookingRef: String? = null,
    val excursionId: String? = null,
    val action: String? = null,
    val result: Boolean = false,
    val clientRef: String? = null,
    val experienceId: String? = null,
    val experienceTitle: String? = null,
    val experienceDate: String? = null,
    val email: String? = null,
    val experienceProvider: String? = null,
    val orderUuid: String? = null,
    val cityId: String? = null,
    val venueId: String? = null,
    val coordinates: Coordinates? = null,
    val pickupId: String? = null,
    val fromExcursionSearchForm: Boolean = false,
    val fromPrideVo: Boolean = false,
    val items: List<String> =  listOf(),
    val location: String? = null,
    val campaign: String? = null,
    val categoryId: String? = null,
    val filters: List<String>? = null,
    val promo: String? = null,
    val text: String? = null,
    val categoryIn: String? = null,
    val currencyCode: String? = null,
    val currencySymbol: String? = null,
    val fromShortlist: Boolean = false,
    val countryId: String? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExcursionsFragmentExtras> = ExtrasCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(hotelId)
        dest.writeString(hotelName)
        dest.writeString(fromDate)
        dest.writeString(toDate)
        dest.writeString(bookingRef)
        dest.writeString(excursionId)
        dest.writeString(action)
        // Booleans travel as ints, 1 for true and 0 for false; the reader treats any nonzero value
        // as true.
        dest.writeInt(if (result) 1 else 0)
        dest.writeString(clientRef)
        dest.writeString(experienceId)
        dest.writeString(experienceTitle)
        dest.writeString(experienceDate)
        dest.writeString(email)
        dest.writeString(experienceProvider)
        dest.writeString(orderUuid)
        dest.writeString(cityId)
        dest.writeString(venueId)
        // A marker int comes before the nullable coordinates. A 0 means nothing follows, and a 1
        // means the Coordinates data follows. The reader uses this marker to decide whether to
        // call Coordinates.CREATOR.
        if (coordinates == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            coordinates.writeToParcel(dest, flags)
        }
        dest.writeString(pickupId)
        dest.writeInt(if (fromExcursionSearchForm) 1 else 0)
        dest.writeInt(if (fromPrideVo) 1 else 0)
        // writeStringList writes the list size followed by each string. The filters list below may
        // be null, which writeStringList records so that createStringArrayList gives back null for
        // it.
        dest.writeStringList(items)
        dest.writeString(location)
        dest.writeString(campaign)
        dest.writeString(categoryId)
        dest.writeStringList(filters)
        dest.writeString(promo)
        dest.writeString(text)
        dest.writeString(categoryIn)
        dest.writeString(currencyCode)
        dest.writeString(currencySymbol)
        dest.writeInt(if (fromShortlist) 1 else 0)
        dest.writeString(countryId)
    }
}

private class ExtrasCreator : Parcelable.Creator<ExcursionsFragmentExtras> {
    /**
     * Kotlin evaluates named arguments in the order they appear at the call site. This keeps the
     * reads in exactly the order writeToParcel wrote them, so these lines must keep matching that
     * order.
     */
    override fun createFromParcel(source: Parcel) = ExcursionsFragmentExtras(
        hotelId = source.readString(),
        hotelName = source.readString(),
        fromDate = source.readString(),
        toDate = source.readString(),
        bookingRef = source.readString(),
        excursionId = source.readString(),
        action = source.readString(),
        result = source.readInt() != 0,
        clientRef = source.readString(),
        experienceId = source.readString(),
        experienceTitle = source.readString(),
        experienceDate = source.readString(),
        email = source.readString(),
        experienceProvider = source.readString(),
        orderUuid = source.readString(),
        cityId = source.readString(),
        venueId = source.readString(),
        coordinates = if (source.readInt() == 0) null else Coordinates.CREATOR.createFromParcel(source),
        pickupId = source.readString(),
        fromExcursionSearchForm = source.readInt() != 0,
        fromPrideVo = source.readInt() != 0,
        items = source.createStringArrayList(),
        location = source.readString(),
        campaign = source.readString(),
        categoryId = source.readString(),
        filters = source.createStringArrayList(),
        promo = source.readString(),
        text = source.readString(),
        categoryIn = source.readString(),
        currencyCode = source.readString(),
        currencySymbol = source.readString(),
        fromShortlist = source.readInt() != 0,
        countryId = source.readString()
    )

    /**
     * Returns an array of nulls with the requested size, for the framework to fill when it
     * unparcels arrays of extras.
     */
    override fun newArray(size: Int): Array<ExcursionsFragmentExtras?> {
        return arrayOfNulls(size)
    }
}
