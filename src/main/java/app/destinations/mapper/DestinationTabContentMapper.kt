/*
 * Converts a destination tab between its network response model and its database model, in both
 * directions. toEntity and toNetwork each build the target tab field by field. They pass
 * descriptions, banners, content texts and the top-level excursion carousel to injected mappers,
 * and copy sections and the additional section inline. Both methods hand banner, header and footer
 * banner to the same banner mapper. Missing nullable fields stay null, except inside sections,
 * where absent whatToDo and excursions data become objects holding empty strings and lists. The
 * class keeps no state of its own beyond the injected mappers.
 */
package app.destinations.mapper

import com.valraren.database.models.destinations.destination.AlraNia
import com.valraren.database.models.destinations.destination.DestinationTabContent
import com.valraren.database.models.destinations.destination.DestinationTuiWelcome
import com.valraren.network.models.response.common.cta.simplecta.CallToAction
import com.valraren.network.models.response.destinations.common.DestinationCtaViewAll
import com.valraren.network.models.response.destinations.common.DestinationExcursionCarousel
import com.valraren.network.models.response.destinations.common.DestinationExcursionCarouselItem
import com.valraren.network.models.response.destinations.common.DestinationRecomendation
import com.valraren.network.models.response.destinations.destination.DestinationAdditionalSection
import com.valraren.network.models.response.destinations.destination.DestinationSections
import com.valraren.network.models.response.destinations.destination.DestinationWhatToDo
import com.valraren.network.models.response.destinations.destination.DestinationWhatToDoItem
import com.valraren.network.models.response.tuiwelcome.TuiWelcomeResponse
import com.valraren.tda.data.models.generic.mappers.GenericContentDtoMapper
import destinations.DestinationExcursionCarouselMapper

/**
 * Holds the delegates that both directions share. Each delegate is used through a matching pair of
 * calls, such as mapToEntity and mapToResponse on genericContentDtoMapper, or toDatabaseModel and
 * toNetworkModel on bannerMapper. A field handled by a delegate therefore converts back and forth
 * only as symmetrically as that delegate's two calls do. sectionsMapper is used only through its
 * contentDtoMapper member, and contentItemMapper only through its
 * genericContentWithTextArrayDBMapper member.
 */
