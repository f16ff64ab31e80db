/*
 * Fetches holiday search results from the network and caches each page's holidays, its paging
 * counts and the first page's filters in local tables, then refreshes saved shortlist entries with
 * the latest prices and reviews. There are two entry paths, an Rx one that starts with
 * searchHolidays and a coroutine one that starts with getZendeRaResults. Both load the search
 * config before calling the API and persist through the same private save methods. Cached rows
 * carry two keys: the hash of the request data, which is the same for every page of one search,
 * and the hash of the whole request.
 */
package com.valraren.tda.components.search.results.list.repositories

import com.google.gson.Gson
import com.valraren.database.models.Coordinate
import com.valraren.database.models.search.filters.FiltersDb
import com.valraren.database.models.search.holiday.results.Accommodation
import com.valraren.database.models.search.holiday.results.BoardBanner
import com.valraren.database.models.search.holiday.results.DealBanner
import com.valraren.database.models.search.holiday.results.Holiday
import com.valraren.database.models.search.holiday.results.HotelBrand
import com.valraren.database.models.search.holiday.results.HotelBrandBanner
import com.valraren.database.models.search.holiday.results.Inbound
import com.valraren.database.models.search.holiday.results.Info
import com.valraren.database.models.search.holiday.results.Itinerary
import com.valraren.database.models.search.holiday.results.Multimedia
import com.valraren.database.models.search.holiday.results.MultimediaItem
import com.valraren.database.models.search.holiday.results.Outbound
import com.valraren.database.models.search.holiday.results.Price
import com.valraren.database.models.search.holiday.results.Review
import com.valraren.database.models.search.holiday.results.Room
import com.valraren.database.models.search.holiday.results.Transfer
import com.valraren.database.tables.search.filters.FiltersDao
import com.valraren.database.tables.search.filters.FiltersEntity
import com.valraren.database.tables.search.holiday.results.ZendeRaResultDao
import com.valraren.database.tables.search.holiday.results.ZendeRaResultDao2
import com.valraren.database.tables.search.holiday.results.ZendeRaResultEntity
import com.valraren.database.tables.search.holiday.results.ZendeRaResultFilterDao
import com.valraren.database.tables.search.holiday.results.ZendeRaResultFilterEntity
import com.valraren.database.tables.search.holiday.results.ZendeRaResultPagingConfigEntity
import com.valraren.network.api.NetworkApi
import com.valraren.network.models.request.search.holiday.ZendeRaResultsRequest
import com.valraren.network.models.response.search.holiday.config.results.ZendeRaResultsConfiguration
import com.valraren.network.models.response.search.result.ZendeRaResultResponse
import com.valraren.tda.components.filters.FilterSelectionApplier
import com.valraren.tda.components.filters.FiltersNetworkMapper
import com.valraren.tda.components.search.filters.utils.HolidayCustomRangeFilter
import com.valraren.tda.components.search.results.list.mappers.SearchModelConverter
import com.valraren.tda.data.storage.provider.tables.search.results.ZendeRaResultsConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.results.SearchResultsDao
import com.valraren.tda.data.storage.provider.tables.search.shortlist.HolidayShortlistDao
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistHolidayEntity
import com.valraren.utils.date.DateUtils
import app.session2.SessionStorage
import convert.orZero
import io.reactivex.Single
import kotlinx.coroutines.rx2.await
import app.data.storage.LocaleProvider
import pricing2.PriceFormatter
import app.search.config2.SearchConfigRepository
import appcontext.TimeProvider

/**
 * The DAO fields are shared by both paths, and the internal fields can be reached from outside the
 * class within the same module.
 */
