/*
 * Builds the paged source behind the map results carousel, turning stored search results into tile
 * models. create() asks the DAO for a source keyed by the hash of the current request data.
 * mapByPage then settles which holiday is selected for each page, and map turns each result into a
 * tile using paginationModel for prices, currency, passengers and shortlist state. Both steps read
 * paginationModel whenever a page loads, so changes to it reach later pages. invalidate() drops
 * the last created source so that Paging calls create() again.
 */
package com.valraren.tda.components.search.results.map.pagination

import androidx.compose.runtime.internal.StabilityInferred
import androidx.paging.DataSource
import com.valraren.database.tables.search.holiday.results.ZendeRaResultDao
import com.valraren.database.tables.search.holiday.results.ZendeRaResultDao2
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.components.search.results.list.models.ui.Board
import com.valraren.tda.components.search.results.list.models.ui.Hotel
import com.valraren.tda.components.search.results.list.pagination.ZendeRaResultsPaginationModel
import com.valraren.tda.components.search.results.map.models.ZendeRaMapResultsCarouselTileUiModel
import com.valraren.tda.data.models.search.result.Review
import com.valraren.utils.date.TuiDateFormat
import convert.NumberUtils
import vq.SearchResultItemMapper
import app.mapselection.MapSelectionCache
import app.mapselection.MapSelectionStore

