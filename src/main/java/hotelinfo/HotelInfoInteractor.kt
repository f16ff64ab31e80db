package hotelinfo

import app.hotel.servicelevel.HotelServiceLevelWrapper
import io.reactivex.Single

/**
 * Loads the hotel information of a booking through [hotelRepository].
 */
class HotelInfoInteractor(
    val hotelRepository: HotelInfoRepository,
) {
    interface HotelInfoRepository {
        fun getHotelInfo(bookingReference: String, reservationCode: String): Single<HotelServiceLevelWrapper>
    }
}
