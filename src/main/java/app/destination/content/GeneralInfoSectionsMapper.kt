/*
 * Builds the general-information layout of a destination details screen from the first basic-info
 * entry, the map location, the address, the user's distance and an interests carousel. It inherits
 * buildLocationInfo and stringProvider from BaseLocationMapper and passes the distance provider up
 * to it. Each part is added only when its response field is non-null, so the row order is fixed
 * but any part may be missing.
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
import com.valraren.tda.landetec.ui.viewmodels.ContactUiModel
import com.valraren.tda.landetec.ui.viewmodels.HeaderTitleUiModel
import com.valraren.tda.landetec.ui.viewmodels.LocationUiModel
import com.valraren.tda.components.alrania.mappers.DestinationCategoryTypes
import com.valraren.tda.components.alrania.mappers.content.StylesType
import com.valraren.tda.components.alrania.uimodels.DestinationCarouselItemUiModel
import com.valraren.tda.components.alrania.uimodels.DestinationCarouselUiModel
import com.valraren.tda.components.alrania.uimodels.DestinationImageUiModel
import com.valraren.tda.components.alrania.uimodels.DestinationMapUiModel

class GeneralInfoSectionsMapper(
    stringProvider: StringProvider,
    private val genericContentMapper: GenericContentMapper,
    coordinatesUtils: DistanceProvider
) : BaseLocationMapper(stringProvider, coordinatesUtils), SectionsMapper {

    override fun buildSections(
        response: DestinationDetailsResponse,
        category: String,
        coordinates: Coordinates?,
        title: String?
    ): DestinationDetailsUiModel2 {
        // The title argument is not used; the toolbar text always comes from the category's header
        // text.
        val headerText = stringProvider.getString(
            DestinationCategoryTypes.getHeaderTextForCategory(
                category
            )
        )
        val sections: List<BaseViewModel> = mutableListOf<BaseViewModel>().apply {
            // Only the first basic-info entry is read. In order, it yields a header, an optional
            // location line, the first image, the content, then the second image.
            response.basicInfo
                .firstOrNull()?.let {
                    mutableListOf<BaseViewModel>().apply {
                        add(HeaderTitleUiModel(stringProvider.getString(it.title)))
                        it.subtitle?.let { locationText->
                            add(LocationUiModel(location = locationText))
                        }
                        // Images at index 0 and index 1 go before and after the text. Any further
                        // images are ignored, and a list with one image adds only the first.
                        it.images?.firstOrNull()?.let { images ->
                            DestinationImageUiModel(
                                imageUrl = images,
                                type = 2
                            )
                        }?.let { image ->
                            add(image)
                        }
                        // The entry title goes into toViewModel as well as into the header row
                        // above.
                        genericContentMapper.toViewModel(it.text, it.title)?.let { content ->
                            add(content)
                        }
                        it.images?.getOrNull(1)?.let { images ->
                            DestinationImageUiModel(
                                imageUrl = images,
                                type = 2
                            )
                        }?.let { image ->
                            add(image)
                        }
                    }
                }?.let {
                    addAll(it)
                }

            // The map marker's snippet comes from the first basic-info entry's subtitle, not from
            // the location, and is null when basicInfo is empty.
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

            // The address row uses contact type 11 and a localized label; a null address adds
            // nothing.
            response.address?.let {
                ContactUiModel(
                    contactType = 11,
                    contactName = stringProvider.getString(R.string.destination_content_address),
                    contactValue = it
                )
            }?.let {
                add(element = it)
            }

            // The distance row appears only when both the response location and the user's
            // coordinates are present and a distance can be computed.
            buildLocationInfo(response.location, coordinates)?.let { add(it) }

            response.interests?.let { interestsSection ->
                mutableListOf<BaseViewModel>().apply {
                    add(
                        DestinationCarouselUiModel(
                            list = interestsSection.interestList.map {
                                // Interest items pass through unchanged, with carousel type 2; the
                                // carousel always uses the SMALL_IMAGE style and has no header
                                // subtitle.
                                DestinationCarouselItemUiModel(
                                    title = it.title,
                                    subtitle = it.subtitle,
                                    target = it.target,
                                    imageUrl = it.imageUrl,
                                    carouselType = 2
                                )
                            },
                            headerTitle = stringProvider.getString(interestsSection.title),
                            headerSubtitle = null,
                            carouselStyle = StylesType.toStyleId(StylesType.SMALL_IMAGE.name)
                        )
                    )
                    // The closing separator is added only together with the interests carousel, so
                    // without interests the list ends with no separator.
                    addSeparatorModel(id = 20005)
                }
            }?.let { addAll(it) }
        }
        return DestinationDetailsUiModel2(
            toolbarTitle = headerText,
            content = sections
        )
    }
}
