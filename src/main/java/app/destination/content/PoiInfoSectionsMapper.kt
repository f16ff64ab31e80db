/*
 * Builds the point-of-interest layout of a destination details screen. It uses the first
 * basic-info entry for header, location, tags, opening hours, one image and content, then adds a
 * map, address, distance and website rows. It shares buildLocationInfo and stringProvider with the
 * general-info mapper through BaseLocationMapper. Optional fields add nothing when null, but a
 * closing separator is always appended, so the list has at least one row.
 */
package app.destination.content

import app.destinations.model.DestinationDetailsUiModel2
import app.generic.content.GenericContentMapper
import com.valraren.core.resources.StringProvider
import com.valraren.network.models.response.destinations.details.DestinationDetailsResponse
import com.valraren.tda.R
import com.valraren.tda.landetec.location.Coordinates
import com.valraren.tda.landetec.location.DistanceProvider
import com.valraren.tda.landetec.ui.containers.addSeparatorModel
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.CategoriesUiModel
import com.valraren.tda.landetec.ui.viewmodels.ContactUiModel
import com.valraren.tda.landetec.ui.viewmodels.DetailTextWithIconUiModel
import com.valraren.tda.landetec.ui.viewmodels.HeaderTitleUiModel
import com.valraren.tda.landetec.ui.viewmodels.LocationUiModel
import com.valraren.tda.components.alrania.mappers.DestinationCategoryTypes
import com.valraren.tda.components.alrania.uimodels.DestinationImageUiModel
import com.valraren.tda.components.alrania.uimodels.DestinationMapUiModel

class PoiInfoSectionsMapper(
    stringProvider: StringProvider,
    private val genericContentTypeMapper: GenericContentMapper,
    coordinatesUtils: DistanceProvider
) : BaseLocationMapper(stringProvider, coordinatesUtils), SectionsMapper {

    override fun buildSections(
        response: DestinationDetailsResponse,
        category: String,
        coordinates: Coordinates?,
        title: String?
    ): DestinationDetailsUiModel2 {
        // Unlike the general-info mapper, a non-null title argument overrides the category header
        // here.
        val headerText = title ?: stringProvider.getString(
            DestinationCategoryTypes.getHeaderTextForCategory(
                category
            )
        )
        val sections: List<BaseViewModel> = mutableListOf<BaseViewModel>().apply {
            // Only the first basic-info entry is read; an empty basicInfo skips this whole block.
            response.basicInfo
                .firstOrNull()?.let {
                    mutableListOf<BaseViewModel>().apply {
                        add(HeaderTitleUiModel(stringProvider.getString(it.title)))
                        it.subtitle?.let { locationText->
                            add(LocationUiModel(location = locationText))
                        }
                        // Tags are shown as categories with caps and bold both turned off.
                        it.tags?.let {tags->
                            add(CategoriesUiModel(
                                    categories = tags,
                                    isAllCaps = false,
                                    isBold = false
                                )
                            )
                        }
                        // The icon comes from the first category entry whose categoryName equals
                        // the category string exactly. The text is the localized label, a space,
                        // then the raw hours value.
                        it.openingHours?.let{ openingHours->
                            DetailTextWithIconUiModel(
                                // category-specific hours icon, clock icon otherwise
                                iconId = DestinationCategoryTypes.values().firstOrNull{ item->
                                    item.categoryName==category}?.hoursIcon ?: R.drawable.ic_clock,
                                text = "${stringProvider.getString(R.string.destination_content_opening_hours)} $openingHours"
                            )
                        }?.let { hourText->
                            add(hourText)
                        }
                        // Only the first image is shown, and it comes before the text.
                        it.images?.firstOrNull()?.let { images ->
                            DestinationImageUiModel(
                                imageUrl = images,
                                type = 2
                            )
                        }?.let { image ->
                            add(image)
                        }
                        // Content is built without a title, since the header row above already
                        // shows it.
                        genericContentTypeMapper.toViewModel(it.text, null)?.let { content ->
                            add(content)
                        }
                    }
                }?.let {
                    addAll(it)
                }

            // The map snippet reuses the first entry's subtitle, the same value shown in the
            // location row.
            val subtitle = response.basicInfo.firstOrNull()?.subtitle
            (response.location)?.run {
                DestinationMapUiModel(
                    latitude = latitude,
                    longitude = longitude,
                    name = name,
                    snippet = subtitle,
                    markerIcon = R.drawable.ic_map_marker
                )
            }?.let {
                add(it)
            }

            // Address and website share ContactUiModel but use contact types 11 and 0.
            response.address?.let {
                ContactUiModel(
                    contactType = 11,
                    contactName = stringProvider.getString(R.string.destination_content_address),
                    contactValue = it
                )
            }?.let {
                add(element = it)
            }

            // Placed between the address and the website, so the distance appears right after the
            // address when both exist.
            buildLocationInfo(response.location, coordinates)?.let { add(it) }

            response.website?.let {
                ContactUiModel(
                    contactType = 0,
                    contactName = stringProvider.getString(R.string.destination_content_website),
                    contactValue = it
                )
            }?.let {
                add(element = it)
            }
            // Appended unconditionally, so even a response with no optional data produces one
            // separator row.
            addSeparatorModel(id = 20010)
        }
        return DestinationDetailsUiModel2(
            toolbarTitle = headerText,
            content = sections
        )
    }
}
