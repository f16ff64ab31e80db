/*
 * Converts excursion list data between network results, stored ExcursionEntity rows and
 * ExcursionResults.Excursion2 domain objects. buildExcursionEntities walks the response excursions
 * in order and copies each into an ExcursionDb inside an entity tagged with the request's
 * reservation code and hash codes. In front of each excursion it places entity rows for any
 * content cards whose position matches, so the stored list mixes card rows (excursion null) with
 * excursion rows (contentCard null). toExcursion reads one row back and replaces each missing
 * value with an empty or false default, so it also accepts card rows.
 */
package com.valraren.tda.components.excursions.mappers

import androidx.compose.runtime.internal.StabilityInferred
import app.contentcards.ContentCardMapper
import booking.repository.ExcursionMapper
import app.excursion.model.ExcursionResults
import app.resources.ResourceValues
import com.valraren.core.resources.StringProvider
import com.valraren.database.models.excursions.list.ContentCard
import com.valraren.database.models.excursions.list.ContentCardCta
import com.valraren.database.models.excursions.list.models.ExcursionDb
import com.valraren.database.models.excursions.list.models.ImageDb
import com.valraren.database.models.excursions.list.models.ReviewDb
import com.valraren.database.tables.excursions.list.ExcursionEntity
import com.valraren.network.models.request.excursions.details.ExcursionsRequestWithPaging
import com.valraren.network.models.response.excursions.list.ExcursionResultsResponse
import com.valraren.tda.components.excursions.models.ExcursionContentCardConfig
import com.valraren.tda.components.filters.FiltersNetworkMapper
import com.valraren.tda.data.models.generic.Currency
import com.valraren.tda.data.models.generic.Image
import com.valraren.tda.data.models.generic.PaxType
import com.valraren.tda.data.models.generic.Price
import com.valraren.tda.data.models.generic.PriceDetails
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper
import com.valraren.tda.data.models.generic.mappers.PriceDetailsDtoMapper
import com.valraren.tda.data.storage.provider.tables.excursions.list.models.CurrencyDb
import com.valraren.tda.data.storage.provider.tables.excursions.list.models.PriceDb
import com.valraren.tda.data.storage.provider.tables.excursions.list.models.PriceDetailsDb
import com.valraren.utils.NumberSymbolFormatter
import com.valraren.utils.SymbolPosition

