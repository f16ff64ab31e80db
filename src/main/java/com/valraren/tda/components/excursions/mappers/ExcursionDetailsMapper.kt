/*
 * Turns an excursion details network response into the ordered list of view models that the
 * details screen renders. The one public entry point, mapExcursionDetails, walks the response from
 * top to bottom. It appends a header, description, info rows, media, features, inclusions,
 * pricing, reviews, collection carousel and content sections, with separators between them, so the
 * order of the appends is the order on screen. Sub-objects are converted by injected DTO mappers
 * and by private helpers in the companion object, which reach those mappers through an explicitly
 * passed instance. Two content sections and two extra sections appear only while the excursion
 * extra-info toggle is on.
 */
package com.valraren.tda.components.excursions.mappers

import android.net.Uri
import com.valraren.core.resources.StringProvider
import com.valraren.network.models.response.common.GenericContentNetwork
import com.valraren.network.models.response.excursions.details.ExcursionDetailsResponse
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.containers.ContainerHelpers
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.GenericContentUIModel
import com.valraren.tda.landetec.ui.viewmodels.HeaderTitleWithActionsUiModel
import com.valraren.tda.landetec.ui.viewmodels.SecondaryButtonViewModel
import com.valraren.tda.landetec.ui.viewmodels.SeparatorViewModel
import com.valraren.tda.components.excursions.models.CollectionCarouselUiModel
import com.valraren.tda.components.excursions.models.DescriptionUIModel
import com.valraren.tda.components.excursions.models.ExcursionsInfoContainerUIModel
import com.valraren.tda.components.excursions.models.FeatureItemUiModel
import com.valraren.tda.components.excursions.models.FeaturesCarouselUiModel
import com.valraren.tda.components.excursions.models.MediaUIModel
import com.valraren.tda.components.excursions.models.PricingUIModel
import com.valraren.tda.components.excursions.models.ReviewLabel
import com.valraren.tda.components.excursions.models.ReviewRating
import com.valraren.tda.components.excursions.models.ReviewStatisticsBarsUiModel
import com.valraren.tda.components.excursions.models.ReviewUiModel
import com.valraren.tda.components.excursions.models.ReviewsCarouselUiModel
import com.valraren.tda.components.excursions.models.SegmentUIModel
import com.valraren.tda.components.excursions.models.TuiCollectionCarouselUiModel
import com.valraren.tda.components.excursions.models.TuiCollectionHeaderUiModel
import com.valraren.tda.components.excursions.models.WhatIncludedUIModel
import com.valraren.tda.core.utils.DrawableMapper
import com.valraren.tda.data.models.generic.Collapsible
import com.valraren.tda.data.models.generic.MediaType
import com.valraren.tda.data.models.generic.PaxType
import com.valraren.tda.data.models.generic.PriceDetails
import com.valraren.tda.data.models.generic.mappers.CollapsibleDtoMapper
import com.valraren.tda.data.models.generic.mappers.GenericContentDtoMapper
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper
import com.valraren.tda.data.models.generic.mappers.PriceDetailsDtoMapper
import com.valraren.tda.data.models.generic.mappers.TextItemsDtoMapper
import com.valraren.utils.NumberSymbolFormatter
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat
import kotlin.math.roundToInt
import app.remoteconfig2.FeatureSwitches
import firebase.CertificateRepository

/**
 * Holds no mutable state: every call of mapExcursionDetails builds a fresh list from its arguments
 * and the injected collaborators, so one instance can map any number of responses.
 */
