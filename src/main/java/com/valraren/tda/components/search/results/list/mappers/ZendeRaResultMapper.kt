/*
 * Merges search results with promotional content cards into one list, putting each matched card
 * just ahead of the result whose slot it fits.
 */
package com.valraren.tda.components.search.results.list.mappers

import app.contentcards.ContentCardMapper
import com.valraren.database.tables.contentcard.ContentCardEntity
import com.valraren.database.tables.search.holiday.results.ZendeRaResultEntity
import com.valraren.tda.components.search.results.list.models.datasource.ZendeRaListResultDataSourceModel

class ZendeRaResultMapper(
    private val contentCardMapper: ContentCardMapper
) {

    internal fun mapResults(
        results: List<ZendeRaResultEntity>,
        contentCards: List<ContentCardEntity>,
        paramAdultsCap: Int,
        paramPromotionsPerPage: Int
    ): List<ZendeRaListResultDataSourceModel> {
        val holiday = arrayListOf<ZendeRaListResultDataSourceModel>()
        // A card fits index i when position × paramPromotionsPerPage equals i + paramAdultsCap,
        // with a null position counted as 0; for example, 5 per page, cap 0 and position 2 give
        // 10, so the card goes before result 10, and a card that fits no index is dropped.
        results.forEachIndexed { index, result ->

            val cards = contentCards.filter {
                (it.position ?: 0) * paramPromotionsPerPage == (index + paramAdultsCap)
            }
            // Matching cards keep their contentCards order and carry this result's
            // requestDataHash.
            if (cards.isNotEmpty()) {
                // use the list of cards
                holiday.addAll(cards.map {
                    ZendeRaListResultDataSourceModel(
                        searchId = result.requestDataHash,
                        contentCard = contentCardMapper.toContentCard(it)
                    )
                })

                // add the result also
                holiday.add(
                    ZendeRaListResultDataSourceModel(
                        searchId = result.requestDataHash,
                        searchResult = result
                    )
                )

            } else {
                // use the results
                holiday.add(
                    ZendeRaListResultDataSourceModel(
                        searchId = result.requestDataHash,
                        searchResult = result
                    )
                )
            }
        }
        // The length is results.size plus the number of matched cards, so empty results give an
        // empty list even when there are cards.
        return holiday
    }

}
