/*
 * Wraps the Room-backed paging flow and maps each page of ExcursionEntity rows to BaseViewModel
 * items for the results list. Collecting it collects the upstream and routes every page through
 * MappedPagingCollector. That collector turns rows holding only a content card into template cards
 * and turns all other rows into excursion cards. Shortlist state is read from the source model
 * each time a page is mapped, so later shortlist changes show up only in pages mapped afterwards.
 */
package com.valraren.tda.components.search.excursion.paging

import androidx.paging.PagingData
import androidx.paging.map
import app.braze.contentcards.ContentCardMapperImpl
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.core.braze.ContentCard
import com.valraren.core.braze.ContentCardCta
import com.valraren.database.tables.excursions.list.ExcursionEntity
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.excursions.adapters.model.ExcursionsCardUIModel
import com.valraren.tda.data.models.generic.PaxType
import com.valraren.tda.data.models.generic.Price
import com.valraren.utils.NumberSymbolFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow of pages of [BaseViewModel] instances (excursion cards and content cards), mapped from
 * the [upstream] pages of [ExcursionEntity] rows using the mappers of [source].
 */
class MappedExcursionPagingFlow(
    private val upstream: Flow<PagingData<ExcursionEntity>>,
    private val source: ExcursionResultsPagingSourceImpl
) : Flow<PagingData<BaseViewModel>> {
    /**
     * Adapts the downstream collector. It maps each upstream PagingData lazily per item before
     * passing it on. Although declared generic, it is only handed pages of ExcursionEntity by
     * collect below.
     */
    class MappedPagingCollector<T>(
        private val collector: FlowCollector<PagingData<BaseViewModel>>,
        private val source: ExcursionResultsPagingSourceImpl
    ) : FlowCollector<T> {
        /**
         * Turns the content-card rows into template cards, with the excursion mapper's strings.
         */
        private val contentCardMapper by lazy {
            // Created on the first content-card row and then reused for the rest of this
            // collection.
            ContentCardMapperImpl(source.mapper.stringProvider, ResourceHolder.createResourceProvider())
        }

        override suspend fun emit(value: T) {
            collector.emit(
                value = (value as PagingData<ExcursionEntity>).map { model ->
                    val mapper = source.mapper
                    // Only rows with no excursion and a non-null content card become content
                    // cards. Rows that have both, or neither, go to the excursion branch.
                    if (model.excursion == null && model.contentCard != null) {
                        contentCardMapper.toTemplateModel(
                            model.contentCard!!.run {
                                // Inside run, cta on the right-hand side is the stored card's CTA.
                                // A new CTA is built only when both its title and its target are
                                // non-empty. For example, a title of "Book" with an empty target
                                // gives null.
                                val cta = if (
                                    !cta?.title.isNullOrEmpty() &&
                                    !cta?.target.isNullOrEmpty()
                                ) {
                                    ContentCardCta(
                                        title = cta?.title.toString(),
                                        target = cta?.target.toString()
                                    )
                                } else {
                                    null
                                }
                                // Uses the local cta built above, not the stored one.
                                ContentCard(
                                    extras = extras,
                                    title = title,
                                    text = text,
                                    iconUrl = iconUrl,
                                    cta = cta
                                )
                            }
                        )
                    } else {
                        val excursion = mapper.toExcursion(model)
                        // Uses the first adult price found. If none exists, it falls back to a
                        // default Price, and the same rule applies to the child price below.
                        val adult = excursion.priceDetails.prices.find {
                            it.paxType.type == PaxType.Type.ADULT
                        } ?: Price()
                        val child = excursion.priceDetails.prices.find {
                            it.paxType.type == PaxType.Type.CHILD
                        } ?: Price()
                        // -1L marks an excursion that is not on the shortlist. isShortlisted is
                        // derived from it, so any real id other than -1 counts as shortlisted.
                        val shortlistItemId = source.model.shortlistItems
                            .find { it.excursionId == excursion.id }
                            ?.shortlistItemId
                            ?: -1L

                        ExcursionsCardUIModel(
                            excursionId = excursion.id,
                            title = excursion.title.orEmpty(),
                            imageUrl = excursion.image.url,
                            openDays = excursion.availability.joinToString(separator = ", "),
                            transferIncluded = excursion.transferIncluded,
                            currency = excursion.priceDetails.currency,
                            adultPrice = adult,
                            adultFrom = "${ mapper.stringProvider.getString(
                                R.string.excursions_adult
                            ) } ${ mapper.stringProvider.getString(R.string.excursions_from) }",
                            displayAdultPrice = mapper.formatter.formatDefault(
                                adult.price.toFloatOrNull(),
                                excursion.priceDetails.currency.symbol,
                                excursion.priceDetails.currency.position
                            ),
                            childPrice = child,
                            shortlistId = shortlistItemId,
                            isShortlisted = shortlistItemId != -1L,
                            tuiCollectionLogoId = if (excursion.isBrandCollection) {
                                R.drawable.ic_tui_collection
                            } else {
                                null
                            },
                            review = excursion.review?.let {
                                // Review statistics are built only when the excursion has a
                                // review. Otherwise the field stays null, and a missing
                                // reviewsInfo becomes an empty string.
                                mapper.reviewStatisticsMapper.createReviewStatistics(
                                    reviewsNumber = it.reviewsNumber,
                                    reviewsAvg = it.reviewsAvg,
                                    reviewsInfo = it.reviewsInfo.orEmpty()
                                )
                            }
                        )
                    }
                }
            )
        }
    }

    /**
     * Each collect call starts a fresh collection of the upstream with its own collector, so the
     * lazily built content-card mapper is not shared between collections.
     */
    override suspend fun collect(collector: FlowCollector<PagingData<BaseViewModel>>) {
        upstream.collect(MappedPagingCollector(collector, source))
    }
}
