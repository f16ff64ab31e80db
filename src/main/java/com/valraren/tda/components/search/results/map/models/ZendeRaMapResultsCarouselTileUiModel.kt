/*
 * Describes one map carousel tile of a search result. It passes its shared fields up to
 * ZendeRaResultsUiModel with a fixed type value and adds its own id, selection flag and display
 * strings. It also implements Parcelable by hand: writeToParcel writes every field in one fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 * Adding, removing or reordering a field means changing both sides together, since the parcel
 * carries no field names and a mismatch shifts every later read.
 */
package com.valraren.tda.components.search.results.map.models

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.landetec.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.components.search.results.common.models.ZendeRaResultsUiModel
import com.valraren.tda.components.search.results.list.models.ui.Board
import com.valraren.tda.components.search.results.list.models.ui.Hotel
import com.valraren.tda.core.routes.ScreenLauncher
import com.valraren.tda.data.models.search.result.Review

data class ZendeRaMapResultsCarouselTileUiModel(
    val holidayId: Int,
    override val packageId: String = "",
    override val image: CarouselImageViewModel? = null,
    override val screen: ScreenLauncher? = null,
    override val location: String = "",
    override val departureDate: Long = 0L,
    override val showDepositMessage: Boolean = false,
    override val hotelInfo: Hotel = Hotel(),
    override var shortlistId: Long = -2L,
    override val reviews: List<Review> = emptyList(),
    var isSelected: Boolean = false,
    val reviewImageUrl: String = "",
    val departureDateText: String = "",
    val price: String = "",
    override val roomType: String,
    override val priceTextForShortlist: String = "",
    override val board: Board,
    override val numberOfNights: Int = 0,
    override val roomCount: Int = 0,
    override val bookingUrl: String? = null
) : ZendeRaResultsUiModel(
    type = 10047,
    packageId = packageId,
    image = image,
    screen = screen,
    location = location,
    departureDate = departureDate,
    showDepositMessage = showDepositMessage,
    reviews = reviews,
    shortlistId = shortlistId,
    hotelInfo = hotelInfo,
    roomType = roomType,
    priceTextForShortlist = priceTextForShortlist,
    board = board,
    numberOfNights = numberOfNights,
    roomCount = roomCount,
    bookingUrl = bookingUrl
), Parcelable {

    /**
     * Rebuilds a tile from a parcel written by writeToParcel, so each read must match the write at
     * the same position; the !! reads mean those strings and parcelables must not be null.
     */
    constructor(parcel: Parcel) : this(
        holidayId = parcel.readInt(),
        packageId = parcel.readString()!!,
        image = if (parcel.readInt() == 0) null else CarouselImageViewModel.CREATOR.createFromParcel(parcel),
        screen = parcel.readParcelable(ZendeRaMapResultsCarouselTileUiModel::class.java.classLoader),
        location = parcel.readString()!!,
        departureDate = parcel.readLong(),
        showDepositMessage = parcel.readInt() != 0,
        hotelInfo = Hotel.CREATOR.createFromParcel(parcel),
        shortlistId = parcel.readLong(),
        // Reviews are stored as a count followed by each parcelable
        reviews = parcel.readInt().let { count ->
            ArrayList<Review>(count).apply {
                repeat(count) {
                    add(parcel.readParcelable<Review>(ZendeRaMapResultsCarouselTileUiModel::class.java.classLoader)!!)
                }
            }
        },
        isSelected = parcel.readInt() != 0,
        reviewImageUrl = parcel.readString()!!,
        departureDateText = parcel.readString()!!,
        price = parcel.readString()!!,
        roomType = parcel.readString()!!,
        priceTextForShortlist = parcel.readString()!!,
        board = parcel.readParcelable(ZendeRaMapResultsCarouselTileUiModel::class.java.classLoader)!!,
        numberOfNights = parcel.readInt(),
        roomCount = parcel.readInt(),
        bookingUrl = parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(holidayId)
        parcel.writeString(packageId)
        // Writes 1 and then the image inline, or just 0, to match the flag the constructor checks.
        if (image != null) {
            parcel.writeInt(1)
            image.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeParcelable(screen, flags)
        parcel.writeString(location)
        parcel.writeLong(departureDate)
        parcel.writeInt(if (showDepositMessage) 1 else 0)
        hotelInfo.writeToParcel(parcel, flags)
        parcel.writeLong(shortlistId)
        // For two reviews this writes 2 and then two parcelables, which the constructor reads back
        // into a list sized 2.
        parcel.writeInt(reviews.size)
        reviews.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeString(reviewImageUrl)
        parcel.writeString(departureDateText)
        parcel.writeString(price)
        parcel.writeString(roomType)
        parcel.writeString(priceTextForShortlist)
        parcel.writeParcelable(board, flags)
        parcel.writeInt(numberOfNights)
        parcel.writeInt(roomCount)
        parcel.writeString(bookingUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this to recreate tiles and tile arrays from a parcel; newArray returns an
     * all-null array of the given size.
     */
    companion object CREATOR : Parcelable.Creator<ZendeRaMapResultsCarouselTileUiModel> {
        override fun createFromParcel(parcel: Parcel): ZendeRaMapResultsCarouselTileUiModel {
            return ZendeRaMapResultsCarouselTileUiModel(parcel)
        }

        override fun newArray(size: Int): Array<ZendeRaMapResultsCarouselTileUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
