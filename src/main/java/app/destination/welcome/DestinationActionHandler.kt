/*
 * Bundles unrelated RxJava stages into one class. The four strings mean different things in each
 * branch, and the branch depends on both mode and whether the object is called as a consumer or as
 * a function. As a consumer, mode 0 writes a destination details response to the details cache and
 * any other mode opens an in-app browser for an excursion. As a function, mode 0 loads a hotel
 * check-in and pairs it with the saved pax fields, mode 1 submits a check-in, and any other mode
 * delegates to HighlightsCacheInteractor. Every branch casts target and input unchecked, so the
 * mode, call type and target class must match.
 */
package app.destination.welcome

import functions.ActionConsumer
import app.errors2.NetworkErrorMapper
import app.hotelcheckin.model.HotelCheckIn
import checkin3.HotelCheckInRepository
import checkin3.HotelCheckInResponseMapper
import com.valraren.database.models.destinations.common.DestinationRecommendation
import com.valraren.database.models.destinations.common.DestinationRecommendations
import com.valraren.database.models.destinations.details.DestinationBasicInfo
import com.valraren.database.models.destinations.details.DestinationInterests
import com.valraren.database.models.destinations.details.DestinationLocation
import com.valraren.database.tables.destinations.details.DestinationDetailsEntity
import com.valraren.network.models.response.checkin.submit.HotelCheckInSubmitRequestBody
import com.valraren.network.models.response.destinations.details.DestinationDetailsResponse
import com.valraren.tda.components.excursions.viewmodels.ExcursionDetailsViewModel
import com.valraren.tda.components.highlights.interactors.HighlightsCacheInteractor
import com.valraren.tda.data.models.hotel.HotelCheckInSubmit
import com.valraren.tda.data.models.settings.Settings
import com.valraren.tda.data.storage.provider.tables.homecard.HomeCardEntity
import com.valraren.tda.data.storage.provider.tables.hotel.HotelCheckInEntity2
import com.valraren.tda.data.storage.provider.tables.hotel.HotelCheckInPaxSavedFieldEntity
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.FlowableOnErrorReturn
import io.reactivex.internal.operators.single.SingleMap

/**
 * Shared consumer and function; [mode] selects which action runs on [target]
 * with the four captured string values.
 */