class ZendeRaResultsRepository(
    internal val api: NetworkApi,
    private val configProvider: SearchConfigRepository,
    private val countryProvider: SessionStorage,
    private val dateUtils: DateUtils,
    internal val resultDao: ZendeRaResultDao,
    internal val configDao: ZendeRaResultDao2,
    private val filtersDao: FiltersDao,
    private val zendeRaResultFilterDao: ZendeRaResultFilterDao,
    private val zendeRaResultsConfigDao: SearchResultsDao,
    private val filtersUtils: HolidayCustomRangeFilter,
    private val filterConverter: FiltersNetworkMapper,
    private val priceFormatter: PriceFormatter,
    private val shortlistHolidayDao: HolidayShortlistDao,
    private val languageProvider: LocaleProvider,
    private val cacheTimer: TimeProvider,
    internal val resultMapper: ResultsPaginationTracker,
    internal val holidayMapper: SearchModelConverter
) {

    /**
     * Holds the FilterSelectionApplier object itself rather than a new instance, and within this
     * class it is used only by saveFilters.
     */
    private val filterUpdater = FilterSelectionApplier

    /**
     * Fetches holiday search results, either remote or disk depending on
     * cache
     */
    fun searchHolidays(
        request: ZendeRaResultsRequest
    ): Single<ZendeRaResultResponse> {
        // Time comes from cacheTimer here, while savePageInfo stamps rows with dateUtils, so both
        // clocks must agree for expiry to work.
        val currentTime = cacheTimer.currentTimeMillis()
        // Example: at now = 10,000,000 ms the threshold is 8,200,000, so anything stamped more
        // than 30 minutes earlier counts as expired.
        val validCacheThreshold = currentTime - CACHE_TIME_MILLIS
        // The cached results are looked up under the request-data hash, or under 0 when the
        // request has no data, so every data-less request shares key 0.
        val cacheCheck = configDao.deleteExpiredRx(validCacheThreshold)
            .andThen(
                resultDao.getResultsSingle(
                    request.zendeRaResultsRequestData?.hashCode() ?: 0)
            ).map { results ->
                results.map { it.holiday }
            }

        // flatMap makes the network search wait until the expiry delete and cache read finish, and
        // a failure in either stops the network search too.
        return cacheCheck.flatMap {
            searchHolidaysWithShortlists(request)
        }
    }

    suspend fun getZendeRaResults(
        request: ZendeRaResultsRequest
    ): Result<ZendeRaResultResponse> {
        // The lookup uses the request-data hash rather than request.hashCode(), so one paging
        // record can answer for every page of the same search.
        val cacheResult = configDao.findByRequestHash(
            request.zendeRaResultsRequestData?.hashCode()
                ?: 0
        )
        val pageConfig = if (cacheResult != null) {
            cacheResult
        } else {
            // -1 results: not known yet, so the tracker asks for the first page
            ZendeRaResultPagingConfigEntity(numberOfResults = -1)
        }

        // Results are tracked once per search, on the initial request
        if (request.pageNumber == 1) {
            // The tracker must see the config before nextPage is asked, because nextPage reads the
            // state that tracking sets up.
            resultMapper.trackResults(pageConfig, request)
        }

        // -1 from the tracker means there is no page left to load.
        val nextPage = resultMapper.nextPage(pageConfig)
        if (nextPage == -1) {
            // An empty response is returned without any network call or cache write.
            return Result.success(ZendeRaResultResponse())
        }
        // The caller's request object is changed in place, so the caller sees the page that was
        // actually fetched.
        request.pageNumber = nextPage
        return retrieveZendeRaResults(request)
    }

    fun countCachedResults(
        request: ZendeRaResultsRequest
    ): Single<Int> {
        val requestHash = request.zendeRaResultsRequestData
            ?.hashCode()
            ?: 0
        // fromCallable runs the count each time the Single is subscribed. Int.MAX_VALUE is passed
        // as the key bound, and any error turns the count into 0 rather than an error signal.
        return Single.fromCallable { resultDao.countResultsBeforeKey(requestHash, Int.MAX_VALUE) }
            .map { totalCached ->
                totalCached
            }
            .onErrorReturn {
                0
            }
    }

    private fun saveFilters(
        request: ZendeRaResultsRequest,
        result: ZendeRaResultResponse,
        entity: ZendeRaResultsConfigEntity
    ) {
        // Custom ranges come from both the country config and this result, so they reflect the
        // holidays that were actually returned.
        val picassoFilters = filtersUtils.getCustomRanges(entity.zendeRaResultsConfiguration, result)
        val networkFilter = result.response?.filters
        // No filter ids are passed as selected, so this is the neutral filter set for the search.
        val generatedFilters = filterConverter.mapToFiltersDb(
            filtersNetwork = networkFilter,
            selectedFiltersIds = listOf(),
            customRanges = picassoFilters
        )
        // The neutral set is stored first, under both hashes, before any user selection is
        // applied.
        zendeRaResultFilterDao.insertFilterResult(
            ZendeRaResultFilterEntity(
                filter = generatedFilters,
                requestDataHash = request.zendeRaResultsRequestData
                    ?.hashCode() ?: 0,
                pagedRequestDataHash = request.hashCode()
            )
        )
        // The Gson round trip makes a deep copy, so that applySelections below changes only the
        // copy and not the generatedFilters object that was just stored.
        val filters: FiltersDb = Gson().fromJson(
            Gson().toJson(
                generatedFilters,
                FiltersDb::class.java
            ),
            FiltersDb::class.java
        )

        // Applies the user's selections to the copied filters in place
        filterUpdater.applySelections(
            filters = filters,
            selectedFilters = request.zendeRaResultsRequestData?.filters
        )

        // The copy with selections applied is saved together with the raw selected filter list, or
        // an empty list when there is none.
        filtersDao.insertFilters(
            FiltersEntity(
                filters,
                request.zendeRaResultsRequestData?.filters ?: listOf(),
                0
            )
        )
    }

    private fun savePageInfo(
        request: ZendeRaResultsRequest,
        result: ZendeRaResultResponse
    ) {
        // numberOfPagesLoaded takes the request's current page number, so the tracker's next page
        // follows from the last page that was saved.
        configDao.insert(
            ZendeRaResultPagingConfigEntity(
                pageRequestHash = request.hashCode(),
                defaultRequestHash = request.zendeRaResultsRequestData
                    ?.hashCode() ?: 0,
                numberOfPages = result.response?.numberOfPages.orZero(),
                numberOfPagesLoaded = request.pageNumber,
                numberOfResultsPerPage = result.response?.numberOfResultsPerPage.orZero(),
                numberOfResults = result.response?.totalNumberOfResults ?: 20,
                timestamp = dateUtils.currentTimeMillis()
            )
        )
    }

    private fun saveResults(
        result: ZendeRaResultResponse,
        request: ZendeRaResultsRequest
    ) {
        // A missing response or holiday list makes this return early, and nothing is inserted.
        val holidays = result.response?.holidays ?: return
        // Each network holiday is copied field by field into the database model. When a nested
        // network object is null, the wrapper such as Multimedia or HotelBrand is still built,
        // with null fields, and a missing geo becomes 0.0, 0.0.
        val entities = holidays.map { network ->
            val holiday = Holiday(
                packageId = network.packageId,
                productName = network.productName,
                bookingUrl = network.bookingUrl,
                productCode = network.productCode,
                urgencyMessage = network.urgencyMessage,
                urgencyMessageToolTip = network.urgencyMessageToolTip,
                durationInDays = network.durationInDays,
                durationInNights = network.durationInNights,
                dealText = network.dealText,
                priority = network.priority,
                accommodation = Accommodation(
                    rating = network.accommodation?.rating,
                    startDate = network.accommodation?.startDate,
                    multimedia = Multimedia(
                        title = network.accommodation?.multimedia?.title,
                        items = network.accommodation?.multimedia?.items?.map {
                            MultimediaItem(
                                type = it.type,
                                orientation = it.orientation,
                                url = it.url
                            )
                        }
                    ),
                    locationText = network.accommodation?.locationText,
                    reviews = network.accommodation?.reviews?.map {
                        Review(
                            providerCode = it.providerCode,
                            providerName = it.providerName,
                            scaleMin = it.scaleMin,
                            scaleMax = it.scaleMax,
                            value = it.value,
                            reviewCount = it.reviewCount,
                            reviewLink = it.reviewLink,
                            image = it.image,
                            text = it.text
                        )
                    },
                    rooms = network.accommodation?.rooms?.map {
                        Room(
                            roomType = it.roomType,
                            urgencyMessage = it.urgencyMessage,
                            urgencyMessageToolTip = it.urgencyMessageToolTip
                        )
                    },
                    features = network.accommodation?.features,
                    hotelBrand = HotelBrand(
                        code = network.accommodation?.hotelBrand?.code,
                        name = network.accommodation?.hotelBrand?.name
                    ),
                    board = network.accommodation?.board,
                    boardBanner = BoardBanner(
                        boxColor = network.accommodation?.boardBanner?.boxColor,
                        textColor = network.accommodation?.boardBanner?.textColor
                    ),
                    ratingImage = network.accommodation?.ratingImage,
                    hotelBrandBanner = HotelBrandBanner(
                        image = network.accommodation?.hotelBrandBanner?.image,
                        boxColor = network.accommodation?.hotelBrandBanner?.boxColor,
                        textColor = network.accommodation?.hotelBrandBanner?.textColor
                    ),
                    geo = Coordinate(
                        latitude  = network.accommodation?.geo?.latitude ?: 0.0,
                        longitude = network.accommodation?.geo?.longitude ?: 0.0
                    )
                ),
                price = Price(
                    perPerson = holidayMapper.toPriceInfo(
                        network.price?.perPerson
                    ),
                    total = holidayMapper.toPriceInfo(network.price?.total)
                ),
                itinerary = Itinerary(
                    departureDate = network.itinerary?.departureDate,
                    departureAirport = network.itinerary?.departureAirport,
                    outbounds = network.itinerary?.outbounds?.map { out ->
                        Outbound(
                            departureAirport = out.departureAirport,
                            departureAirportCode = out.departureAirportCode,
                            arrivalAirport = out.arrivalAirport,
                            arrivalAirportCode = out.arrivalAirportCode,
                            schedule = holidayMapper.toSchedule(it = out.schedule),
                            carrier = holidayMapper.toCarrier(it = out.carrier)
                        )
                    },
                    inbounds = network.itinerary?.inbounds?.map { inb ->
                        Inbound(
                            departureAirport = inb.departureAirport,
                            departureAirportCode = inb.departureAirportCode,
                            arrivalAirport = inb.arrivalAirport,
                            arrivalAirportCode = inb.arrivalAirportCode,
                            schedule = holidayMapper.toSchedule(
                                it = inb.schedule
                            ),
                            carrier = holidayMapper.toCarrier(it = inb.carrier)
                        )
                    }
                ),
                transfer = Transfer(
                    type = network.transfer?.type,
                    description = network.transfer?.description
                ),
                dealBanner = DealBanner(
                    boxColor = network.dealBanner?.boxColor,
                    textColor = network.dealBanner?.textColor
                )
            )
            // Every row repeats the response-level info line1 and carries both the search hash and
            // the paged hash, so rows can be found per search or per page.
            ZendeRaResultEntity(
                holiday = holiday,
                holidayInfoLine = Info(line1 = result.response?.info?.line1),
                requestDataHash = request.zendeRaResultsRequestData
                    ?.hashCode() ?: 0,
                pagedRequestDataHash = request.hashCode()
            )
        }
        // All holidays of the page are written in one insertAll call.
        resultDao.insertAll(entities)
    }

    /**
     * Update shortlist data in the local database with pricing and review information.
     * Maps each shortlist entity to its corresponding holiday data from the API response
     * and updates the shortlist table with current prices, reviews, and formatted strings.
     */
    private fun updateShortlists(
        list: List<ShortlistHolidayEntity>,
        response: ZendeRaResultResponse,
        configuration: ZendeRaResultsConfiguration
    ) {
        // Each shortlist entry is paired with the first returned holiday that has the same
        // packageId. Because associateWith builds a map keyed by entity, entries that are equal
        // collapse into one.
        val shortlists = list.associateWith { entity ->
             response.response?.holidays?.firstOrNull { it.packageId == entity.packageId }
        }
            .mapNotNull { (shortlist, network) ->
                network?.let {
                    // If no review has providerCode TRIP_ADVISOR_CODE, review is null, and the
                    // image and text below become empty strings.
                    val review = it.accommodation?.reviews?.firstOrNull { it.providerCode == TRIP_ADVISOR_CODE }
                    val perPerson = it.price?.perPerson?.price
                    val total = it.price?.total?.price
                    // The per-person and total amounts are formatted with the country
                    // configuration, and null is passed as the fourth argument.
                    val price = priceFormatter.formatPrice(perPerson, total, configuration, null)
                    // Only the booking URL, price and review fields are replaced, and all other
                    // shortlist fields are kept.
                    shortlist.copy(
                        bookingUrl = it.bookingUrl,
                        holidayPrice = price,
                        holidayReviewImageUrl = review?.image.orEmpty(),
                        holidayReviewText = review?.text.orEmpty(),
                    )
                }
            }
        // mapNotNull has already dropped entries with no matching holiday in this page, so only
        // matched entries get the new time.
        val updateTime = dateUtils.getCurrentDate().time
        shortlistHolidayDao.updateAll(shortlists, updateTime)
    }

    suspend fun retrieveZendeRaResults(
        request: ZendeRaResultsRequest
    ): Result<ZendeRaResultResponse> {
        // Any exception from the loads or the awaits becomes a failed Result instead of being
        // thrown.
        return runCatching {
            val countryCode = countryProvider.getCountry()
            // The API call runs only after the search config has loaded, because it is chained
            // inside flatMap.
            val searchResults = configProvider.loadZendeRaConfig().flatMap {
                api.getZendeRaResults(request)
            }
            // The config entity is looked up by the session country. The same country and the
            // current language tag select the shortlist rows.
            val config = zendeRaResultsConfigDao.getByCountryCode(countryCode)
            val languageCode = languageProvider.getLanguageTag()
            val shortlist = shortlistHolidayDao.getByLocale(countryCode = countryCode, languageTag = languageCode)
            // The three Singles are awaited one after another in argument order, so the search
            // runs before the config and shortlist reads start.
            Triple(searchResults.await(), config.await(), shortlist.await())
        }.onSuccess { (result, zendeRaResultsConfigEntity, shortlists) ->
            if (result.response != null) {
                // cache
                savePageInfo(request, result)
                // Page info is saved before the results, so the paging record exists before the
                // rows for that page.
                saveResults(result, request)
                // Filters are saved only for page 1, because later pages of the same search share
                // that filter set.
                if (request.pageNumber == 1) saveFilters(request, result, zendeRaResultsConfigEntity)
                // Shortlists are refreshed on every page, since each page can contain different
                // shortlisted packages.
                updateShortlists(shortlists, result, zendeRaResultsConfigEntity.zendeRaResultsConfiguration)
            }
        }.map {
            // The saved config and shortlists are dropped, and only the API response reaches the
            // caller.
            it.first
        }
    }

    /**
     * This is the Rx version of retrieveZendeRaResults, with the same load order inside the search
     * and the same save steps.
     */
    private fun searchHolidaysWithShortlists(
        request: ZendeRaResultsRequest
    ): Single<ZendeRaResultResponse> {
        val countryCode = countryProvider.getCountry()
        val searchResults = configProvider.loadZendeRaConfig().flatMap {
            api.getZendeRaResults(request)
        }

        // zip subscribes to all three sources and emits only when each one succeeds, so any single
        // failure fails the whole search.
        return Single.zip(
            searchResults,
            zendeRaResultsConfigDao.getByCountryCode(countryCode),
            shortlistHolidayDao.getByLocale(countryCode = countryCode, languageTag = languageProvider.getLanguageTag())
        ) { result, config, shortlist ->
            Triple(result, config, shortlist)
        }.doOnSuccess { (result, config, shortlist) ->
            if (result.response != null) {
                // cache
                savePageInfo(request, result)
                // The saves run in doOnSuccess on whichever thread zip emits on, before the mapped
                // response goes downstream.
                saveResults(result, request)
                // As in the coroutine path, filters are stored only for page 1.
                if (request.pageNumber == 1) saveFilters(request, result, config)
                updateShortlists(shortlist, result, config.zendeRaResultsConfiguration)
            }
        }.map {
            // Only the network response is passed on, and the config and shortlist are used only
            // for the saves above.
            it.first
        }
    }

    companion object {
        // 30 minutes
        private const val CACHE_TIME_MILLIS = 1_800_000L
        /**
         * This code is compared with each review's providerCode when a shortlist entry picks its
         * review.
         */
        private const val TRIP_ADVISOR_CODE = "TA"
    }
}