@StabilityInferred(parameters = 0)
class ZendeRaMapDataSourceFactory(
    private val zendeRaResultsDao: ZendeRaResultDao,
    private val zendeRaResultsPaginationConfigDao: ZendeRaResultDao2,
    private val formatter: SearchResultItemMapper,
    var paginationModel: ZendeRaResultsPaginationModel,
) : DataSource.Factory<Int, ZendeRaMapResultsCarouselTileUiModel>() {

    /**
     * Every factory instance refers to the same MapSelectionStore, so a selection cached under a
     * request hash outlives this factory.
     */
    private val pageCountCache: MapSelectionCache = MapSelectionStore
    /**
     * Holds only the most recent source from create(). It is lateinit because nothing exists
     * before the first create() call, which invalidate() checks.
     */
    private lateinit var dataSource: DataSource<Int, ZendeRaMapResultsCarouselTileUiModel>

    override fun create(): DataSource<Int, ZendeRaMapResultsCarouselTileUiModel> {
        // The request-data hash, or 0 without request data, goes to the DAO here and also keys the
        // selection cache below, so both refer to the same request.
        dataSource = zendeRaResultsDao
            .getZendeRaResultsFactory(
                zendeRaResultsPaginationConfigDao,
                paginationModel.zendeRaResultsRequest
                    .zendeRaResultsRequestData
                    ?.hashCode() ?: 0
            )
            .mapByPage {
                // Runs on each raw page before the per-item map, so a selectedHolidayId of -1 is
                // replaced before isSelected is computed for that page. If nothing is cached for
                // the hash yet, the page's first result is stored: with hash 42 and a page
                // starting at id 7, 7 is stored under 42 and then applied. Once a value is cached,
                // later pages never overwrite it. An empty page stores nothing and leaves -1 as it
                // is.
                if (paginationModel.selectedHolidayId != null &&
                    paginationModel.selectedHolidayId == -1) {
                    val hash = paginationModel.zendeRaResultsRequest
                        .zendeRaResultsRequestData?.hashCode() ?: 0
                    if (pageCountCache.getIndex(hash) == null) {
                        it.firstOrNull()?.let { firstHoliday ->
                            pageCountCache.setSelection(firstHoliday.id, hash)
                        }
                    }
                    pageCountCache.getIndex(hash)?.let {
                        paginationModel.selectedHolidayId = it
                    }
                }
                // The page passes through unchanged; this step only updates paginationModel.
                it
            }
            .map { zendeRaResult ->
                val holiday = zendeRaResult.holiday

                val holidayId = zendeRaResult.id
                // A null selectedHolidayId matches no tile.
                val isSelected = (paginationModel.selectedHolidayId != null &&
                        holidayId == paginationModel.selectedHolidayId)
                val productName = holiday.productName ?: ""

                // The applied choice wins over the default, and false is used when neither is set.
                val isPricePerPerson = paginationModel.appliedIsPricePerPerson
                    ?: paginationModel.defaultIsPricePerPerson ?: false
                val zendeRaResultPrices =
                    formatter.itemMapper.selectPriceWithKey(
                        isPricePerPerson,
                        paginationModel.sydalioKeyPerPerson,
                        paginationModel.sydalioKeyTotal,
                        holiday
                    )
                val price = zendeRaResultPrices.first

                val priceFull =
                    formatter.itemMapper.formatPrice(
                        price,
                        paginationModel.currencyPosition ?: "",
                        paginationModel.currencySymbol ?: ""
                    )

                // Unlike the lookup above, this one always passes true for the per-person flag.
                // The displayed price follows that flag while priceTextForShortlist follows the
                // user's choice, and priceResult.second is passed with it into the spannable
                // formatting.
                val priceResult =
                    formatter.itemMapper.selectPriceWithKey(
                        true,
                        paginationModel.sydalioKeyPerPerson,
                        paginationModel.sydalioKeyTotal,
                        holiday
                    )

                val priceResultValue = priceResult.first

                val priceText = formatter.itemMapper.formatPrice(
                    priceResultValue,
                    paginationModel.currencyPosition ?: "",
                    paginationModel.currencySymbol ?: ""
                )
                val priceSpannableData =
                    formatter.formatPriceText.formatPrice(priceText, priceResult.second)
                val accommodation = holiday.accommodation
                val boardName = accommodation?.board ?: ""
                val boardBackgroundColor = accommodation?.boardBanner?.boxColor ?: ""
                val boardTextColor = accommodation?.boardBanner?.textColor ?: ""
                val packageCode = holiday.packageId ?: ""

                // image
                val landscapeImage = accommodation?.multimedia?.items?.map {
                    CarouselImageViewModel(
                        imageType = it.orientation,
                        imageUrl = it.url
                    )
                }?.firstOrNull()

                val resultPageMapped = formatter.resultsMapper.createLauncher(
                    holiday,
                    paginationModel.passengers
                )

                val location = accommodation?.locationText ?: ""

                // NumberUtils.longOrZero receives null when the departure date is missing or fails
                // to parse.
                val departure = NumberUtils.longOrZero(
                    formatter.dateUtils.parseDateOrNull(
                        holiday.itinerary?.departureDate, TuiDateFormat.FORMAT_DATE
                    )?.time
                )

                val showDepositMessage = paginationModel.showDepositMessage

                val hotel = accommodation?.let {
                    Hotel(
                        productName,
                        it.ratingImage,
                        it.board,
                        it.hotelBrand?.name
                    )
                } ?: Hotel(productName)

                // Only the first review's image is used, and it is empty when there are no
                // reviews.
                val starRating = accommodation?.reviews?.firstOrNull()?.image ?: ""

                val dayTextFromDate =
                    holiday.itinerary
                        ?.departureDate
                        ?.let {
                            formatter.dateUtils.parseDateOrNull(
                                it, TuiDateFormat.FORMAT_DATE
                            )
                        }
                        ?.let {
                            // Keeps characters 0 to 2 of the formatted departure timestamp as a
                            // short prefix for the date text.
                            formatter.dateUtils.formatTimestamp(it).substring(0..2)
                        } ?: ""

                val dateFromText = holiday.itinerary?.departureDate?.let {
                    formatter.dateUtils.convertFormat(
                        it, TuiDateFormat.FORMAT_DATE, TuiDateFormat.FORMAT_RESULTS_DATE
                    )
                } ?: ""
                // from_date gets the prefix and the converted date joined by a space, so a missing
                // departure date leaves a lone space. Nights and days are inserted as their string
                // forms.
                val dateAndNights = formatter.stringProvider.getStringWithParams(
                    R.string.search_results_map_item_date_nights,
                    Pair("\\[from_date\\]", "$dayTextFromDate $dateFromText"),
                    Pair("\\[number_of_nights\\]", "${holiday.durationInNights}"),
                    Pair("\\[number_of_days\\]", "${holiday.durationInDays}")
                )
                // Three cases: the shortlist item id when the shortlist is active and an item has
                // the same packageId, -1 when it is active but nothing matches, and -2 when it is
                // inactive. The value is widened to Long for the tile.
                val shortlistId = if (paginationModel.isShortListActive) {
                    paginationModel.shortlistItems.find {
                        it.packageId == holiday.packageId
                    }?.shortlistItemId ?: -1
                } else {
                    -2
                }

                ZendeRaMapResultsCarouselTileUiModel(
                    holidayId = holidayId,
                    packageId = packageCode,
                    image = landscapeImage,
                    screen = resultPageMapped,
                    location = location,
                    departureDate = departure,
                    showDepositMessage = showDepositMessage,
                    hotelInfo = hotel,
                    shortlistId = shortlistId.toLong(),
                    reviews = accommodation?.reviews?.filterNotNull()?.map {
                        // Null entries are dropped before this mapping, and a missing review list
                        // becomes empty.
                        Review(
                            providerCode = it.providerCode,
                            providerName = it.providerName,
                            it.scaleMin,
                            it.scaleMax,
                            it.value,
                            it.reviewCount,
                            it.reviewLink,
                            it.image,
                            it.text,
                        )
                    } ?: listOf(),
                    isSelected = isSelected,
                    reviewImageUrl = starRating,
                    departureDateText = dateAndNights,
                    priceTextForShortlist = priceFull,
                    roomType = accommodation?.rooms?.firstOrNull()?.roomType ?: "",
                    price = priceSpannableData?.spannableText.toString(),
                    board = Board(boardName, boardBackgroundColor, boardTextColor),
                    numberOfNights = NumberUtils.intOrZero(holiday.durationInNights),
                    roomCount = NumberUtils.intOrZero(accommodation?.rooms?.size),
                    bookingUrl = holiday.bookingUrl
                )
            }
            .create()

        return dataSource
    }

    /**
     * Invalidates only the latest source from create(), and does nothing before the first
     * create(). Paging then calls create() again, which recomputes the request hash from the
     * current paginationModel, so call this after replacing the model or its request.
     */
    fun invalidate() {
        if (::dataSource.isInitialized) {
            dataSource.invalidate()
        }
    }
}