@StabilityInferred(parameters = 0)
class ExcursionListMapper(
    internal val priceDetailsMapper: PriceDetailsDtoMapper,
    internal val imageDtoMapper: ImageDtoMapper,
    internal val filters: FiltersNetworkMapper,
    internal val formatter: NumberSymbolFormatter,
    private val reviewMapper: ContentCardMapper,
    internal val excursionMapper: ExcursionMapper,
    internal val dataSource: ResourceValues,
    internal val reviewStatisticsMapper: ReviewStatisticsMapper,
    internal val stringProvider: StringProvider
) {

    /**
     * Builds the domain excursion from a row without failing on any null. A row whose excursion is
     * null, such as a content-card row, yields an empty id and image url, UNKNOWN orientation,
     * empty currency code and symbol, no prices and false flags, and leaves title, locale and
     * review null. Null entries in the stored price list are dropped before mapping, and the
     * stored tuiCollection flag becomes isBrandCollection.
     */
    fun toExcursion(excursionEntity: ExcursionEntity): ExcursionResults.Excursion2 {
        return with(excursionEntity) {
            // A stored orientation name that is not an enum constant, or a null orientation,
            // falls back to UNKNOWN.
            ExcursionResults.Excursion2(
                id = excursion?.id.orEmpty(),
                image = Image(
                    url = excursion?.image?.url ?: "",
                    orientation = excursion?.image?.orientation?.let { orientation ->
                        Image.ImageOrientation.values().firstOrNull { it.name == orientation }
                    } ?: Image.ImageOrientation.UNKNOWN
                ),
                title = excursion?.title,
                priceDetails = PriceDetails(
                    currency = Currency(
                        code = excursion?.priceDetails?.currency?.code ?: "",
                        symbol = excursion?.priceDetails?.currency?.symbol ?: "",
                        position = SymbolPosition.from(excursion?.priceDetails?.currency?.position ?: ""),
                        locale = excursion?.priceDetails?.currency?.locale
                    ),
                    prices = excursion?.priceDetails?.prices?.filterNotNull()?.map { priceDb ->
                        Price(
                            paxType = PaxType(PaxType.Type.fromString(priceDb.paxType)),
                            price = priceDb.price,
                        )
                    }.orEmpty()
                ),
                availability = excursion?.availability.orEmpty(),
                transferIncluded = excursion?.transferIncluded ?: false,
                isBrandCollection = excursion?.tuiCollection ?: false,
                review = excursion?.review?.let { reviewDb ->
                    ExcursionResults.Review2(
                        reviewsNumber = reviewDb.reviewsNumber,
                        reviewsAvg = reviewDb.reviewsAvg,
                        reviewsInfo = reviewDb.reviewsInfo,
                    )
                },
            )
        }
    }

    fun buildExcursionEntities(
        response: ExcursionResultsResponse,
        request: ExcursionsRequestWithPaging,
        config: ExcursionContentCardConfig
    ): List<ExcursionEntity> {

        val contentCards = config.contentCards
        // contentCardSpan scales each card's position before it is compared with the excursion
        // index below.
        val places = config.contentCardSpan

        // A card goes in front of the excursion at index when its position times the span equals
        // index times the page number. With span 3 and a card at position 2 the product is 6, so
        // on page 1 the card lands before index 6 and on page 2 before index 3. A card with a null
        // position never matches. On page 0, cards whose product is 0 match and precede every
        // excursion. The per-excursion lists are flattened at the end, keeping response order.
        return response.excursions.mapIndexed { index, excursion ->

            // Content cards placed in front of the excursion at this index
            val contentCardList = contentCards.filterNotNull().filter { contentCard ->
                contentCard.position?.times(places) == index * request.paging.pageNumber
            }

            // Every row from one call carries the same reservation code, a hashId from the request
            // data's hash code (0 when the data is null) and a pagingHashId from the whole
            // request's hash code. A missing image url and a missing review info text both become
            // empty strings, while a missing review stays null.
            val excursionEntity: ExcursionEntity = ExcursionEntity(
                excursion = ExcursionDb(
                    id = excursion.id,
                    image = ImageDb(
                        url = excursion.image.url ?: "",
                        orientation = excursion.image.orientation
                    ),
                    title = excursion.title,
                    priceDetails = PriceDetailsDb(
                        currency = CurrencyDb(
                            code = excursion.priceDetails.currency.code,
                            symbol = excursion.priceDetails.currency.symbol,
                            position = excursion.priceDetails.currency.position,
                            locale = excursion.priceDetails.currency.locale
                        ),
                        prices = excursion.priceDetails.prices.map { priceApi ->
                            PriceDb(
                                paxType = priceApi.paxType.type,
                                price = priceApi.price
                            )
                        }
                    ),
                    availability = excursion.availability,
                    transferIncluded = excursion.transferIncluded,
                    tuiCollection = excursion.tuiCollection,
                    review = excursion.review?.let { reviewApi ->
                        ReviewDb(
                            reviewsNumber = reviewApi.reviewsNumber,
                            reviewsAvg = reviewApi.reviewsAvg,
                            reviewsInfo = reviewApi.reviewsInfo ?: ""
                        )
                    }
                ),
                reservationCode = request.data?.reservationCode.orEmpty(),
                hashId = request.data?.hashCode() ?: 0,
                pagingHashId = request.hashCode(),
                contentCard = null
            )

            // Card rows come first, in config order, followed by the excursion row, so several
            // cards matching one index all sit directly before that excursion. Card rows get the
            // same reservation code and hash ids but no excursion.
            if (contentCardList.isNotEmpty()) {
                contentCardList.map { contentCard ->

                    ExcursionEntity(
                        excursion = null,
                        contentCard = ContentCard(
                            extras = contentCard.extras,
                            title = contentCard.title,
                            text = contentCard.text,
                            iconUrl = contentCard.iconUrl,
                            cta = with(contentCard) {
                                // A call to action is kept only when its title and its target are
                                // both non-null and non-empty; if either is missing, the card has
                                // no CTA.
                                if (!ctaTitle.isNullOrEmpty() && !ctaTarget.isNullOrEmpty()) {
                                    ContentCardCta(ctaTitle, ctaTarget)
                                } else {
                                    null
                                }
                            }
                        ),
                        reservationCode = request.data?.reservationCode.orEmpty(),
                        hashId = request.data?.hashCode() ?: 0,
                        pagingHashId = request.hashCode()
                    )
                } + excursionEntity
            } else {
                // With no matching card, the excursion becomes a one-element list, so every index
                // yields a list for flatten.
                listOf(excursionEntity)
            }
        }.flatten()
    }
}
