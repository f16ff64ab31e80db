/*
 * Builds the toolbar title and the ordered list of UI rows for a destination details screen,
 * choosing one of three layouts by category string. Five categories get a compact layout: the
 * first basic-info entry, then a recommendations list, then an excursion carousel. Entry
 * requirements get every basic-info entry, each followed by a separator. Any other category gets
 * every basic-info entry with a header, with separators between entries. Optional parts of the
 * response that are null or empty add nothing, including their separators, so the list may be
 * empty.
 */
package app.destination.content

import app.destinations.model.DestinationDetailsUiModel2
import app.generic.content.GenericContentMapper
import com.valraren.core.resources.StringProvider
import com.valraren.network.models.response.destinations.details.DestinationDetailsResponse
import com.valraren.tda.landetec.location.Coordinates
import com.valraren.tda.landetec.ui.containers.addSeparatorModel
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.CtaUiModel
import com.valraren.tda.landetec.ui.viewmodels.HeaderTitleUiModel
import com.valraren.tda.landetec.ui.viewmodels.ImageTitleSubtitleUiModel
import com.valraren.tda.landetec.ui.viewmodels.PrimaryButtonUiModel
import com.valraren.tda.components.alrania.mappers.DestinationCategoryTypes
import com.valraren.tda.components.alrania.mappers.content.StylesType
import com.valraren.tda.components.alrania.uimodels.DestinationCarouselItemUiModel
import com.valraren.tda.components.alrania.uimodels.DestinationCarouselUiModel

/**
 * Stateless apart from its two collaborators, so one instance can serve any number of calls.
 */
class DestinationSectionsMapper(
    private val stringProvider: StringProvider,
    private val genericContentTypeMapper: GenericContentMapper,
) : SectionsMapper {

    override fun buildSections(
        response: DestinationDetailsResponse,
        category: String,
        coordinates: Coordinates?,
        title: String?
    ): DestinationDetailsUiModel2 {
        // A non-null title argument wins; otherwise the header text for the category is looked up
        // and resolved through stringProvider.
        val headerText = title ?: stringProvider.getString(
            DestinationCategoryTypes.getHeaderTextForCategory(
                category
            )
        )
        // Matching is exact string equality against each entry's categoryName. For example, the
        // name of NIGHTLIFE picks this branch, the name of ENTRY_REQUIREMENTS picks the second,
        // and any unknown string falls through to the last.
        val sections: List<BaseViewModel> = if (category == DestinationCategoryTypes.BEST_BEACHES.categoryName
            || category == DestinationCategoryTypes.SHOPPING.categoryName
            || category == DestinationCategoryTypes.NIGHTLIFE.categoryName
            || category == DestinationCategoryTypes.TRENDS_AND_EVENTS.categoryName
            || category == DestinationCategoryTypes.FOOD_AND_BEVERAGE.categoryName
        ) {
            mutableListOf<BaseViewModel>().apply {
                // Only the first basic-info entry is used here; later entries are ignored, and an
                // empty list adds no header.
                response.basicInfo
                    .firstOrNull()?.let {
                        mutableListOf<BaseViewModel>().apply {
                            add(HeaderTitleUiModel(stringProvider.getString(it.title)))
                            // Content is built without a title, so the title appears only through
                            // the header row above it.
                            genericContentTypeMapper.toViewModel(it.text, null)?.let { it1 ->
                                add(it1)
                            }
                        }
                    }?.let {
                        addAll(it)
                    }

                // A null recommendations object or an empty recommendationList adds nothing, not
                // even the leading separator.
                response.recommendations?.let { destinationRecommendations ->
                    destinationRecommendations
                        .takeUnless { it.recommendationList.isEmpty() }
                        ?.let {
                            mutableListOf<BaseViewModel>().apply {
                                addSeparatorModel(id = 20008)
                                add(HeaderTitleUiModel(stringProvider.getString(it.title)))
                                val recommendationList = it.recommendationList
                                addAll(recommendationList.map {
                                    // Each recommendation becomes one row whose CTA carries only
                                    // its target, with type, headers and layoutStyle left null.
                                    ImageTitleSubtitleUiModel(
                                        title = it.title,
                                        subtitle = it.subtitle,
                                        cta = CtaUiModel(type = null, target = it.target, headers = null, layoutStyle = null),
                                        imageUrl = it.imageUrl
                                    )
                                })
                            }
                        }
                }?.let {
                    addAll(it)
                }

                // When a carousel is present, its block always starts with a 20008 separator and
                // ends with a 20005 separator, whether or not it has a CTA.
                response.excursionCarousel?.let { carousel ->
                    mutableListOf<BaseViewModel>().apply {
                        addSeparatorModel(id = 20008)
                        add(
                            DestinationCarouselUiModel(
                                list = carousel.items.map {
                                    DestinationCarouselItemUiModel(
                                        title = it.name,
                                        subtitle = it.subtitle.orEmpty(),
                                        target = it.target,
                                        imageUrl = it.imageUrl,
                                        carouselType = 1
                                    )
                                },
                                headerTitle = stringProvider.getString(carousel.title),
                                headerSubtitle = stringProvider.getString(
                                    carousel.subtitle ?: ""
                                ),
                                carouselStyle = StylesType.toStyleId(carousel.style)
                            )
                        )
                        // The primary button is added only when the carousel has a CTA, and it
                        // goes between the carousel and the closing separator.
                        carousel.cta?.let { cta ->
                            PrimaryButtonUiModel(
                                title = stringProvider.getString(cta.title),
                                target = cta.target,
                            )
                        }?.let { add(it) }
                        addSeparatorModel(id = 20005)
                    }
                }?.let {
                    addAll(it)
                }
            }

        } else if (category == DestinationCategoryTypes.ENTRY_REQUIREMENTS.categoryName) {
            // Title and text go into toViewModel together, so no separate header rows are added in
            // this layout.
            response.basicInfo.let { basicInfo ->
                mutableListOf<BaseViewModel>().apply {
                    // The three leading separators are added even when basicInfo is empty, so that
                    // case yields exactly three rows.
                    addSeparatorModel(id = 20005)
                    addSeparatorModel(id = 20010)
                    addSeparatorModel(id = 20013)
                    basicInfo.forEach {
                        genericContentTypeMapper.toViewModel(it.text, it.title)?.let { genericContent ->
                            add(genericContent)
                        }
                        // Runs once per entry even when toViewModel returns null, so an entry with
                        // no content still leaves a separator.
                        addSeparatorModel(id = 20013)
                    }
                }
            }

        } else {
            response.basicInfo.let { basicInfo ->
                mutableListOf<BaseViewModel>().apply {
                    addAll(
                        basicInfo.flatMapIndexed { index, item ->
                            mutableListOf<BaseViewModel>().apply {
                                // The title is used as is here, while the other two layouts
                                // resolve titles through stringProvider first.
                                add(HeaderTitleUiModel(item.title))
                                genericContentTypeMapper.toViewModel(item.text, null)?.let { add(it) }
                                // Separators go only between entries. With three entries, one goes
                                // after index 0 and one after index 1, and none after index 2.
                                if (index != basicInfo.lastIndex) {
                                    addSeparatorModel(id = 20008)
                                }
                            }
                        }
                    )
                }
            }
        }
        // The same result type is returned by every branch; only the content list differs.
        return DestinationDetailsUiModel2(
            toolbarTitle = headerText,
            content = sections
        )
    }
}
