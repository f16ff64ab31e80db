/*
 * Represents a holiday row in the shortlist. It carries hotel, date, party make-up, price, review
 * and status text on top of the base selection, time, status, options and sort order. Unlike the
 * excursion model, it takes statusId and sortOrder from its caller and uses view type 1.
 * Parcelling writes the base fields first through super.writeToParcel, then this class's fields in
 * a fixed order that the Parcel constructor reads back in the same order, and CREATOR rebuilds
 * instances from that stream. Equality and hashing are redefined here to cover every field.
 */
package com.valraren.tda.components.shortlist.adapter

import android.os.Parcel
import android.os.Parcelable
import com.valraren.network.models.common.Coordinate
import com.valraren.tda.landetec.ui.bottomsheetoptions.BottomSheetOption

/**
 * All fields declared here are read-only. Only the inherited selected flag can change in place,
 * while copyWithSelected builds a new instance with a different value.
 */
class ShortlistHolidayItemUiModel : BaseShortlistItemUiModel {
    val holidayPackageId: String
    val holidayImageUrl: String
    val holidayHotelName: String
    val holidayHotelDestination: String
    val holidayHotelBoard: String
    val holidayHotelRoom: String
    val hotelId: String
    /**
     * Required: the Parcel constructor throws if it reads back null here, so a coordinate must be
     * available when building a row.
     */
    val coordinate: Coordinate
    val holidayDate: String
    /**
     * Stored separately from adults, children and infants; nothing here derives one from the
     * others or checks that they agree.
     */
    val paxCount: Int
    val holidayPax: String
    val holidayPrice: String
    val hotelReviewUrl: String
    val hotelReviewText: String
    val hotelReviewValue: String
    val holidayStatusText: String
    val holidayUpdateTime: String
    /**
     * The only nullable field declared here. It is written and read with plain writeString and
     * readString, so null survives a round trip instead of turning into an empty string.
     */
    val bookingReference: String?
    val sortTime: Long
    val adults: Int
    val children: Int
    val infants: Int
    val rooms: Int

    constructor(
        addedTime: Long,
        holidayPackageId: String,
        holidayImageUrl: String,
        holidayHotelName: String,
        holidayHotelDestination: String,
        holidayHotelBoard: String,
        holidayHotelRoom: String,
        hotelId: String,
        coordinate: Coordinate,
        holidayDate: String,
        paxCount: Int,
        holidayPax: String,
        holidayPrice: String,
        hotelReviewUrl: String,
        hotelReviewText: String,
        hotelReviewValue: String,
        statusId: Int,
        holidayStatusText: String,
        holidayUpdateTime: String,
        selected: Boolean,
        bookingReference: String?,
        sortTime: Long,
        adults: Int,
        children: Int,
        infants: Int,
        rooms: Int,
        sortOrder: Int,
        options: List<BottomSheetOption>
    ) : super(
        selected = selected,
        addedTime = addedTime,
        statusId = statusId,
        viewType = 1,
        options = options,
        sortOrder = sortOrder,
    ) {
        this.holidayPackageId = holidayPackageId
        this.holidayImageUrl = holidayImageUrl
        this.holidayHotelName = holidayHotelName
        this.holidayHotelDestination = holidayHotelDestination
        this.holidayHotelBoard = holidayHotelBoard
        this.holidayHotelRoom = holidayHotelRoom
        this.hotelId = hotelId
        this.coordinate = coordinate
        this.holidayDate = holidayDate
        this.paxCount = paxCount
        this.holidayPax = holidayPax
        this.holidayPrice = holidayPrice
        this.hotelReviewUrl = hotelReviewUrl
        this.hotelReviewText = hotelReviewText
        this.hotelReviewValue = hotelReviewValue
        this.holidayStatusText = holidayStatusText
        this.holidayUpdateTime = holidayUpdateTime
        this.bookingReference = bookingReference
        this.sortTime = sortTime
        this.adults = adults
        this.children = children
        this.infants = infants
        this.rooms = rooms
    }

