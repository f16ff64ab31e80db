package app.destination.welcome

import functions.ActionConsumer
import checkin3.CheckInResultFunction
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
import com.valraren.tda.core.routes.iab.IabRouteFactory
import com.valraren.tda.data.models.settings.Settings
import com.valraren.tda.data.storage.provider.tables.homecard.HomeCardEntity
import highlights3.RxStepDispatcher
import dalreza.HolidayMapper
import io.reactivex.Flowable
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.FlowableOnErrorReturn
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleFlatMap
import kotlin.collections.a2_2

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
     * Mode 0 caches a destination details response; any other mode opens an in-app browser route.
     * Target and captured values must fit the mode, or the casts and !! throw.
     */
    override fun accept(o: Any?) {
        when (mode) {
            0 -> {
                val interactor = target as DestinationDetailsInteractor
                // first, second and fourth are required here; only third, the subcategory, may be
                // null.
                val destinationId = first!!
                val category = second!!
                val subcategory = third
                val reservationCode = fourth!!
                val response = o as DestinationDetailsResponse
                val detailsMapper = interactor.detailsMapper
                // Only the text goes through the text mapper; the other fields are passed on as
                // they are.
                val basicInfo = response.basicInfo.map { info ->
                    DestinationBasicInfo(
                        info.title,
                        info.subtitle,
                        info.images,
                        detailsMapper.basicInfoMapper.textMapper.mapToEntity(info.text),
                        info.tags,
                        info.openingHours,
                    )
                }
                val website = response.website
                val recommendations = response.recommendations
                // Missing recommendations, interests, location or carousel are stored as null, not
                // as empty values.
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
                    // Each interest item is built as a DestinationRecommendation, the same shape
                    // as recommendations.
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
                    DestinationLocation(location.name, location.latitude, location.longitude)
                } else {
                    null
                }
                val excursionCarousel = response.excursionCarousel
                val carousel = if (excursionCarousel != null) {
                    detailsMapper.carouselMapper.map(excursionCarousel)
                } else {
                    null
                }
                // The key is the string form of the category mapper's result for this category and
                // subcategory pair.
                val categoryKey = detailsMapper.categoryMapper.map(category, subcategory).toString()
                // A null subcategory gives 0, which equals the value for any subcategory whose
                // hashCode is 0.
                val subcategoryHash = subcategory?.hashCode() ?: 0
                // Runs as a side effect for each response; the row starts with the reservation
                // code and stores the derived key and hash.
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
                // first is the URL and second the title; third and fourth may be null and reach
                // the route as they are.
                val viewModel = target as ExcursionDetailsViewModel
                val url = first!!
                val title = second!!
                // Settings may be null and is passed on unchanged.
                val settings = o as Settings?
                viewModel.navigator.navigate(
                    IabRouteFactory.createRoute(
                        viewModel.routeFactory, null, url, title, third, null, null, fourth, settings, 113
                    ),
                    null,
                )
            }
        }
    }

    /**
     * Mode 0 builds the hotel check-in stream, mode 1 submits a check-in, and any other mode maps
     * a home card.
     */
    override fun apply(o: Any): Any {
        return when (mode) {
            0 -> {
                val repository = target as HotelCheckInRepository
                // Here first is the cmd id, second the lead passenger surname and third the
                // arrival date; fourth is optional.
                val cmdId = first!!
                val leadPaxLastName = second!!
                val arrivalDate = third!!
                val reservationNumber = o as String
                val items = repository.itineraryApi.getItineraryItems(cmdId, reservationNumber)
                val itemsWithFallback = FlowableOnErrorReturn(items, Functions.justFunction(a2_2.a))
                val checkIn = repository.api.getHotelCheckIn(
                    reservationNumber,
                    cmdId,
                    leadPaxLastName,
                    arrivalDate,
                    fourth
                )
                val mapped = SingleMap(checkIn, CheckInResultFunction(repository, 1))
                val completed = SingleFlatMap(mapped, HotelCheckInResponseMapper(repository, cmdId, reservationNumber, 1))
                // This second mapper step runs after the first and takes the ids in reverse order,
                // reservation number before cmd id, with mode 2.
                val withInstructions = SingleFlatMap(
                    completed,
                    HotelCheckInResponseMapper(repository, reservationNumber, cmdId, 2)
                )
                // The itinerary stream and the check-in result are joined through
                // RxStepDispatcher.combiner.
                Flowable.combineLatest(itemsWithFallback, withInstructions.toFlowable(), RxStepDispatcher.combiner)
            }
            1 -> {
                val repository = target as HotelCheckInRepository
                // All four captured values are required here: booking id, cmd id, surname and
                // arrival date, in that order.
                val bookingId = first!!
                val cmdId = second!!
                val leadPaxLastName = third!!
                val arrivalDate = fourth!!
                val body = o as HotelCheckInSubmitRequestBody
                val submitted = repository.api.submitHotelCheckIn(
                    bookingId,
                    cmdId,
                    leadPaxLastName,
                    arrivalDate,
                    body
                )
                // The request body also goes to HolidayMapper along with the submit result.
                SingleMap(submitted, HolidayMapper(repository, body, 10))
            }
            else -> HighlightsCacheInteractor.mapHomeCard(
                target as HighlightsCacheInteractor,
                first,
                second,
                third,
                fourth,
                o as HomeCardEntity
            )
        }
    }
}
