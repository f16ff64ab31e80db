/*
 * Converts the stored widget data for a reservation to and from the network model
 * CydaTiaWidgetsResponse. Reading goes buildCydaTiaWidgetsResponseFrom, then buildSections, then
 * buildWidgets, which calls one builder per widget group, and the two carousel builders share
 * buildItems. Writing runs the other way in buildCydaTiaWidgetsEntityFrom, with buildEntityItems
 * for carousel items. Each widget group list is nullable: null stays null and an empty list stays
 * empty in both directions.
 */
package com.valraren.tda.components.cydatia.models.db.utils

import com.valraren.network.models.response.cydatia.widgets.CydaTiaWidgets
import com.valraren.network.models.response.cydatia.widgets.CydaTiaWidgetsResponse
import com.valraren.network.models.response.cydatia.widgets.Compact as CompactResponse
import com.valraren.network.models.response.cydatia.widgets.LongContent as LongContentResponse
import com.valraren.network.models.response.cydatia.widgets.Section as SectionResponse
import com.valraren.network.models.response.cydatia.widgets.carousel.Item as ItemResponse
import com.valraren.network.models.response.cydatia.widgets.carousel.LargeCarousel as LargeCarouselResponse
import com.valraren.network.models.response.cydatia.widgets.carousel.SmallCarousel as SmallCarouselResponse
import com.valraren.tda.components.cydatia.models.db.widgets.Section
import com.valraren.tda.components.cydatia.models.db.widgets.CydaTiaWidgetsEntity
import com.valraren.tda.components.cydatia.models.db.widgets.CydaTiaWidgetsResponseEntity
import com.valraren.tda.components.cydatia.models.db.widgets.Widgets
import com.valraren.tda.components.cydatia.models.db.widgets.carousel.Item
import com.valraren.tda.components.cydatia.models.db.widgets.carousel.LargeCarousel
import com.valraren.tda.components.cydatia.models.db.widgets.carousel.SmallCarousel
import com.valraren.tda.components.cydatia.models.db.widgets.compact.Compact
import com.valraren.tda.components.cydatia.models.db.widgets.longContent.LongContent

class CydaTiaWidgetsDbMapper {

    /**
     * Copies each compact widget into its response type; a null group returns null, so the
     * response keeps the group absent.
     */
    private fun buildCompact(compact: List<Compact>?): List<CompactResponse>? {
        return compact?.map {
            CompactResponse(
                id = it.id,
                title = it.title,
                subTitle = it.subTitle,
                icon = it.icon,
                iconURL = it.iconURL
            )
        }
    }

    /**
     * Items are not nullable here; the stored subTitle field feeds the response's lowercase
     * subtitle.
     */
    private fun buildItems(items: List<Item>): List<ItemResponse> {
        return items.map {
            ItemResponse(
                title = it.title,
                subtitle = it.subTitle,
                image = it.image,
                target = it.target
            )
        }
    }

    /**
     * Large carousels copy id and title and convert their items through buildItems; null in gives
     * null out.
     */
    private fun buildLargeCarousel(
        largeCarousel: List<LargeCarousel>?
    ): List<LargeCarouselResponse>? {
        return largeCarousel?.map {
            LargeCarouselResponse(
                id = it.id,
                title = it.title,
                items = buildItems(it.items)
            )
        }
    }

    /**
     * Same copy as buildCompact, for the long content group.
     */
    private fun buildLongContent(longContent: List<LongContent>?): List<LongContentResponse>? {
        return longContent?.map {
            LongContentResponse(
                id = it.id,
                title = it.title,
                subTitle = it.subTitle,
                icon = it.icon,
                iconURL = it.iconURL
            )
        }
    }

    /**
     * Each stored section keeps its id and gets its widget groups rebuilt by buildWidgets, in the
     * stored order.
     */
    private fun buildSections(sections: List<Section>): List<SectionResponse> {
        return sections.map {
            SectionResponse(
                id = it.id,
                widgets = buildWidgets(it.widgets)
            )
        }
    }

    /**
     * Mirror of buildLargeCarousel for small carousels.
     */
    private fun buildSmallCarousel(
        smallCarousel: List<SmallCarousel>?
    ): List<SmallCarouselResponse>? {
        return smallCarousel?.map {
            SmallCarouselResponse(
                id = it.id,
                title = it.title,
                items = buildItems(it.items)
            )
        }
    }

    /**
     * Each of the four groups is converted on its own, so a section holding only compact widgets
     * comes back with the other three groups null.
     */
    private fun buildWidgets(widgets: Widgets): CydaTiaWidgets {
        return CydaTiaWidgets(
            longContent = buildLongContent(widgets.longContent),
            compact = buildCompact(widgets.compact),
            smallCarousel = buildSmallCarousel(widgets.smallCarousel),
            largeCarousel = buildLargeCarousel(widgets.largeCarousel)
        )
    }

    /**
     * Entry point for reading: only the sections are copied, and the reservation code stored
     * beside them is not part of the response.
     */
    fun buildCydaTiaWidgetsResponseFrom(
        cydaTiaWidgetsEntity: CydaTiaWidgetsEntity
    ): CydaTiaWidgetsResponse {
        return CydaTiaWidgetsResponse(
            sections = buildSections(cydaTiaWidgetsEntity.cydaTiaResponseEntity.sections)
        )
    }
    /**
     * The reverse of buildCydaTiaWidgetsResponseFrom: stores a fetched response for the
     * reservation, keeping the same null/empty distinction for every widget group.
     */
    fun buildCydaTiaWidgetsEntityFrom(
        reservationCode: String,
        response: CydaTiaWidgetsResponse
    ): CydaTiaWidgetsEntity {
        // Builds entity sections in the response's order; group lists are mapped with safe calls,
        // so a null group stays null instead of becoming empty.
        val sections = response.sections.map { section ->
            val widgets = section.widgets
            Section(
                id = section.id,
                widgets = Widgets(
                    longContent = widgets.longContent?.map {
                        // Positional arguments: this relies on the entity constructors taking id,
                        // title, subTitle, icon and iconURL in this order, or values land in the
                        // wrong fields.
                        LongContent(it.id, it.title, it.subTitle, it.icon, it.iconURL)
                    },
                    compact = widgets.compact?.map {
                        Compact(it.id, it.title, it.subTitle, it.icon, it.iconURL)
                    },
                    smallCarousel = widgets.smallCarousel?.map {
                        // Carousel items go through buildEntityItems, the inverse of buildItems.
                        SmallCarousel(it.id, it.title, buildEntityItems(it.items))
                    },
                    largeCarousel = widgets.largeCarousel?.map {
                        LargeCarousel(it.id, it.title, buildEntityItems(it.items))
                    }
                )
            )
        }
        // Wraps the sections in the stored payload type and pairs it with the reservation code.
        return CydaTiaWidgetsEntity(CydaTiaWidgetsResponseEntity(sections), reservationCode)
    }

    /**
     * Maps the response's subtitle back to the stored subTitle field, so an item read and written
     * again keeps the same values.
     */
    private fun buildEntityItems(items: List<ItemResponse>): List<Item> =
        items.map { Item(title = it.title, subTitle = it.subtitle, image = it.image, target = it.target) }
}
