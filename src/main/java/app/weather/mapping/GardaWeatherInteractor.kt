package app.weather.mapping

import app.network.client.ApiClientHolder
import app.weather2.ClimateMapper
import app.weather2.WeatherShareFactory
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.auth.interactors.BookingRetriever
import com.valraren.tda.components.weather.viewmodels.HeaderViewModel
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.auth.BookingIdentifierRepository
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import io.reactivex.Single
import com.valraren.tda.data.storage.provider.tables.garda.GardaDao

/**
 * Groups the dependencies shared by the weather mappers. bookRepo is only passed to
 * BookingRetriever and is not kept as a property.
 */
class GardaWeatherInteractor(
    val api: ApiClientHolder,
    val bookingRepository: BookingDetailsRepository,
    val gardaDao: GardaDao,
    val climateMapper: ClimateMapper,
    val weatherFormatter: WeatherShareFactory,
    bookRepo: BookingIdentifierRepository,
    ) : BookingRetriever (bookRepo) {

    /**
     * Looks up the booking identifier of [reservationCode]; an empty code falls back to the
     * current booking.
     */
    fun getWeather(reservationCode: String): Single<BookingIdentifier> = fetchBooking(reservationCode)

    /**
     * The forecast rows of the weather station at [position] of the identified booking: wind and
     * rain, the daily predictions and the monthly averages, as WeatherForecastFunction builds them.
     */
    @Suppress("UNCHECKED_CAST")
    fun getForecast(identifier: BookingIdentifier, position: Int): Single<List<BaseViewModel>> =
        WeatherForecastFunction(this, position, 0).apply(identifier) as Single<List<BaseViewModel>>

    /**
     * Loads the stored and the remote booking together. Changed weather stations are written back
     * to the stored booking, then the remote response becomes the station header list.
     */
    fun buildUi(identifier: BookingIdentifier): Single<List<HeaderViewModel>> {
        val mapper = BookingWeatherMapper(this, identifier)
        return Single.zip(
            bookingRepository.fetchBooking(identifier.bookingReference, identifier.reservationCode),
            bookingRepository.fetchBookingResponse(identifier.bookingReference, identifier.reservationCode),
            mapper,
        ).map(mapper)
    }
}
