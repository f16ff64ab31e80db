/*
 * Serves as both an RxJava Function and a Google Maps map-loaded callback, holding one target, one
 * value, one extra and one int whose meaning depends on the path taken. In apply, mode 2 merges
 * new excursion filters into the paging request and returns a Single chain for the results call.
 * Modes 3 and 4, and every other mode, build a ShortlistHolidayEntity from a detail screen, a map
 * tile or a list result and return what saveShortlistItem returns. onMapLoaded never reads mode
 * and always animates the camera, either to a point or to the controller's bounds.
 */
package app.dispatch6

import app.pridevo.factory.PrideVoViewModelFactory
import app.mapping2.ShortlistInteractor
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.valraren.database.tables.search.filters.FiltersEntity
import com.valraren.network.models.request.excursions.details.ExcursionsRequestWithPaging
import com.valraren.tda.landetec.ui.map.MapViewController
import com.valraren.tda.landetec.ui.viewmodels.HeaderTitleWithActionsUiModel
import com.valraren.tda.landetec.ui.viewmodels.ReviewUiModel
import com.valraren.tda.components.excursions.models.ExcursionContentCardConfig
import com.valraren.tda.components.excursions.repository.ActionHandler
import com.valraren.tda.components.excursions.repository.ExcursionResultsConsumer
import com.valraren.tda.components.excursions.repository.ExcursionResultsRepository
import com.valraren.tda.components.pridevo.extras.models.PrideVoExtras
import com.valraren.tda.components.pridevo.uimodels.RoomUiModel
import com.valraren.tda.components.search.pax.model.PaxPassengerModel
import com.valraren.tda.components.search.results.list.models.ui.ZendeRaListResultsUiModel
import com.valraren.tda.components.search.results.map.models.ZendeRaMapResultsCarouselTileUiModel
import com.valraren.tda.components.shortlist.models.ShortlistStatus
import com.valraren.tda.core.routes.ScreenLauncher
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistHolidayEntity
import convert.NumberUtils
import pridevo.uimodels.PrideVoUiModel
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import kotlin.math.roundToInt

/**
 * Shared callback whose behaviour is selected by [mode]; the captured values are
 * interpreted differently by each branch.
 */
class SwitchingCallback : GoogleMap.OnMapLoadedCallback, Function<Any, Any> {
    /**
     * Picks the apply branch: 2, 3 and 4 have their own branches, and every other value takes the
     * list-results branch. onMapLoaded ignores it.
     */
    @JvmField
    val mode: Int
    /**
     * Cast per branch to the excursion repository, the view model factory or the shortlist
     * interactor; in onMapLoaded it is a nullable LatLng that chooses between zooming to a point
     * and fitting bounds.
     */
    @JvmField
    val target: Any?
    @JvmField
    val intArgument: Int
    /**
     * The second captured object: the paging request, the extras, the tile or list model, or the
     * GoogleMap.
     */
    @JvmField
    val value: Any?
    @JvmField
    val extra: Any?

    constructor(target: Any?, value: Any?, intArgument: Int, extra: Any?, mode: Int) {
        // Both constructors fill the same five fields; they differ only in whether intArgument or
        // extra comes third.
        this.mode = mode
        this.target = target
        this.value = value
        this.intArgument = intArgument
        this.extra = extra
    }

    /**
     * The argument order is extra before intArgument here; mixing up the two overloads would not
     * compile unless extra is an Int, so the positions matter.
     */
    constructor(target: Any?, value: Any?, extra: Any?, intArgument: Int, mode: Int) {
        this.mode = mode
        this.target = target
        this.value = value
        this.extra = extra
        this.intArgument = intArgument
    }

