/*
 * Stateless helpers that pair, wrap or pick out values for reactive holiday-screen pipelines.
 * Combiners put their inputs into a Pair or a container in argument order. Extractors read a
 * single field from a selection, booking or pair. Functions taking a Throwable ignore it and
 * return an empty or default value, and one of them comes already wrapped in a Single. No state is
 * kept between calls, so the functions can be used in any order.
 */
package dalreza

import com.valraren.network.models.response.booking.garda.Booking
import app.di2.RepositoryModule
import com.valraren.network.models.response.booking.garda.bookingproduct.Accommodation
import com.valraren.network.models.response.booking.garda.bookingproduct.HotelContactDetails
import com.valraren.network.models.response.interim.InterimScreenResponse
import com.valraren.tda.components.jalbelia.models.ConfigurationPackage
import com.valraren.tda.components.solrotor.uimodels.containers.ProductMappedData
import com.valraren.tda.components.solrotor.utils.ItineraryDataContainer
import com.valraren.tda.components.utils.Optional
import com.valraren.tda.data.models.hotel.HotelCheckInForm
import com.valraren.tda.data.storage.provider.tables.hotel.HotelCheckInPaxEntity
import com.valraren.tda.data.models.itinerary.Itinerary
import com.valraren.tda.data.storage.provider.tables.booking.BookingEntity
import com.valraren.tda.data.storage.provider.tables.jalbelia.JalbeLiaSelectionEntity
import com.valraren.tda.data.storage.provider.tables.hotel.HotelCheckInEntity2
import com.valraren.tda.data.storage.provider.tables.hotel.HotelCheckInPaxSavedFieldEntity
import com.valraren.tda.data.storage.provider.tables.interim.InterimEntity
import com.valraren.tda.data.storage.provider.tables.tims.TimsNotificationStatusEntity
import app.excursion.model.ExcursionResults
import app.hotelcheckin.model.HotelCheckInAvailability
import app.hotel.tabs.HotelTabDataSources
import app.hotel.servicelevel.HotelServiceLevelWrapper
import app.welcome.TuiWelcomeWrapper

import io.reactivex.Single


class HolidayMapper {
    /**
     * Builds the check-in form from stored parts: country codes come from the check-in row, and
     * the passenger entities pass through as personal attributes. Each saved field becomes a
     * SavedField keeping its paxId, key and value, in list order, and an empty saved list gives an
     * empty form list.
     */
    fun mapCheckInForm(
        checkIn: HotelCheckInEntity2, paxs: List<HotelCheckInPaxEntity>,
        savedFields: List<HotelCheckInPaxSavedFieldEntity>
    ): HotelCheckInForm {
        return HotelCheckInForm(
            countryCodes = checkIn.countryCodes,
            formPersonalAttributes = paxs,
            savedFields = savedFields.map { saved ->
                HotelCheckInForm.SavedField(
                    paxId = saved.paxId,
                    key = saved.key,
                    value = saved.value
                )
            }
        )
    }

    fun pairConfigurationWithPriceType(
        configuration: ConfigurationPackage,
        priceType: Optional<Boolean>
    ): Pair<ConfigurationPackage, Optional<Boolean>> {
        return Pair(configuration, priceType)
    }

    /**
     * The fresh response stays first and the older one second, so a caller reading first gets the
     * new package.
     */
    fun pairResponses(
        response: ConfigurationPackage,
        oldResponse: ConfigurationPackage
    ): Pair<ConfigurationPackage, ConfigurationPackage> {
        return Pair(response, oldResponse)
    }

    fun createItineraryData(getFlightCheckInResponse: Itinerary, booking: Booking): ItineraryDataContainer {
        return ItineraryDataContainer(getFlightCheckInResponse, booking)
    }

    fun pairWithFields(apiResponse: List<*>, fields: HotelCheckInAvailability): Pair<List<*>, HotelCheckInAvailability> {
        return Pair(apiResponse, fields)
    }

    internal fun mapHotelTabDataSources(
        cachedBooking: Booking,
        hotelCheckIn: HotelCheckInAvailability,
        hotelServiceLevel: HotelServiceLevelWrapper,
        tuiWelcome: TuiWelcomeWrapper
    ): HotelTabDataSources {
        return HotelTabDataSources(cachedBooking, hotelCheckIn, hotelServiceLevel, tuiWelcome)
    }

