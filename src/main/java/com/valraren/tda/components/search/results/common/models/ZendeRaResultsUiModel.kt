/*
 * Carries one search result's display data through a Parcel: writeToParcel writes the fields in a
 * fixed order, and the nested Creator reads them back in exactly that order to rebuild the model.
 * The optional image is preceded by a 1/0 presence flag, the reviews by a count followed by each
 * item, while screen and board go through writeParcelable and readParcelable. Any change to a
 * field's position, type or encoding must be made on both sides at once, or every later read is
 * misaligned. CREATOR always builds the base class, so a subclass written through this method
 * comes back as a plain ZendeRaResultsUiModel.
 */
package com.valraren.tda.components.search.results.common.models

import android.os.Parcel
import android.os.Parcelable
import annotations.Keep
import com.valraren.tda.landetec.ui.containers.ContainerHelpers
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.components.search.results.list.models.ui.Board
import com.valraren.tda.components.search.results.list.models.ui.Hotel
import com.valraren.tda.core.routes.ScreenLauncher
import com.valraren.tda.data.models.search.result.Review
import app.text.StringConcat.writeSizeAndIterate

/**
 * shortlistId is the only var among the constructor properties, so it can be reassigned after
 * construction, and the parcel stores whatever value it holds at write time.
 */
@Keep
open class ZendeRaResultsUiModel(

    open val type: Int,
    open val packageId: String = "",
    open val image: CarouselImageViewModel? = null,
    open val screen: ScreenLauncher? = null,
    open val location: String = "",
    open val departureDate: Long = 0L,
    open val showDepositMessage: Boolean = false,
    open val reviews: List<Review> = emptyList(),
    open var shortlistId: Long = SHORTLIST_NOT_ACTIVE,
    open val hotelInfo: Hotel = Hotel(),
    open val roomType: String = "",
    open val priceTextForShortlist:String = "",
    open val board: Board = Board(),
    open val numberOfNights: Int = 0,
    open val roomCount: Int = 0,
    open val bookingUrl: String? = null,
) : BaseViewModel(type) {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeString(packageId)
        // Copied to a local because an open property cannot be smart cast; the flag written next
        // tells createFromParcel whether the image's own fields follow.
        val image = this.image
        if (image != null) {
            dest.writeInt(1)
            image.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        dest.writeParcelable(screen, flags)
        dest.writeString(location)
        dest.writeLong(departureDate)
        // Stored as 1 or 0; the reader treats any non-zero int as true.
        dest.writeInt(if (showDepositMessage) 1 else 0)
        // Writes the list size, then each review follows
        val reviewsIterator = writeSizeAndIterate(reviews, dest)
        while (reviewsIterator.hasNext()) {
            dest.writeParcelable(reviewsIterator.next() as Parcelable, flags)
        }
        dest.writeLong(shortlistId)
        // Written inline with no presence flag, matching the read side, which always calls
        // Hotel.CREATOR.
        hotelInfo.writeToParcel(dest, flags)
        dest.writeString(roomType)
        dest.writeString(priceTextForShortlist)
        dest.writeParcelable(board, flags)
        dest.writeInt(numberOfNights)
        dest.writeInt(roomCount)
        // bookingUrl may be null; writeString and readString carry a null through unchanged.
        dest.writeString(bookingUrl)
    }

    class Creator : Parcelable.Creator<ZendeRaResultsUiModel> {
        override fun createFromParcel(source: Parcel): ZendeRaResultsUiModel {
            // Each read below mirrors one write in writeToParcel, in the same order.
            val type = source.readInt()
            val packageId = source.readString()
            val image = if (source.readInt() == 0) {
                null
            } else {
                CarouselImageViewModel.CREATOR.createFromParcel(source)
            }
            val screen: ScreenLauncher? =
                source.readParcelable(ZendeRaResultsUiModel::class.java.classLoader)
            val location = source.readString()
            val departureDate = source.readLong()
            val showDeposit = source.readInt() != 0
            val reviewsSize = source.readInt()
            // A negative count makes this ArrayList constructor throw IllegalArgumentException.
            val reviews = ArrayList<Any?>(reviewsSize)
            var i = 0
            // The loop ends only when the index returned by addParcelableItemOfClass equals
            // reviewsSize.
            while (i != reviewsSize) {
                i = ContainerHelpers.addParcelableItemOfClass(
                    ZendeRaResultsUiModel::class.java,
                    source,
                    reviews,
                    i,
                    1
                )
            }
            val shortlistId = source.readLong()
            val hotel = Hotel.CREATOR.createFromParcel(source)
            val roomType = source.readString()
            val priceTextForShortlist = source.readString()
            val board: Board? = source.readParcelable(ZendeRaResultsUiModel::class.java.classLoader)
            val nights = source.readInt()
            val roomCount = source.readInt()
            val bookingUrl = source.readString()
            // The !! on packageId, location, roomType, priceTextForShortlist and board throw
            // NullPointerException if the parcel held null for them, and filterIsInstance keeps
            // only the entries that are Review.
            return ZendeRaResultsUiModel(
                type = type,
                packageId = packageId!!,
                image = image,
                screen = screen,
                location = location!!,
                departureDate = departureDate,
                showDepositMessage = showDeposit,
                reviews = reviews.filterIsInstance<Review>(),
                shortlistId = shortlistId,
                hotelInfo = hotel,
                roomType = roomType!!,
                priceTextForShortlist = priceTextForShortlist!!,
                board = board!!,
                numberOfNights = nights,
                roomCount = roomCount,
                bookingUrl = bookingUrl
            )
        }

        override fun newArray(size: Int): Array<ZendeRaResultsUiModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Sentinels for shortlistId; new instances default to SHORTLIST_NOT_ACTIVE (-2), which is
         * distinct from SHORTLIST_NOT_SET (-1).
         */
        const val SHORTLIST_NOT_SET: Long = -1
        const val SHORTLIST_NOT_ACTIVE: Long = -2

        @JvmField
        val CREATOR: Parcelable.Creator<ZendeRaResultsUiModel> = Creator()
    }
}