    /**
     * o is the upstream emission: a FiltersEntity in mode 2 and the search id as an Int in the
     * other branches; a different type throws ClassCastException.
     */
    override fun apply(o: Any): Any {
        when (mode) {
            2 -> {
                val repository = target as ExcursionResultsRepository
                val requestWithPaging = value as ExcursionsRequestWithPaging
                val index = intArgument
                val contentCardConfig = extra as ExcursionContentCardConfig
                val filters = o as FiltersEntity
                val data = requestWithPaging.data
                // Earlier selections missing from the new set are kept first, then the whole new
                // set is appended. For earlier [a, b] and new [b, c], the loop keeps [a] and the
                // result is [a, b, c]. When data is null the request has no data, so the new
                // filters are dropped.
                val request = if (data != null) {
                    // Keep previously selected filters that are not part of the new set, then append the new set.
                    val selected = ArrayList<String>()
                    val selectedFilters = requestWithPaging.data?.selectedFilters
                    if (selectedFilters != null) {
                        for (filter in selectedFilters) {
                            if (!filters.selectedFilters.contains(filter)) {
                                selected.add(filter)
                            }
                        }
                    }
                    selected.addAll(filters.selectedFilters)
                    data.copy(selectedFilters = selected)
                } else {
                    null
                }
                // Only data is replaced; the other paging fields are copied from the incoming
                // request.
                val paging = requestWithPaging.copy(data = request)
                val single = repository.api.getExcursionResults(paging)
                val consumer = ExcursionResultsConsumer(
                    repository, requestWithPaging, contentCardConfig, paging, filters, index
                )
                // The consumer wraps the raw API Single, so it sees the unmapped response on
                // success before ActionHandler maps it; it receives both the original and the
                // rebuilt request.
                val withConsumer = SingleDoOnSuccess(single, consumer)
                val handler = ActionHandler(repository, 0)
                // Returns the Single itself, so the caller must subscribe for the results request
                // to take effect.
                return SingleMap(withConsumer, handler)
            }
            3 -> {
                val factory = target as PrideVoViewModelFactory
                val extras = value as PrideVoExtras
                val uiModel = extra as PrideVoUiModel?
                val index = intArgument
                val searchId = o as Int
                val shortlistRepository = factory.shortlistRepositoryImpl
                val formatter = factory.reviewTextFormatter
                // Each model is the first content item of its type; when none is present, or
                // uiModel is null, the text fields below fall back to "".
                val headerTitle = uiModel?.content?.filterIsInstance<HeaderTitleWithActionsUiModel>()?.firstOrNull()
                val reviewModel = uiModel?.content?.filterIsInstance<ReviewUiModel>()?.firstOrNull()
                val roomModel = uiModel?.content?.filterIsInstance<RoomUiModel>()?.firstOrNull()
                val packageId = extras.packageId
                val imageUrl = uiModel?.header?.images?.firstOrNull()?.imageUrl ?: ""
                val title = headerTitle?.title ?: ""
                val subtitle = headerTitle?.subtitle ?: ""
                val boardBasis = reviewModel?.boardBasis ?: ""
                val room = roomModel?.cards?.firstOrNull()?.room ?: ""
                // Counts the room cards of the first RoomUiModel.
                val roomCount = NumberUtils.toIntOrZero(roomModel?.cards?.size)
                val hotelId = extras.hotelId
                val longitude = extras.geo.longitude
                val latitude = extras.geo.latitude
                val holidayDate = NumberUtils.toLongOrZero(extras.holidayDate)
                val nights = NumberUtils.toIntOrZero(extras.holidayNumberNights)
                val adults = NumberUtils.toIntOrZero(extras.holidayPaxAdult)
                val children = NumberUtils.toIntOrZero(extras.holidayPaxChild)
                val infants = NumberUtils.toIntOrZero(extras.holidayPaxInfant)
                val price = uiModel?.footer?.price ?: ""
                val providerCode = reviewModel?.reviewProviderCode ?: ""
                // Unlike the tile and list branches, this one passes a review count of 0 to the
                // formatter.
                val reviewText = formatter.formatReviewText(providerCode, reviewModel?.reviewText ?: "", 0)
                val reviewImage = reviewModel?.reviewImage ?: ""
                val rating = NumberUtils.toStringOrEmpty(reviewModel?.reviewValue)
                // Every item saved by these three branches gets the VALID status and the current
                // time from the date helper.
                val statusId = ShortlistStatus.VALID.statusId
                val time = formatter.dateHelper.getCurrentDate().time
                val country = formatter.countryProvider.getCountryCode()
                val language = formatter.languageProvider.getLanguageCode()
                val bookingUrl = extras.bookingUrl
                // The entity is built by position: title and subtitle fill the slots that the
                // other branches fill with hotel name and location, so reordering the arguments
                // changes which column gets which value.
                return shortlistRepository.saveShortlistItem(
                    ShortlistHolidayEntity(
                        packageId, imageUrl, title, subtitle, boardBasis, hotelId, latitude, longitude, room,
                        roomCount, holidayDate, nights, adults, children, infants, price, reviewImage, reviewText,
                        rating, statusId, time, country, language, bookingUrl, searchId, index
                    )
                )
            }
            // Map carousel tile: the same mapping as the list branch, with the hotel id and
            // coordinates taken from the screen's extras.
            4 -> {
                val interactor = target as ShortlistInteractor
                val model = value as ZendeRaMapResultsCarouselTileUiModel
                @Suppress("UNCHECKED_CAST")
                val passengers = extra as List<PaxPassengerModel>?
                val index = intArgument
                val searchId = o as Int
                val shortlistRepository = interactor.shortlistRepository
                val mapper = interactor.mapper
                // Only the first review is used for provider code, text, image and rating.
                val review = model.reviews.firstOrNull()
                // When the screen is not Native, extras are null, so the hotel id becomes "" and
                // the coordinates 0.0. A Native screen whose value is not PrideVoExtras
                // makes the cast throw.
                val extras = (model.screen as? ScreenLauncher.Native)?.let { it.value as PrideVoExtras }
                val packageId = model.packageId
                val imageUrl = model.image?.imageUrl ?: ""
                val hotelName = model.hotelInfo.hotelName
                val boardName = model.board.boardName
                val location = model.location
                val roomType = model.roomType
                val roomCount = model.roomCount
                val hotelId = extras?.hotelId ?: ""
                val longitude = extras?.geo?.longitude ?: 0.0
                val latitude = extras?.geo?.latitude ?: 0.0
                val departureDate = model.departureDate
                val time = mapper.dateHelper.getCurrentDate().time
                val nights = model.numberOfNights
                // Counts passengers by type; a null list gives 0 for all three. For [ADULT, ADULT,
                // CHILD] this yields 2 adults, 1 child and 0 infants.
                val adults = passengers?.count { it.type == PaxPassengerModel.Type.ADULT } ?: 0
                val children = passengers?.count { it.type == PaxPassengerModel.Type.CHILD } ?: 0
                val infants = passengers?.count { it.type == PaxPassengerModel.Type.INFANT } ?: 0
                val price = model.priceTextForShortlist
                val providerCode = review?.providerCode ?: ""
                // The review count of the first review is passed on here, unlike the detail-screen
                // branch.
                val reviewText = mapper.formatReviewText(
                    providerCode, review?.text ?: "", NumberUtils.toIntOrZero(review?.reviewCount)
                )
                val reviewImage = review?.image ?: ""
                val rating = NumberUtils.toStringOrEmpty(review?.value)
                val statusId = ShortlistStatus.VALID.statusId
                val country = mapper.countryProvider.getCountryCode()
                val language = mapper.languageProvider.getLanguageCode()
                val bookingUrl = model.bookingUrl
                // Location goes into the subtitle slot and board name into the board basis slot.
                return shortlistRepository.saveShortlistItem(
                    ShortlistHolidayEntity(
                        packageId, imageUrl, hotelName, location, boardName, hotelId, latitude, longitude, roomType,
                        roomCount, departureDate, nights, adults, children, infants, price, reviewImage, reviewText,
                        rating, statusId, time, country, language, bookingUrl, searchId, index
                    )
                )
            }
            else -> {
                // Any mode other than 2, 3 or 4 ends up here, so an unexpected mode shows up as a
                // ClassCastException on target or value, not as an explicit error.
                val interactor = target as ShortlistInteractor
                val model = value as ZendeRaListResultsUiModel
                @Suppress("UNCHECKED_CAST")
                val passengers = extra as List<PaxPassengerModel>?
                val index = intArgument
                val searchId = o as Int
                val shortlistRepository = interactor.shortlistRepository
                val mapper = interactor.mapper
                val review = model.reviews.firstOrNull()
                // Same rule as the tile branch: a non-Native screen leaves the hotel id "" and the
                // coordinates 0.0.
                val extras = (model.screen as? ScreenLauncher.Native)?.let { it.value as PrideVoExtras }
                val packageId = model.packageId
                val imageUrl = model.image?.imageUrl ?: ""
                val hotelName = model.hotelInfo.hotelName
                val boardName = model.board.boardName
                val location = model.location
                val roomType = model.roomType
                val roomCount = model.roomCount
                val hotelId = extras?.hotelId ?: ""
                val longitude = extras?.geo?.longitude ?: 0.0
                val latitude = extras?.geo?.latitude ?: 0.0
                val departureDate = model.departureDate
                val time = mapper.dateHelper.getCurrentDate().time
                val nights = model.numberOfNights
                val adults = passengers?.count { it.type == PaxPassengerModel.Type.ADULT } ?: 0
                val children = passengers?.count { it.type == PaxPassengerModel.Type.CHILD } ?: 0
                val infants = passengers?.count { it.type == PaxPassengerModel.Type.INFANT } ?: 0
                val price = model.priceTextForShortlist
                val providerCode = review?.providerCode ?: ""
                val reviewText = mapper.formatReviewText(
                    providerCode, review?.text ?: "", NumberUtils.toIntOrZero(review?.reviewCount)
                )
                val reviewImage = review?.image ?: ""
                val rating = NumberUtils.toStringOrEmpty(review?.value)
                val statusId = ShortlistStatus.VALID.statusId
                val country = mapper.countryProvider.getCountryCode()
                val language = mapper.languageProvider.getLanguageCode()
                val bookingUrl = model.bookingUrl
                return shortlistRepository.saveShortlistItem(
                    ShortlistHolidayEntity(
                        packageId, imageUrl, hotelName, location, boardName, hotelId, latitude, longitude, roomType,
                        roomCount, departureDate, nights, adults, children, infants, price, reviewImage, reviewText,
                        rating, statusId, time, country, language, bookingUrl, searchId, index
                    )
                )
            }
        }
    }

    /**
     * intArgument has two meanings here: a zoom level when target holds a LatLng, and a dimension
     * resource id for the bounds padding when it is null.
     */
    override fun onMapLoaded() {
        val latLng = target as LatLng?
        val googleMap = value as GoogleMap
        val number = intArgument
        val mapViewController = extra as MapViewController
        if (latLng != null) {
            // Zooms to a copy of the given point at the integer zoom level converted to a float.
            googleMap.animateCamera(
                CameraUpdateFactory.newLatLngZoom(LatLng(latLng.latitude, latLng.longitude), number.toFloat())
            )
        } else {
            // LatLngBounds.Builder.build throws IllegalStateException when no point was added, so
            // the controller must have included at least one position before the map loads.
            googleMap.animateCamera(
                CameraUpdateFactory.newLatLngBounds(
                    mapViewController.boundsBuilder.build(),
                    mapViewController.resources.getDimension(number).roundToInt()
                )
            )
        }
    }
}
