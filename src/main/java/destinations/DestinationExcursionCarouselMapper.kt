/*
 * Converts destination excursion carousels between the network response shape and the database
 * model shape, in both directions. Each direction copies style, title, subtitle, every item's four
 * fields in their original order, and the optional call-to-action. The two methods mirror each
 * other field for field, so a field added to one side must be added in both methods to survive a
 * round trip.
 */
package destinations

import com.valraren.database.models.destinations.common.DestinationCtaViewAll
import com.valraren.database.models.destinations.common.DestinationExcursionCarousel
import com.valraren.database.models.destinations.common.DestinationExcursionCarouselItem
import com.valraren.network.models.response.destinations.common.DestinationCtaViewAll as DestinationCtaViewAllDto
import com.valraren.network.models.response.destinations.common.DestinationExcursionCarousel as DestinationExcursionCarouselDto
import com.valraren.network.models.response.destinations.common.DestinationExcursionCarouselItem as DestinationExcursionCarouselItemDto

class DestinationExcursionCarouselMapper {
    /**
     * Items are mapped one to one, so an empty item list yields an empty list.
     */
    fun toDomain(carousel: DestinationExcursionCarouselDto) =
        DestinationExcursionCarousel(
            style = carousel.style,
            title = carousel.title,
            subtitle = carousel.subtitle,
            items = carousel.items.map { item ->
                DestinationExcursionCarouselItem(
                    name = item.name,
                    subtitle = item.subtitle,
                    target = item.target,
                    imageUrl = item.imageUrl,
                )
            },
            cta = DestinationCtaViewAll(
                title = carousel.cta?.title.orEmpty(),
                target = carousel.cta?.target.orEmpty(),
            )
                .takeIf {
                    // The CTA object is always built first with empty-string fallbacks and then
                    // kept only if the source CTA exists, so a null CTA stays null.
                    carousel.cta != null
                },
        )

    fun toNetwork(carousel: DestinationExcursionCarousel) =
        DestinationExcursionCarouselDto(
            style = carousel.style,
            title = carousel.title,
            subtitle = carousel.subtitle,
            items = carousel.items.map { item ->
                DestinationExcursionCarouselItemDto(
                    name = item.name,
                    subtitle = item.subtitle,
                    target = item.target,
                    imageUrl = item.imageUrl,
                )
            },
            cta = DestinationCtaViewAllDto(
                title = carousel.cta?.title.orEmpty(),
                target = carousel.cta?.target.orEmpty(),
            )
                .takeIf {
                    // Same rule as the domain direction: no CTA object is produced when the stored
                    // carousel has none.
                    carousel.cta != null
                },
        )
}