class DestinationActionHandler(
    val target: Any,
    val first: String?,
    val second: String?,
    val third: String?,
    val fourth: String?,
    val mode: Int,
) : ActionConsumer<Any>, Function<Any, Any> {

    /**
     * When this runs through SingleDoOnSuccess, as DestinationFetchFunction does, any exception
     * thrown here, such as a failed cast or a null !! field, turns the success into an error.
     */
    override fun accept(o: Any?) {
        when (mode) {
            0 -> {
                val interactor = target as DestinationDetailsInteractor
                // The strings arrive as destination id, category, optional subcategory and
                // reservation code, in the order DestinationFetchFunction passes them.
                val destinationId = first!!
                val category = second!!
                val subcategory = third
                val reservationCode = fourth!!
                val response = o as DestinationDetailsResponse
                val detailsMapper = interactor.detailsMapper
                // Each basic-info block is copied field by field; only its text goes through the
                // generic content mapper.
                val basicInfo = response.basicInfo.map { info ->
                    DestinationBasicInfo(
                        info.title,
                        info.subtitle,
                        info.images,
                        detailsMapper.basicInfoMapper.genericContentMapper.mapToEntity(info.text),
                        info.tags,
                        info.openingHours,
                    )
                }
                val website = response.website
                val recommendations = response.recommendations
                // Recommendations, interests, location and carousel are optional in the response
                // and are stored as null when absent, not as empty objects.
                val recommendationsEntity = if (recommendations != null) {
                    DestinationRecommendations(
                        recommendations.title,
                        recommendations.recommendationList.map { recommendation ->
                            DestinationRecommendation(
                                recommendation.title,
                                recommendation.subtitle,
                                recommendation.target,
                                recommendation.imageUrl,
                            )
                        },
                    )
                } else {
                    null
                }
                val interests = response.interests
                val interestsEntity = if (interests != null) {
                    // Interests reuse DestinationRecommendation for their items, so both lists are
                    // stored in the same shape.
                    DestinationInterests(
                        interests.title,
                        interests.interestList.map { interest ->
                            DestinationRecommendation(
                                interest.title,
                                interest.subtitle,
                                interest.target,
                                interest.imageUrl,
                            )
                        },
                    )
                } else {
                    null
                }
                val address = response.address
                val location = response.location
                val locationEntity = if (location != null) {
                    // Location keeps only its name, latitude and longitude.
                    DestinationLocation(location.name, location.latitude, location.longitude)
                } else {
                    null
                }
                val excursionCarousel = response.excursionCarousel
                val carousel = if (excursionCarousel != null) {
                    detailsMapper.carouselMapper.toDomain(excursionCarousel)
                } else {
                    null
                }
                // The key is the string form of the details type resolved for this category and
                // subcategory pair.
                val categoryKey = detailsMapper.utils.resolveDetailsType(category, subcategory).toString()
                // A null subcategory is stored as 0, otherwise as String.hashCode; for example
                // "ab" gives 97 * 31 + 98 = 3105.
                val subcategoryHash = subcategory?.hashCode() ?: 0
                interactor.dao.insert(
                    DestinationDetailsEntity(
                        reservationCode,
                        destinationId,
                        category,
                        subcategory,
                        basicInfo,
                        website,
                        recommendationsEntity,
                        interestsEntity,
                        address,
                        locationEntity,
                        carousel,
                        categoryKey,
                        subcategoryHash,
                    )
                )
            }
            else -> {
                // Here first is the URL and second the title, and both are required; third and
                // fourth go to the browser builder as action and style and may be null.
                val viewModel = target as ExcursionDetailsViewModel
                val url = first!!
                val title = second!!
                // A null input is accepted and passed on as null settings.
                val settings = o as Settings?
                viewModel.routeFactory.openInAppBrowser(
                    viewModel.iabBuilder.buildIab(
                        url = url,
                        title = title,
                        action = third,
                        style = fourth,
                        settings = settings,
                    ),
                    null,
                )
            }
        }
    }

    /**
     * The first two branches build a Flowable and a Single without subscribing to them.
     */
    override fun apply(o: Any): Any {
        return when (mode) {
            0 -> {
                val repository = target as HotelCheckInRepository
                // In this mode the strings are the cmd id, the lead passenger's last name, the
                // arrival date and an optional fourth value sent as the last request parameter;
                // the reservation number comes from the input.
                val cmdId = first!!
                val leadPaxLastName = second!!
                val arrivalDate = third!!
                val reservationNumber = o as String
                // The fields saved so far for this check-in; a failing read counts as none saved.
                val items = repository.dao.observeSavedFields(cmdId, reservationNumber)
                // On error this emits the empty list and completes, so combineLatest still gets a
                // first value for the saved fields.
                val itemsWithFallback = FlowableOnErrorReturn(
                    items,
                    Functions.justFunction(emptyList<HotelCheckInPaxSavedFieldEntity>())
                )
                // No pair is emitted until this request and the inserts after it succeed, because
                // combineLatest needs a value from both sides; an error there ends the combined
                // Flowable.
                val checkIn = repository.api.getHotelCheckIn(
                    reservationNumber,
                    cmdId,
                    leadPaxLastName,
                    arrivalDate,
                    fourth
                )
                val responseMapper = HotelCheckInResponseMapper(repository)
                // HotelCheckInResponseMapper is built per call from the repository and supplies
                // the mapping, pax conversion, insert and id-assignment steps chained below.
                val mapped = SingleMap(checkIn, responseMapper.toHotelCheckInLocal())
                // The check-in row is stored under the cmd id and reservation number, then one pax
                // row per guest under the new check-in id. The guests then carry the ids of their
                // stored pax rows, which the saved fields refer to.
                val withInstructions = mapped.flatMap { hotelCheckIn ->
                    repository.dao.insertCheckIn(
                        HotelCheckInEntity2(cmdId, reservationNumber, hotelCheckIn.countryCodes.orEmpty())
                    )
                        .map(responseMapper.toPersistedEntities(hotelCheckIn))
                        .flatMap { paxEntities ->
                            responseMapper.insertPaxEntities().apply(paxEntities)
                                .andThen(repository.dao.findPaxByCmdIdAndBookingId(cmdId, reservationNumber))
                        }
                        .map(responseMapper.toPersistedPaxIds(hotelCheckIn))
                }
                // The saved fields and the check-in are joined into one pair, saved fields first.
                Flowable.combineLatest(
                    itemsWithFallback,
                    withInstructions.toFlowable(),
                    BiFunction<List<HotelCheckInPaxSavedFieldEntity>, HotelCheckIn, Pair<List<HotelCheckInPaxSavedFieldEntity>, HotelCheckIn>> { savedFields, hotelCheckIn ->
                        Pair(savedFields, hotelCheckIn)
                    }
                )
            }
            // The order here differs from mode 0: booking id, cmd id, lead passenger last name and
            // arrival date, all required, with the request body as input.
            1 -> {
                val repository = target as HotelCheckInRepository
                val bookingId = first!!
                val cmdId = second!!
                val leadPaxLastName = third!!
                val arrivalDate = fourth!!
                val body = o as HotelCheckInSubmitRequestBody
                // The response contributes only its error field to the result.
                val submitted = repository.api.submitHotelCheckIn(
                    bookingId,
                    cmdId,
                    leadPaxLastName,
                    arrivalDate,
                    body
                )
                // The result carries the number of guests sent and the mapped error, if any.
                submitted.map { response ->
                    HotelCheckInSubmit(
                        body.guests.size,
                        NetworkErrorMapper.mapNetworkErrorModel(response.error)
                    )
                }
            }
            // first is the reservation code, then the country code, brand and market.
            else -> HighlightsCacheInteractor.fetchByLocationAndCode(
                target as HighlightsCacheInteractor,
                first!!,
                second,
                third,
                fourth,
                o as HomeCardEntity
            )
        }
    }
}
