/*
 * Converts a stored destination details entity back into the network response shape. The basicInfo
 * list is always mapped item by item, and each item's text is converted through
 * genericContentMapper. Recommendations, interests, location and excursionCarousel stay null when
 * the entity has none; otherwise they are rebuilt field by field or handed to
 * carouselMapper.toNetwork. Website and address are copied unchanged.
 */
package destination.mapping

import com.valraren.database.tables.destinations.details.DestinationDetailsEntity
import com.valraren.network.models.response.destinations.common.DestinationRecomendation
import com.valraren.network.models.response.destinations.common.DestinationRecommendations
import com.valraren.network.models.response.destinations.details.DestinationBasicInfo
import com.valraren.network.models.response.destinations.details.DestinationDetailsResponse
import com.valraren.network.models.response.destinations.details.DestinationInterests
import com.valraren.network.models.response.destinations.details.DestinationLocation
import com.valraren.tda.components.alrania.model.DestinationDetailsModelUtils
import destinations.DestinationExcursionCarouselMapper

class DestinationDetailsMapper(
    internal val utils: DestinationDetailsModelUtils,
    internal val basicInfoMapper: GenericContentMapperHolder,
    private val recommendationMapper: RecommendationMapper,
    private val interestMapper: InterestMapper,
    private val locationMapper: LocationMapper,
    internal val carouselMapper: DestinationExcursionCarouselMapper,
) {
    /**
     * Lists keep their input order, since every collection goes through map. An empty list in the
     * entity gives an empty list in the response, not null.
     */
    fun map(entity: DestinationDetailsEntity): DestinationDetailsResponse = DestinationDetailsResponse(
        basicInfo = entity.basicInfo.map { basicInfo ->
            with(basicInfo) {
                // Only text needs conversion. Images, subtitle, tags, title and openingHours pass
                // through as the same values.
                DestinationBasicInfo(
                    images = images,
                    subtitle = subtitle,
                    tags = tags,
                    title = title,
                    openingHours = openingHours,
                    text = basicInfoMapper.genericContentMapper.mapToResponse(text),
                )
            }
        },
        recommendations = entity.recommendations?.run {
            // run on a nullable receiver keeps null as null. When the receiver is present, its
            // title and each item's four fields are copied across.
            DestinationRecommendations(
                title = title,
                recommendationList = recommendationList.map { recommendation ->
                    with(recommendation) {
                        DestinationRecomendation(
                            title = title,
                            subtitle = subtitle,
                            target = target,
                            imageUrl = imageUrl,
                        )
                    }
                },
            )
        },
        website = entity.website,
        interests = entity.interests?.run {
            DestinationInterests(
                title = title,
                interestList = interestList.map { interest ->
                    with(interest) {
                        // Interest items are built as DestinationRecomendation, the same type and
                        // fields that recommendations use.
                        DestinationRecomendation(
                            title = title,
                            subtitle = subtitle,
                            target = target,
                            imageUrl = imageUrl,
                        )
                    }
                },
            )
        },
        address = entity.address,
        location = entity.location?.run {
            // Name, longitude and latitude are copied without any conversion or range check.
            DestinationLocation(
                name = name,
                longitude = longitude,
                latitude = latitude,
            )
        },
        excursionCarousel = entity.excursionCarousel?.let(carouselMapper::toNetwork)
    )
}