class ExcursionDetailsMapper(
    private val imageDtoMapper: ImageDtoMapper,
    private val priceDetailsDtoMapper: PriceDetailsDtoMapper,
    private val collapsibleDtoMapper: CollapsibleDtoMapper,
    private val genericContentDtoMapper: GenericContentDtoMapper,
    private val currencyFormatter: NumberSymbolFormatter,
    private val featureToggles: FeatureSwitches,
    private val stringProvider: StringProvider,
    private val dateUtils: DateUtils,
    private val reviewStatisticsMapper: ReviewStatisticsMapper,
    private val firebaseRemoteConfigUtils: CertificateRepository,
) {

    /**
     * Helpers here cannot see instance members directly, so each takes the owning mapper as a
     * parameter to use its injected DTO mappers and currency formatter.
     */
    private companion object {
        /**
         * Builds one collapsible content block; a null network object still yields a model whose
         * title is sectionTitle and whose nested mapper outputs come from null input.
         */
        private fun mapGenericContent(
            excursionDetailsMapper: ExcursionDetailsMapper,
            genericContentNetwork: GenericContentNetwork?,
            sectionTitle: String? = null,
            paddingConfig: GenericContentUIModel.PaddingConfig = GenericContentUIModel.PaddingConfig()
        ): GenericContentUIModel {
            // Compares the raw type string with the enum constant's name, so the match is
            // case-sensitive and a missing collapsible counts as expanded.
            val isCollapsed =
                genericContentNetwork?.collapsible?.type == Collapsible.CollapsibleType.COLLAPSED.name
            val collapsible =
                excursionDetailsMapper.collapsibleDtoMapper.mapCollapsibleResponse(genericContentNetwork?.collapsible)
            // The network title wins, and the caller's section title is only a fallback, for
            // example the excursion title for the description block.
            val title = genericContentNetwork?.title ?: sectionTitle
            val menuIcon = excursionDetailsMapper.imageDtoMapper.mapImages(genericContentNetwork?.images)
            // The whole text response maps to a single text item, wrapped in a one-element list.
            val listOfTextItem =
                listOf(TextItemsDtoMapper.mapTextItemsResponse(genericContentNetwork?.text))
            val links = genericContentNetwork?.links?.map { it.url }

            return GenericContentUIModel(
                collapsible = collapsible,
                title = title,
                images = menuIcon,
                texts = listOfTextItem,
                links = links,
                isCollapsed = isCollapsed,
                paddingConfig = paddingConfig,
                showIndicator = isCollapsed
            )
        }

        /**
         * Parses the raw price string as a float, giving null when it is not numeric, and formats
         * it with the currency symbol and symbol position from the same price details.
         */
        private fun formatPrice(
            mapper: ExcursionDetailsMapper,
            priceDetails: PriceDetails,
            price: String,
        ): String = mapper.currencyFormatter.formatDefault(
            price.toFloatOrNull(),
            priceDetails.currency.symbol,
            priceDetails.currency.position
        )
    }

    /**
     * The entity mappers, under the names the details repository's save and load steps use to
     * convert between the network response and the stored entity.
     */
    internal val imageMapper: ImageDtoMapper
        get() = imageDtoMapper
    internal val genericContentMapper: GenericContentDtoMapper
        get() = genericContentDtoMapper
    internal val priceDetailsMapper: PriceDetailsDtoMapper
        get() = priceDetailsDtoMapper
    /**
     * Returns the same instance as priceDetailsMapper, so both names convert prices identically.
     */
    internal val priceMapper: PriceDetailsDtoMapper
        get() = priceDetailsDtoMapper

    /**
     * Supplies the icon-name to drawable lookup used for feature items, where -1 marks an unknown
     * name.
     */
    private val featureIconMapper = DrawableMapper
    /**
     * Query parameter names read from the video URL to build the media model.
     */
    private val accountIdKey = "accountID"
    private val policyKeyName = "policyKey"
    private val idKey = "id"

    /**
     * The list is built in display order, and each section is skipped when its response part is
     * null or empty; a missing shortlist id becomes -1 in the header.
     */
    fun mapExcursionDetails(
        response: ExcursionDetailsResponse,
        shortlistTargetId: Long?,
    ): List<BaseViewModel> {
        val result: MutableList<BaseViewModel> = mutableListOf()

        val segmentsGroup = response.segments ?: emptyList()
        val tourGuideLanguage = response.tourGuideLanguage ?: emptyList()

        result.add(
            HeaderTitleWithActionsUiModel(
                title = response.title,
                shortlistId = shortlistTargetId ?: -1,
                isShortlistActive = true
            )
        )

        // The review summary sits directly under the header whenever statistics exist.
        response.reviewStatistics?.let {
            result.add(reviewStatisticsMapper.createReviewStatistics(
                it.reviewsNumber,
                it.overallRating,
                it.reviewInfo
            )
            )
        }

        val description = response.description
        val title = response.title
        val segmentsDescription = response.tags ?: emptyList()
        val excursionProviderName = response.excursionProviderName
        // Tag segments, which carry a title only, come first, followed by the coded segments of
        // the group whose code is TITLE. With no tags only the TITLE group is used, and with
        // neither the list is empty.
        val segments =
            if (segmentsDescription.isNotEmpty()) {
                segmentsDescription.map { SegmentUIModel(title = it) } +
                    (segmentsGroup.find { it.groupCode == "TITLE" }?.segments?.map {
                        SegmentUIModel(
                            it.code.orEmpty(),
                            it.description.orEmpty()
                        )
                    } ?: emptyList())
            } else {
                segmentsGroup.find { it.groupCode == "TITLE" }?.segments?.map {
                    SegmentUIModel(
                        it.code.orEmpty(),
                        it.description.orEmpty()
                    )
                } ?: emptyList()
            }
        // The description falls back to the excursion title as its section title.
        result.add(
            DescriptionUIModel(
                content = mapGenericContent(this, description, title),
                segments = segments,
                provider = excursionProviderName,
            ),
        )
        val excursionLocation = response.excursionLocation
        // Availability values are joined with commas, for example two entries give "A, B"; an
        // empty list gives an empty string.
        val excursionAvailability = response.availability.joinToString(separator = ", ")
        val excursionTourGuideLanguage = tourGuideLanguage.joinToString(
            separator = ", ",
            transform = { it.name }
        )
        // Time of day joins the descriptions of the SCHEDULE group's segments and is empty when
        // the group or its segments are absent.
        val excursionTimeOfDay = segmentsGroup.find { it.groupCode == "SCHEDULE" }
            ?.let { scheduleSegment ->
                scheduleSegment.segments?.joinToString(
                    separator = ", ",
                    transform = { it.description.orEmpty() }
                )
            }
            .orEmpty()
        val excursionLocationName = excursionLocation?.name.orEmpty()
        // The separator appears only if at least one info row will show. Each addInfoContainer
        // call then drops its own blank text, so a response with availability alone yields a
        // separator and one row.
        if (excursionAvailability.isNotBlank() ||
            excursionTourGuideLanguage.isNotBlank() ||
            excursionTimeOfDay.isNotBlank() ||
            excursionLocationName.isNotBlank()
        ) {
            addSeparatorModel(result = result)
            addInfoContainer(
                result,
                R.drawable.ic_calender,
                excursionAvailability,
                R.string.cd_available_dates,
                R.string.excursion_availability
            )
            addInfoContainer(
                result,
                R.drawable.ic_clock,
                excursionTimeOfDay,
                R.string.excursion_time_icon,
                R.string.excursion_time_of_day
            )
            addInfoContainer(
                result,
                R.drawable.ic_conversation,
                excursionTourGuideLanguage,
                R.string.excursion_guide_tour_language_icon,
                R.string.excursion_guide_tour_language_text
            )
            addInfoContainer(
                result,
                R.drawable.ic_location,
                excursionLocationName,
                R.string.excursion_location_icon,
                R.string.excursion_location_name
            )
        }
        // Only the first media item is examined, and only if its type equals VIDEO in any letter
        // case; a leading image means no video model even when a video follows.
        val excursionVideo = response.mediaGroup.media?.firstOrNull()?.takeIf {
            it.type.equals(MediaType.VIDEO.name, ignoreCase = true)
        }
        // Absent query parameters become empty strings rather than skipping the model.
        excursionVideo?.let { video ->
            val uri = Uri.parse(video.url)
            val accountId = uri.getQueryParameter(accountIdKey) ?: ""
            val policyKey = uri.getQueryParameter(policyKeyName) ?: ""
            val id = uri.getQueryParameter(idKey) ?: ""
            result.add(MediaUIModel(accountId, policyKey, id))
        }
        // A "ticket" icon in any case is looked up as "voucher". Features whose icon name has no
        // drawable are dropped before take(6), so up to six recognised features show. An empty
        // features list still adds an empty carousel.
        response.features?.let { features ->
            result.add(
                FeaturesCarouselUiModel(
                    features.mapNotNull { feature ->
                        val iconResource =
                            if (feature.icon.name.equals("ticket", ignoreCase = true).not()) {
                                feature.icon.name
                            } else {
                                "voucher"
                            }.let(featureIconMapper::nameToIconResource)
                        if (iconResource != -1) {
                            FeatureItemUiModel(feature.text, iconResource)
                        } else {
                            null
                        }
                    }
                        .take(6)
                )
            )
        }
        // This separator is added unconditionally, even when no inclusions follow.
        addSeparatorModel(result = result)
        response.whatsIncluded?.let {
            val genericContentMapped = mapGenericContent(this, it.content)
            result.add(
                WhatIncludedUIModel(genericContentMapped)
            )
        }

        // Goes through addGenericContent, so a section lacking a title or text is skipped even
        // with the toggle on.
        if (featureToggles.isExcursionExtraInfoEnabled()) {
            response.whatsNotIncluded?.let {
                addGenericContent(result, it.content, true)
            }
        }
        // The adult and child strings are empty when no price of that type exists.
        val price = mapPricePair(
            priceDetailsDtoMapper.mapPriceDetails(response.priceDetails)
        )
        val adultPrice = price.first
        val childPrice = price.second
        val currencySymbol = response.priceDetails.currency.symbol
        result.add(
            PricingUIModel(
                adultPrice = adultPrice,
                childrenPrice = childPrice,
                currency = currencySymbol,
                pricePromiseTitle = response.pricePromise?.title.orEmpty(),
                pricePromiseText = response.pricePromise?.text?.items?.firstOrNull().orEmpty()
            )
        )
        // Review statistics
        response.reviewStatistics?.let { reviewStatistics ->
            result.add(
                ReviewStatisticsBarsUiModel(
                    reviewTitle = stringProvider.getString(R.string.reviews_customer_reviews),
                    reviewInfo = if (reviewStatistics.overallRating >= 3) {
                        // The rating summary text shows only when the overall rating is at least
                        // 3. The review count is followed by the singular word only for exactly
                        // one review. Each rating's share is rounded: 3 of 8 reviews gives 37.5,
                        // which roundToInt turns into "38%", and a total of zero gives "0%".
                        reviewStatistics.reviewInfo
                    } else {
                        null
                    },
                    reviewsNumber = "${reviewStatistics.reviewsNumber} ${if (reviewStatistics.reviewsNumber == 1) {
                        stringProvider.getString(R.string.total_reviews_one)
                    } else {
                        stringProvider.getString(R.string.total_reviews_other)
                    }}",
                    overallRating = "${reviewStatistics.overallRating}/5",
                    reviewsPerRating = reviewStatistics.reviewsPerRating.sortedWith(RatingComparator())
                        .map { ratingNetwork ->
                            ReviewRating(
                                reviewLabel = stringProvider.getString(
                                    ReviewLabel.values()[ratingNetwork.rating].ratingLabel
                                ),
                                reviewsCount = ratingNetwork.reviewsCount,
                                reviewPercentage = "${if (reviewStatistics.reviewsNumber > 0) {
                                    ((ratingNetwork.reviewsCount.toDouble() / reviewStatistics.reviewsNumber) * 100).roundToInt()
                                } else {
                                    0
                                }}%",
                                maxNumberReviews = reviewStatistics.reviewsNumber
                            )
                        }
                )
            )
        }

        // Reviews without a non-blank nickname or with blank comment text are removed before
        // mapping.
        val reviews = response.reviews?.filter {
            !it.customerNickname.isNullOrBlank() && it.comment.text.isNotBlank()
        }?.mapNotNull { review ->
            review.customerNickname?.let {
                // A known country yields a "Country - " prefix before the formatted date;
                // otherwise the date stands alone.
                val countryPrefix = if (review.customerCountry.isNullOrEmpty()) {
                    ""
                } else {
                    "${review.customerCountry} - "
                }
                // Missing truncation thresholds in the comment default to 5 for both values.
                ReviewUiModel(
                    userName = it,
                    rating = "${review.ratingValue}/5",
                    // The review date comes as "yyyy-MM-dd" text; one that does not parse shows no
                    // date part.
                    countryAndDate = countryPrefix + dateUtils.formatWithZone(
                        dateUtils.parseDate(review.date, TuiDateFormat.FORMAT_DATE),
                        TuiDateFormat.FORMAT_MONTH_YEAR
                    ),
                    commentData = Triple(
                        review.comment.text,
                        review.comment.truncateWhen ?: 5,
                        review.comment.truncateTo ?: 5
                    )
                )
            }
        }
        // The carousel is added only when at least one review survives the filter.
        reviews?.let { reviewsList ->
            if (reviewsList.isNotEmpty()) {
                ReviewsCarouselUiModel(reviewsList)
            } else {
                null
            }
        }?.let(result::add)
        // This checks the unfiltered reviews, so the button can appear even when the carousel was
        // omitted. Without statistics the number placeholder is replaced by an empty string.
        if (response.reviewStatistics != null || response.reviews.isNullOrEmpty().not()) {
            result.add(
                SecondaryButtonViewModel(
                    title = stringProvider.getStringWithParams(
                        R.string.show_all_reviews,
                        Pair("\\[number\\]", response.reviewStatistics?.reviewsNumber?.toString() ?: "")
                    ),
                    target = response.id
                )
            )
        }

        // Always adds a separator before the optional collection section, whether or not that
        // section follows.
        addSeparatorModel(result = result)
        // The collection adds a header, a carousel whose item list is null when the response has
        // none, and a closing separator.
        response.tuiCollectionCarousel?.let { tuiCollection ->
            result.add(
                TuiCollectionHeaderUiModel(
                    title = tuiCollection.title,
                    subtitle = tuiCollection.subtitle
                )
            )
            result.add(
                TuiCollectionCarouselUiModel(carousel = tuiCollection.carousel?.map { carousel ->
                    CollectionCarouselUiModel(
                        image = carousel.imageResponse?.url,
                        text = TextItemsDtoMapper.mapTextItemsResponse(carousel.text),
                    )
                })
            )
            addSeparatorModel(result = result)
        }
        // Each section appears only with a non-empty title and non-null text; only the why section
        // is not followed by a separator.
        addGenericContent(result, response.exclusiveToTUI, true)
        addGenericContent(result, response.furtherInfo, true)
        addGenericContent(result, response.howETicketsWork, showSeparator = true)
        addGenericContent(result, response.whyTui, false)
        if (featureToggles.isExcursionExtraInfoEnabled()) {
            response.cancellationPolicy?.let { addGenericContent(result, it.content, true) }
            response.covid19Information?.let { addGenericContent(result, it.content, true) }
        }
        return result
    }

    /**
     * Gives every section 8 of bottom root padding and 16 of top content padding, and adds a
     * separator after it when requested and only if the section itself was added.
     */
    private fun addGenericContent(
        result: MutableList<BaseViewModel>,
        genericContent: GenericContentNetwork?,
        showSeparator: Boolean,
    ) = genericContent?.takeIf { it.title.isNullOrEmpty().not() && it.text != null }?.let {
        result.add(
            mapGenericContent(
                this,
                it,
                paddingConfig = GenericContentUIModel.PaddingConfig(
                    rootPadding = GenericContentUIModel.Padding(bottom = 8),
                    contentPadding = GenericContentUIModel.Padding(top = 16)
                )
            )
        )
        if (showSeparator) addSeparatorModel(result = result)
    }

    /**
     * Callers here pass only the target list, so every separator uses these defaults and is built
     * by ContainerHelpers.
     */
    private fun addSeparatorModel(
        height: Int = 20012,
        drawableRes: Int? = 0,
        drawableTintColor: Int? = null,
        drawableSize: Int = 30,
        result: MutableList<BaseViewModel>,
    ) {
        ContainerHelpers.addSeparatorModel(
            height,
            drawableRes,
            drawableTintColor,
            drawableSize,
            result
        )
    }

    private fun addInfoContainer(
        result: MutableList<BaseViewModel>,
        iconRes: Int,
        titleText: String,
        contentDescription: Int,
        nameResource: Int,
    ) {
        // Blank text means the row is not added at all.
        if (titleText.isBlank().not()) {
            result.add(
                ExcursionsInfoContainerUIModel(
                    titleText,
                    iconRes,
                    contentDescription,
                    nameResource
                )
            )
        }
    }

    /**
     * Folds the prices into (adult, child) formatted strings starting from ("", ""). For prices
     * [ADULT "20", CHILD "10"] the result holds the formatted 20 and the formatted 10. A later
     * entry of the same type replaces an earlier one, and other passenger types leave the pair
     * unchanged.
     */
    internal fun mapPricePair(details: PriceDetails): Pair<String, String> {
        return details.prices.fold(initial = Pair(first = "", second = "")) { acc, price ->
            when (price.paxType.type) {
                PaxType.Type.ADULT -> Pair(
                    formatPrice(this, details, price.price),
                    acc.second
                )
                PaxType.Type.CHILD -> Pair(
                    acc.first,
                    formatPrice(this, details, price.price)
                )
                else -> acc
            }
        }
    }
}
