package app.weather.mapping

import app.network.client.ApiClientHolder
import app.weather2.ClimateMapper
import app.weather2.WeatherShareFactory
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.auth.interactors.BookingRetriever
import com.valraren.tda.data.auth.BookingIdentifierRepository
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
    ) : BookingRetriever (bookRepo)