    /**
     * Rebuilds the row with every field passed through unchanged except selected, including the
     * caller-chosen statusId and sortOrder.
     */
    override fun copyWithSelected(selected: Boolean) = ShortlistHolidayItemUiModel(
        addedTime = addedTime,
        holidayPackageId = holidayPackageId,
        holidayImageUrl = holidayImageUrl,
        holidayHotelName = holidayHotelName,
        holidayHotelDestination = holidayHotelDestination,
        holidayHotelBoard = holidayHotelBoard,
        holidayHotelRoom = holidayHotelRoom,
        hotelId = hotelId,
        coordinate = coordinate,
        holidayDate = holidayDate,
        paxCount = paxCount,
        holidayPax = holidayPax,
        holidayPrice = holidayPrice,
        hotelReviewUrl = hotelReviewUrl,
        hotelReviewText = hotelReviewText,
        hotelReviewValue = hotelReviewValue,
        statusId = statusId,
        holidayStatusText = holidayStatusText,
        holidayUpdateTime = holidayUpdateTime,
        selected = selected,
        bookingReference = bookingReference,
        sortTime = sortTime,
        adults = adults,
        children = children,
        infants = infants,
        rooms = rooms,
        sortOrder = sortOrder,
        options = options
    )

    /**
     * Requires the other object to be a ShortlistHolidayItemUiModel and to pass the base equality
     * first, then compares each holiday field. A copy made with a different selected flag is
     * therefore unequal to its source.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShortlistHolidayItemUiModel) return false
        if (!super.equals(other)) return false

        // addedTime, selected, sortOrder and options are compared again here although the base
        // equals already checked them; removing these repeats would not change the result.
        if (addedTime != other.addedTime) return false
        if (holidayPackageId != other.holidayPackageId) return false
        if (holidayImageUrl != other.holidayImageUrl) return false
        if (holidayHotelName != other.holidayHotelName) return false
        if (holidayHotelDestination != other.holidayHotelDestination) return false
        if (holidayHotelBoard != other.holidayHotelBoard) return false
        if (holidayHotelRoom != other.holidayHotelRoom) return false
        if (hotelId != other.hotelId) return false
        if (coordinate != other.coordinate) return false
        if (holidayDate != other.holidayDate) return false
        if (paxCount != other.paxCount) return false
        if (holidayPax != other.holidayPax) return false
        if (holidayPrice != other.holidayPrice) return false
        if (hotelReviewUrl != other.hotelReviewUrl) return false
        if (hotelReviewText != other.hotelReviewText) return false
        if (hotelReviewValue != other.hotelReviewValue) return false
        if (holidayStatusText != other.holidayStatusText) return false
        if (holidayUpdateTime != other.holidayUpdateTime) return false
        if (selected != other.selected) return false
        if (bookingReference != other.bookingReference) return false
        if (sortTime != other.sortTime) return false
        if (adults != other.adults) return false
        if (children != other.children) return false
        if (infants != other.infants) return false
        if (rooms != other.rooms) return false
        if (sortOrder != other.sortOrder) return false
        if (options != other.options) return false

        return true
    }

    /**
     * Starts from the base hash, which already mixes in selected, addedTime, statusId, options and
     * sortOrder, then folds in each field with the multiply-by-31 step. Every field used here is
     * one that equals compares, so equal rows hash equally.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + addedTime.hashCode()
        result = 31 * result + holidayPackageId.hashCode()
        result = 31 * result + holidayImageUrl.hashCode()
        result = 31 * result + holidayHotelName.hashCode()
        result = 31 * result + holidayHotelDestination.hashCode()
        result = 31 * result + holidayHotelBoard.hashCode()
        result = 31 * result + holidayHotelRoom.hashCode()
        result = 31 * result + hotelId.hashCode()
        result = 31 * result + coordinate.hashCode()
        result = 31 * result + holidayDate.hashCode()
        result = 31 * result + paxCount
        result = 31 * result + holidayPax.hashCode()
        result = 31 * result + holidayPrice.hashCode()
        result = 31 * result + hotelReviewUrl.hashCode()
        result = 31 * result + hotelReviewText.hashCode()
        result = 31 * result + hotelReviewValue.hashCode()
        result = 31 * result + holidayStatusText.hashCode()
        result = 31 * result + holidayUpdateTime.hashCode()
        result = 31 * result + selected.hashCode()
        // A null booking reference contributes 0: if result is 10 before this step, it becomes 31
        // * 10 + 0 = 310.
        result = 31 * result + (bookingReference?.hashCode() ?: 0)
        result = 31 * result + sortTime.hashCode()
        result = 31 * result + adults
        result = 31 * result + children
        result = 31 * result + infants
        result = 31 * result + rooms
        result = 31 * result + sortOrder
        result = 31 * result + options.hashCode()
        return result
    }

    /**
     * Order matters. The base fields go first (selected as a byte, addedTime, statusId, the option
     * count and options, then sortOrder), followed by these fields exactly as the Parcel
     * constructor reads them. Adding or moving a write without the matching read shifts every
     * later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(holidayPackageId)
        parcel.writeString(holidayImageUrl)
        parcel.writeString(holidayHotelName)
        parcel.writeString(holidayHotelDestination)
        parcel.writeString(holidayHotelBoard)
        parcel.writeString(holidayHotelRoom)
        parcel.writeString(hotelId)
        // writeParcelable records the class, so readParcelable below can recreate it using
        // Coordinate's class loader.
        parcel.writeParcelable(coordinate, flags)
        parcel.writeString(holidayDate)
        parcel.writeInt(paxCount)
        parcel.writeString(holidayPax)
        parcel.writeString(holidayPrice)
        parcel.writeString(hotelReviewUrl)
        parcel.writeString(hotelReviewText)
        parcel.writeString(hotelReviewValue)
        parcel.writeString(holidayStatusText)
        parcel.writeString(holidayUpdateTime)
        parcel.writeString(bookingReference)
        // sortTime is written here but sortOrder is not, because the base class already wrote it.
        parcel.writeLong(sortTime)
        parcel.writeInt(adults)
        parcel.writeInt(children)
        parcel.writeInt(infants)
        parcel.writeInt(rooms)
    }

    /**
     * Called by CREATOR. The base constructor consumes its fields first, leaving the stream
     * positioned at holidayPackageId.
     */
    constructor(parcel: Parcel) : super(parcel) {
        // Non-null String fields fall back to an empty string when readString returns null, which
        // keeps them non-null without throwing.
        holidayPackageId = parcel.readString() ?: ""
        holidayImageUrl = parcel.readString() ?: ""
        holidayHotelName = parcel.readString() ?: ""
        holidayHotelDestination = parcel.readString() ?: ""
        holidayHotelBoard = parcel.readString() ?: ""
        holidayHotelRoom = parcel.readString() ?: ""
        hotelId = parcel.readString() ?: ""
        // Unlike the strings, a missing coordinate has no default: a null read throws
        // IllegalArgumentException and stops the object from being created.
        coordinate = parcel.readParcelable<Coordinate>(Coordinate::class.java.classLoader)
            ?: throw IllegalArgumentException("Required value was null.")
        holidayDate = parcel.readString() ?: ""
        paxCount = parcel.readInt()
        holidayPax = parcel.readString() ?: ""
        holidayPrice = parcel.readString() ?: ""
        hotelReviewUrl = parcel.readString() ?: ""
        hotelReviewText = parcel.readString() ?: ""
        hotelReviewValue = parcel.readString() ?: ""
        holidayStatusText = parcel.readString() ?: ""
        holidayUpdateTime = parcel.readString() ?: ""
        // Kept nullable, so no empty-string fallback is applied.
        bookingReference = parcel.readString()
        // The longs and ints are read with no fallback, at the same positions as their writes
        // after bookingReference.
        sortTime = parcel.readLong()
        adults = parcel.readInt()
        children = parcel.readInt()
        infants = parcel.readInt()
        rooms = parcel.readInt()
    }

    /**
     * Lets Android rebuild instances from a Parcel; newArray returns an array of nulls of the
     * requested size.
     */
    companion object CREATOR : Parcelable.Creator<ShortlistHolidayItemUiModel> {
        override fun createFromParcel(parcel: Parcel) = ShortlistHolidayItemUiModel(parcel)
        override fun newArray(size: Int) = arrayOfNulls<ShortlistHolidayItemUiModel?>(size)
    }
}