class DestinationTabContentMapper(
    private val genericContentDtoMapper: GenericContentDtoMapper,
    private val bannerMapper: DestinationBannerMapper,
    private val sectionsMapper: ContentDtoMapperHolder,
    private val contentItemMapper: GenericContentWithTextArrayMapperHolder,
    private val carouselMapper: DestinationExcursionCarouselMapper,
    private val additionalSectionMapper: MapperHolder,
) {

    /**
     * Builds the database tab from a network tab. The parameter type is written with its full
     * package because the database DestinationTabContent of the same simple name is the imported
     * one. The same clash explains the fully qualified database sections, what-to-do and
     * additional section types below. Each nullable top-level field goes through ?.let or ?.map,
     * so a null input field yields null rather than an empty object, while title is copied as is.
     */
    fun toEntity(networkTabContent: com.valraren.network.models.response.destinations.destination.DestinationTabContent): DestinationTabContent {
        return DestinationTabContent(
            title = networkTabContent.title,
            description = networkTabContent.description?.let { genericContentDtoMapper.mapToEntity(it) },
            banner = networkTabContent.banner?.let { bannerMapper.toDatabaseModel(it) },
            sections = networkTabContent.sections?.let {
                // Unlike the top-level fields, sections never keeps a null whatToDo or a null
                // excursions carousel. For example, whatToDo = null yields a whatToDo with title
                // "", an empty whatToDoList and a CallToAction whose eight fields are all null. A
                // whatToDo with a null cta likewise gets that all-null CallToAction. Excursions =
                // null yields style, title and subtitle "", no items, and a CTA with title "" and
                // target "". sitesOfInterest and its recommendations are read without safe calls,
                // so they must be present, and recommendation items keep their order.
                com.valraren.database.models.destinations.destination.DestinationSections(
                    whatToDo = com.valraren.database.models.destinations.destination.DestinationWhatToDo(
                        title = it.whatToDo?.title ?: "",
                        whatToDoList = it.whatToDo?.whatToDoList?.map { item ->
                            com.valraren.database.models.destinations.destination.DestinationWhatToDoItem(
                                name = item.name,
                                iconName = item.iconName,
                                target = item.target,
                            )
                        } ?: emptyList(),
                        cta = com.valraren.database.models.CallToAction(
                            icon = it.whatToDo?.cta?.icon,
                            // the network CTA's type fills the entity's type
                            type = it.whatToDo?.cta?.type,
                            target = it.whatToDo?.cta?.target,
                            title = it.whatToDo?.cta?.title,
                            subtitle = it.whatToDo?.cta?.subtitle,
                            image = it.whatToDo?.cta?.image,
                            brandLogo = it.whatToDo?.cta?.brandLogo,
                            setCookie = it.whatToDo?.cta?.setCookie
                        )
                    ),
                    sitesOfInterest = com.valraren.database.models.destinations.destination.DestinationSitesOfInterest(
                        title = it.sitesOfInterest.title,
                        text = sectionsMapper.contentDtoMapper.mapToEntity(it.sitesOfInterest.text),
                        excursions = com.valraren.database.models.destinations.common.DestinationExcursionCarousel(
                            style = it.sitesOfInterest.excursions?.style ?: "",
                            title = it.sitesOfInterest.excursions?.title ?: "",
                            subtitle = it.sitesOfInterest.excursions?.subtitle ?: "",
                            items = it.sitesOfInterest.excursions?.items?.map { dto ->
                                com.valraren.database.models.destinations.common.DestinationExcursionCarouselItem(
                                    name = dto.name,
                                    subtitle = dto.subtitle,
                                    target = dto.target,
                                    imageUrl = dto.imageUrl,
                                )
                            } ?: emptyList(),
                            cta = com.valraren.database.models.destinations.common.DestinationCtaViewAll(
                                title = it.sitesOfInterest.excursions?.cta?.title ?: "",
                                target = it.sitesOfInterest.excursions?.cta?.target ?: "",
                            )
                        ),
                        recommendations = com.valraren.database.models.destinations.common.DestinationRecommendations(
                            title = it.sitesOfInterest.recommendations.title,
                            recommendationList = it.sitesOfInterest.recommendations.recommendationList.map { recomendation ->
                                com.valraren.database.models.destinations.common.DestinationRecommendation(
                                    title = recomendation.title,
                                    subtitle = recomendation.subtitle,
                                    target = recomendation.target,
                                    imageUrl = recomendation.imageUrl
                                )
                            },
                        )
                    )
                )
            },
            header = networkTabContent.header?.let { bannerMapper.toDatabaseModel(it) },
            contents = networkTabContent.contents?.map {
                // Each content item keeps its title and passes contentText, when present, to the
                // text-array mapper. The list keeps input order, and a null contents list stays
                // null rather than becoming empty.
                AlraNia(
                    title = it.title,
                    contentText = it.contentText?.let { contentItemMapper.genericContentWithTextArrayDBMapper.mapToEntity(it) },
                )
            },
            footerBanner = networkTabContent.footerBanner?.let { bannerMapper.toDatabaseModel(it) },
            excursions = networkTabContent.excursions?.let { carouselMapper.toDomain(it) },
            additionalSection = networkTabContent.additionalSection?.let {
                // position is copied, and tuiWelcome is read through a plain let, so it must be
                // non-null whenever additionalSection is present. Schedule entries are rebuilt as
                // key-to-Schedule pairs and collected with toMap, so each key keeps its own list
                // of times in order. For example, a schedule whose key k holds two times gives k
                // holding two Time entries in the same order. A null schedule stays null, and an
                // empty one gives an empty map.
                com.valraren.database.models.destinations.destination.DestinationAdditionalSection(
                    position = it.position,
                    tuiWelcome = it.tuiWelcome.let { welcome ->
                        DestinationTuiWelcome(
                            title = welcome.title,
                            description = welcome.description,
                            schedule = welcome.schedule?.map { (key, schedule) ->
                                key to DestinationTuiWelcome.Schedule(
                                    times = schedule.times.map { time ->
                                        DestinationTuiWelcome.Time(
                                            startTime = time.startTime,
                                            location = time.location,
                                        )
                                    }
                                )
                            }?.toMap(),
                        )
                    },
                )
            },
        )
    }

    /**
     * Rebuilds the network tab from its stored form for callers that work with response models. It
     * is the inverse of toEntity, apart from the empty defaults that toEntity put
     * in for missing whatToDo and excursions.
     */
    fun toNetwork(dbTabContent: com.valraren.database.models.destinations.destination.DestinationTabContent): com.valraren.network.models.response.destinations.destination.DestinationTabContent =
        com.valraren.network.models.response.destinations.destination.DestinationTabContent(
            title = dbTabContent.title,
            description = dbTabContent.description?.let { genericContentDtoMapper.mapToResponse(it) },
            banner = dbTabContent.banner?.let { bannerMapper.toNetworkModel(it) },
            sections = dbTabContent.sections?.let {
                // This mirrors the sections block in toEntity field for field, so a change to
                // either must be made in both. The CTA type is copied back from the stored type,
                // and toEntity stored the network type there, so a round trip keeps it. A missing
                // excursions carousel comes back as one with empty style, title, subtitle, items
                // and CTA strings, not as null.
                DestinationSections(
                    whatToDo = DestinationWhatToDo(
                        title = it.whatToDo?.title ?: "",
                        whatToDoList = it.whatToDo?.whatToDoList?.map { item ->
                            DestinationWhatToDoItem(
                                name = item.name,
                                iconName = item.iconName,
                                target = item.target,
                            )
                        } ?: emptyList(),
                        cta = CallToAction(
                            icon = it.whatToDo?.cta?.icon,
                            type = it.whatToDo?.cta?.type,
                            target = it.whatToDo?.cta?.target,
                            title = it.whatToDo?.cta?.title,
                            subtitle = it.whatToDo?.cta?.subtitle,
                            image = it.whatToDo?.cta?.image,
                            brandLogo = it.whatToDo?.cta?.brandLogo,
                            setCookie = it.whatToDo?.cta?.setCookie
                        )
                    ),
                    sitesOfInterest = com.valraren.network.models.response.destinations.destination.DestinationSitesOfInterest(
                        title = it.sitesOfInterest.title,
                        text = sectionsMapper.contentDtoMapper.mapToResponse(it.sitesOfInterest.text),
                        excursions = DestinationExcursionCarousel(
                            style = it.sitesOfInterest.excursions?.style ?: "",
                            title = it.sitesOfInterest.excursions?.title ?: "",
                            subtitle = it.sitesOfInterest.excursions?.subtitle ?: "",
                            items = it.sitesOfInterest.excursions?.items?.map { dto ->
                                DestinationExcursionCarouselItem(
                                    name = dto.name,
                                    subtitle = dto.subtitle,
                                    target = dto.target,
                                    imageUrl = dto.imageUrl,
                                )
                            } ?: emptyList(),
                            cta = DestinationCtaViewAll(
                                title = it.sitesOfInterest.excursions?.cta?.title ?: "",
                                target = it.sitesOfInterest.excursions?.cta?.target ?: "",
                            )
                        ),
                        recommendations = com.valraren.network.models.response.destinations.common.DestinationRecommendations(
                            title = it.sitesOfInterest.recommendations.title,
                            recommendationList = it.sitesOfInterest.recommendations.recommendationList.map { recommendation ->
                                DestinationRecomendation(
                                    title = recommendation.title,
                                    subtitle = recommendation.subtitle,
                                    target = recommendation.target,
                                    imageUrl = recommendation.imageUrl
                                )
                            },
                        )
                    )
                )
            },
            header = dbTabContent.header?.let { bannerMapper.toNetworkModel(it) },
            contents = dbTabContent.contents?.map {
                // Mirrors the content step in toEntity, using mapToResponse on the same text-array
                // mapper. Items keep their order, and a null contentText stays null.
                com.valraren.network.models.response.destinations.destination.AlraNia(
                    title = it.title,
                    contentText = it.contentText?.let { contentItemMapper.genericContentWithTextArrayDBMapper.mapToResponse(it) },
                )
            },
            footerBanner = dbTabContent.footerBanner?.let { bannerMapper.toNetworkModel(it) },
            excursions = dbTabContent.excursions?.let { carouselMapper.toNetwork(it) },
            additionalSection = dbTabContent.additionalSection?.let {
                // Mirrors the additional section step in toEntity, rebuilding the welcome block as
                // a TuiWelcomeResponse with the same schedule keys and time lists. tuiWelcome must
                // again be non-null here, and a null schedule stays null. A field added to the
                // welcome model has to be copied in both methods, or it is lost on a round trip.
                DestinationAdditionalSection(
                    position = it.position,
                    tuiWelcome = it.tuiWelcome.let { welcome ->
                        TuiWelcomeResponse(
                            title = welcome.title,
                            description = welcome.description,
                            schedule = welcome.schedule?.map { (key, schedule) ->
                                key to TuiWelcomeResponse.Schedule(
                                    times = schedule.times.map { time ->
                                        TuiWelcomeResponse.Time(
                                            startTime = time.startTime,
                                            location = time.location,
                                        )
                                    }
                                )
                            }?.toMap(),
                        )
                    },
                )
            }
        )
}