    /**
     * True only when the data's title has at least one character; an empty title gives false.
     */
    fun hasProductCode(data: ProductMappedData): Boolean {
        return data.title.isNotEmpty()
    }

    fun configurationOf(selection: JalbeLiaSelectionEntity): ConfigurationPackage {
        return selection.currentConfiguration
    }

    /**
     * A null promo code comes back as an empty string, so callers cannot tell an absent code from
     * an empty one.
     */
    fun promoCodeOf(selection: JalbeLiaSelectionEntity): String {
        return selection.currentConfiguration.packageInfo.promoCode ?: ""
    }

    fun packageIdOf(selection: JalbeLiaSelectionEntity): String {
        return selection.packageId
    }

    /**
     * The second element, whatever its type, is dropped.
     */
    fun firstConfiguration(pair: Pair<ConfigurationPackage, *>): ConfigurationPackage {
        return pair.first
    }

    fun excursionResultsOnError(error: Throwable): ExcursionResults {
        return ExcursionResults()
    }

    /**
     * Hands back the stored function without running it, and the first element is ignored; the
     * action runs only when the caller invokes the result.
     */
    fun <T> actionOf(pair: Pair<*, () -> T>): () -> T {
        val (_, action) = pair
        return action
    }

    fun productDataOf(pair: Pair<ProductMappedData, *>): ProductMappedData {
        return pair.first
    }

    /**
     * Error fallback typed to the caller's element type; emptyOnError below gives the same empty
     * list typed as Any.
     */
    fun <T> emptyListOnError(error: Throwable): List<T> {
        return emptyList()
    }

    fun emptyOnError(error: Throwable) = emptyList<Any>()

    /**
     * A booking with no product details, or details without accommodations, yields an empty list
     * instead of null.
     */
    fun accommodationsOf(booking: Booking): List<Accommodation> {
        return booking.productDetails?.accommodations ?: emptyList()
    }

    /**
     * Asks RepositoryModule for a rich content mapper on every call and converts the stored entity
     * into a Booking with it.
     */
    fun bookingOf(entity: BookingEntity) = RepositoryModule.createRichContentMapper().toBooking(entity)

    fun hotelCheckInOnError(error: Throwable): HotelCheckInAvailability {
        return HotelCheckInAvailability()
    }

    fun hotelServiceLevelOnError(error: Throwable): HotelServiceLevelWrapper {
        return HotelServiceLevelWrapper()
    }

    fun tuiWelcomeOnError(error: Throwable): TuiWelcomeWrapper {
        // The fallback wrapper is built around null rather than a welcome payload.
        return TuiWelcomeWrapper(null)
    }

    /**
     * Only the first accommodation is read, so with two hotels the second one's contacts are never
     * returned; with no product details or accommodations the result is three empty strings.
     */
    fun hotelContactDetailsOf(booking: Booking): HotelContactDetails {
        val accommodation = booking.productDetails?.accommodations?.firstOrNull()
        return accommodation?.hotelContactDetails ?: HotelContactDetails("", "", "")
    }

    /**
     * Gives the same empty contacts as the fallback in hotelContactDetailsOf, but already inside a
     * Single, so it fits a resume step that must supply a new source.
     */
    fun hotelContactDetailsOnError(error: Throwable): Single<HotelContactDetails> {
        return Single.just(HotelContactDetails("", "", ""))
    }

    /**
     * Only the entity's screen is carried into the response.
     */
    fun interimResponseOf(entity: InterimEntity): InterimScreenResponse {
        return InterimScreenResponse(entity.screen)
    }

    fun falseOnError(error: Throwable): Boolean {
        return false
    }

    fun unreadNotifications(
        pair: Pair<String, List<TimsNotificationStatusEntity>>
    ): Pair<String, List<TimsNotificationStatusEntity>> {
        val (key, statuses) = pair
        // The key is kept and only statuses not yet registered (unread) pass, e.g. three statuses
        // with one registered give two.
        return Pair(key, statuses.filter { !it.isRegistered })
    }
}
