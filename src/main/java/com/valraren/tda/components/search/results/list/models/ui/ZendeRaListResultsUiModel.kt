/*
 * Holds the display data for one package in a list of search results and lets Android pass it
 * between components as a Parcelable. The primary constructor hands the shared fields to
 * ZendeRaResultsUiModel with a fixed type value, while list-only fields such as price, deal,
 * urgency and airline texts stay on this class. writeToParcel and the Parcel constructor must
 * agree field for field, with each value written and read in the same order. The CREATOR companion
 * routes unmarshalling through that constructor, so adding or reordering a field means changing
 * both methods in step.
 */
package com.valraren.tda.components.search.results.list.models.ui

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.landetec.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.components.search.results.common.models.ZendeRaResultsUiModel
import com.valraren.tda.core.routes.ScreenLauncher
import com.valraren.tda.data.models.search.result.HotelBrandBanner
import com.valraren.tda.data.models.search.result.Review

data class ZendeRaListResultsUiModel(
    override val packageId: String = "",
    override val screen: ScreenLauncher? = null,
    override val image: CarouselImageViewModel? = null,
    override val hotelInfo: Hotel = Hotel(),
    val hotelBrandBanner: HotelBrandBanner? = null,
    override val reviews: List<Review> = emptyList(),
    override val location: String = "",
    val priceInfo: Price = Price(),
    override val priceTextForShortlist: String = "",
    val urgencyMessage: String = "",
    val deal: Deal = Deal(),
    val roomUrgencyMessage: String = "",
    override val board: Board = Board(),
    override val departureDate: Long = 0,
    override var shortlistId: Long = -2,
    override val numberOfNights: Int = 0,
    override val roomType: String = "",
    override val roomCount: Int = 0,
    override val showDepositMessage: Boolean = false,
    val depositMessage: String = "",
    override val bookingUrl: String? = null,
    val reviewUiModel: ZendeRaListReviewUiModel? = null,
    val airportName: String = "",
    val airlinePrefix: String = "",
    val airlineName: String = "",
    val calendarText: String = "",
    val bedroomText: String = "",
    val boardText: String = "",
) : ZendeRaResultsUiModel(
    type = 10046,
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
) {
    // Rebuilds an instance by reading values in the exact order writeToParcel writes them. Every
    // non-null String is read with !!, so a parcel holding null in one of those slots throws a
    // NullPointerException.
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readParcelable(ZendeRaListResultsUiModel::class.java.classLoader),
        parcel.readInt().let { if (it != 0) CarouselImageViewModel.CREATOR.createFromParcel(parcel) else null },
        Hotel.CREATOR.createFromParcel(parcel),
        parcel.readParcelable(ZendeRaListResultsUiModel::class.java.classLoader),
        // Reviews are stored as a count followed by each parcelable
        parcel.readInt().let { size ->
            val reviews = ArrayList<Review?>(size)
            // The loop reads as many entries as the leading count gives. For example, a count of 2
            // reads two parcelables, and a count of 0 yields an empty list.
            for (index in 0 until size) {
                reviews.add(parcel.readParcelable(ZendeRaListResultsUiModel::class.java.classLoader))
            }
            // readParcelable returns a nullable value, so the list is built as Review? and then
            // relabelled without checking each element.
            @Suppress("UNCHECKED_CAST")
            val typedReviews = reviews as List<Review>
            typedReviews
        },
        parcel.readString()!!,
        Price.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable<Deal>(ZendeRaListResultsUiModel::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readParcelable<Board>(ZendeRaListResultsUiModel::class.java.classLoader)!!,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt().let { if (it != 0) kotlinx.parcelize.parcelableCreator<ZendeRaListReviewUiModel>().createFromParcel(parcel) else null },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
    )

    // The flags argument is passed unchanged to every nested writer.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(packageId)
        out.writeParcelable(screen, flags)
        // Copying the property into a local lets the null check smart-cast it. The 1 or 0 written
        // first tells the constructor whether the image's own fields follow.
        val image = this.image
        if (image == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            image.writeToParcel(out, flags)
        }
        // hotelInfo and priceInfo are written inline with no class name, so the constructor reads
        // them straight through Hotel.CREATOR and Price.CREATOR instead of readParcelable.
        hotelInfo.writeToParcel(out, flags)
        out.writeParcelable(hotelBrandBanner, flags)
        // writeParcelableList writes the element count and then each item with writeParcelable,
        // which is the layout the constructor's loop reads back.
        out.writeParcelableList(reviews, flags)
        out.writeString(location)
        priceInfo.writeToParcel(out, flags)
        out.writeString(priceTextForShortlist)
        out.writeString(urgencyMessage)
        out.writeParcelable(deal, flags)
        out.writeString(roomUrgencyMessage)
        out.writeParcelable(board, flags)
        out.writeLong(departureDate)
        out.writeLong(shortlistId)
        out.writeInt(numberOfNights)
        out.writeString(roomType)
        out.writeInt(roomCount)
        // The Boolean is stored as 1 or 0, and the reader treats any non-zero value as true.
        out.writeInt(if (showDepositMessage) 1 else 0)
        out.writeString(depositMessage)
        // bookingUrl is the only String here that is read back without !!, so it may be null.
        out.writeString(bookingUrl)
        // Uses the same presence flag as image: 0 means null, and 1 means the model's fields
        // follow.
        val reviewUiModel = this.reviewUiModel
        if (reviewUiModel == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            reviewUiModel.writeToParcel(out, flags)
        }
        out.writeString(airportName)
        out.writeString(airlinePrefix)
        out.writeString(airlineName)
        out.writeString(calendarText)
        out.writeString(bedroomText)
        out.writeString(boardText)
    }

    // Returning 0 declares that the parcel carries no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Android looks up this companion, named CREATOR, to unmarshal instances. newArray returns an
    // array filled with nulls.
    companion object CREATOR : Parcelable.Creator<ZendeRaListResultsUiModel> {
        override fun createFromParcel(parcel: Parcel): ZendeRaListResultsUiModel {
            return ZendeRaListResultsUiModel(parcel)
        }

        override fun newArray(size: Int): Array<ZendeRaListResultsUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
