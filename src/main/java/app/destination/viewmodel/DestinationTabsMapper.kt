/*
 * Turns a booking into destination tabs and the content shown under each. With index 0 it fetches
 * the booking for an identifier from the interactor's repository. With any other index it builds
 * resort, region and country tabs from the booking's first region and maps each tab to a
 * TabContentMappedData. Building a tab's content writes its tag into the interactor's shared tab
 * state, and every selection check after that reads it, so tabs are handled one at a time in list
 * order. Text, carousel, share and date helpers come from that tab state.
 */
package app.destination.viewmodel

import app.booking.destination.DestinationTabFactory
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.tda.R
import com.valraren.tda.landetec.sharing.ShareModel
import com.valraren.tda.landetec.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.landetec.ui.viewmodels.CenteredTextViewModel
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.guides.uimodels.destination.DestinationTabUiModel
import com.valraren.tda.components.guides.uimodels.destination.containers.TabContentMappedData
import com.valraren.tda.components.guides.utils.DestinationNamesFormatter
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.models.booking.destination.mappers.getDestinationName
import com.valraren.tda.data.models.booking.destination.mappers.getId
import com.valraren.tda.data.models.booking.destination.mappers.getResortName
import io.reactivex.functions.Function
import java.util.Date

/**
 * index picks the branch of apply, and the response must be of the type that branch casts to;
 * otherwise the cast throws ClassCastException.
 */
class DestinationTabsMapper(
    private val interactor: DestinationAuthInteractor,
    private val index: Int,
) : Function<Any, Any> {

    override fun apply(response: Any): Any {

        when (index) {
            0 -> {
                val bookingIdentifier = response as BookingIdentifier
                return interactor.accountRepository.fetchBooking(
                    bookingIdentifier.bookingReference,
                    bookingIdentifier.reservationCode,
                )
            }

            else -> {
                val booking = response as Booking

                val destinations = booking.destinations
                // Only the first region of the first destination decides which region the tabs are
                // built for. regionId stays empty when the destinations, the regions or the id are
                // missing.
                val destinationResponse = destinations?.firstOrNull()
                val regionList = destinationResponse?.destinationRegions
                val region = destinationResponse?.takeIf { regionList != null }?.let {
                    regionList?.firstOrNull()
                }
                val regionId: String = region?.getId().orEmpty()

                // Tabs of the first destination holding the region, else the country tab of a single destination
                val selectedTabRegionInfo = destinations?.firstOrNull {
                    // A destination is picked when findRegion finds the region in it, and the
                    // lookup is repeated on that destination to get the region object itself.
                    DestinationTabFactory.instance.findRegion(regionId, it) != null
                }?.let { destination ->
                    val foundRegion = DestinationTabFactory.instance.findRegion(regionId, destination)
                    val tabs = ArrayList<DestinationTabUiModel>()
                    if (foundRegion != null) {
                        // isEmpty() yields a non-null Boolean for any non-null list, so a resort
                        // gets a tab whenever its infoSections is non-null, even if empty. Resort
                        // tab ids are the hash codes of the resort ids.
                        val resortTabs = foundRegion.resorts?.mapNotNull { resort ->
                            resort.infoSections?.isEmpty()?.let {
                                DestinationTabUiModel(
                                    R.drawable.ic_map_pin,
                                    resort.getDestinationName(),
                                    resort.getId().hashCode(),
                                    "resort",
                                )
                            }
                        }.orEmpty()
                        tabs.addAll(resortTabs)

                        val regionTabs = ArrayList<DestinationTabUiModel>()
                        val regionInfo = foundRegion.regionInfo
                        // infoTabsAdded is Unit whenever regionInfo is non-null, whatever it
                        // holds. For example, regionInfo = [] adds no info tabs and still blocks
                        // the region-details tabs below. Info entries lacking an id or a name are
                        // skipped.
                        val infoTabsAdded = if (foundRegion.regionInfo != null) {
                            regionInfo?.forEach { destinationInfo ->
                                if (destinationInfo.id != null && destinationInfo.name != null) {
                                    regionTabs.add(
                                        DestinationTabUiModel(
                                            R.drawable.ic_map,
                                            destinationInfo.name as String,
                                            (destinationInfo.id as String).hashCode(),
                                            "region",
                                        ),
                                    )
                                }
                            }
                        } else {
                            null
                        }
                        // Region details only give tabs when no region info was listed
                        if (infoTabsAdded == null) {
                            // Only details with non-null infoSections get a tab, with the hash of
                            // the detail id as the tab id.
                            foundRegion.regionDetails?.forEach { regionDetails ->
                                if (regionDetails.infoSections != null) {
                                    regionTabs.add(
                                        DestinationTabUiModel(
                                            R.drawable.ic_map,
                                            regionDetails.getDestinationName(),
                                            regionDetails.getId().hashCode(),
                                            "region",
                                        ),
                                    )
                                }
                            }
                        }
                        // Tabs end up ordered as resorts, then regions, then the country tab. The
                        // country tab is added only when buildCountryTab returns non-null.
                        tabs.addAll(regionTabs)

                        DestinationTabFactory.instance.buildCountryTab(destination)?.let { tabs.add(it) }
                    }
                    tabs
                } ?: ArrayList<DestinationTabUiModel>().apply {
                    // With zero destinations, several destinations or a null list, no country tab
                    // is made, so the returned map is empty.
                    if (destinations != null && destinations.size == 1) {
                        interactor.destinationMapper.buildCountryTab(destinations[0])?.let { add(it) }
                    }
                }

                // associateWith keeps list order and uses the tabs as keys, so equal tab models
                // collapse into one entry holding the later content. Each tab first stores its
                // tabTag as the selected position, and once the map is built the tab state still
                // holds the last tab's tag.
                return selectedTabRegionInfo.associateWith { tabItem ->

                    interactor.tabState.selectedPosition = tabItem.tabTag

                    // Gathers items from every destination, not only the one that supplies the
                    // header. Its final size decides between real content and the placeholder.
                    val regionHeaderItems = mutableListOf<BaseViewModel>()
                    // One entry per destination; the first non-null one names the tab and gives its carousel
                    val destinationPairs = booking.destinations?.map { destination ->
                        if (interactor.tabState.isSelectedPosition(destination.getId().hashCode())) {
                            // A destination whose id hash matches the selected position gives its
                            // own text sections, its joined names as title and its carousel.
                            regionHeaderItems.addAll(
                                interactor.tabState.toTextSections(destination.infoSections),
                            )

                            val tabName = DestinationNamesFormatter.joinNames(destination.destinationInfos)
                            tabName to interactor.tabState.toCarouselItems(destination.carousel)
                        } else {
                            // Otherwise only the destination's first region is searched in three
                            // steps: region info by position, then info-section titles, then
                            // resorts. Each later step runs only while no pair has been found.
                            destination.destinationRegions?.firstOrNull()?.let { region ->
                                val regionDetailsList = region.regionDetails
                                var externalSubMenu: Pair<String, List<CarouselImageViewModel>>? = null
                                if (regionDetailsList != null) {
                                    // Brochure items are added for every region detail with a
                                    // brochure, whatever tab is selected, so they alone can push
                                    // the item count past one.
                                    regionDetailsList.forEach { regionDetails ->
                                        if (regionDetails.brochure != null) {
                                            regionHeaderItems.addAll(
                                                interactor.tabState.toBrochureItems(
                                                    regionDetails.brochure,
                                                    regionDetails.getDestinationName(),
                                                ),
                                            )
                                        }
                                    }
                                    region.regionInfo?.let { regionInfo ->
                                        for ((position, destinationInfo) in regionInfo.withIndex()) {
                                            val id = destinationInfo.id
                                            if (id != null && interactor.tabState.isSelectedPosition(id.hashCode())) {
                                                // regionInfo and regionDetails are paired by
                                                // position. A selected info entry at index 2 reads
                                                // regionDetailsList[2], which throws if the details
                                                // list is shorter.
                                                regionHeaderItems.addAll(
                                                    interactor.tabState.toTextSections(
                                                        regionDetailsList[position].infoSections,
                                                    ),
                                                )
                                                externalSubMenu = destinationInfo.name.orEmpty() to
                                                    interactor.tabState.toCarouselItems(
                                                        regionDetailsList[position].carousel,
                                                    )
                                                break
                                            }
                                        }
                                    }
                                }

                                if (externalSubMenu == null) {
                                    // The details label lets the first matching title end both
                                    // loops. Titles are matched by hashCode against the selected
                                    // position, and null or empty ones are skipped.
                                    details@ for (regionDetails in region.regionDetails.orEmpty()) {
                                        for (infoSection in regionDetails.infoSections.orEmpty()) {
                                            val title = infoSection.title
                                            if (!title.isNullOrEmpty() &&
                                                interactor.tabState.isSelectedPosition(title.hashCode())
                                            ) {
                                                // The header here is the title looked up through
                                                // stringProvider, styled by fontStyler and turned
                                                // back into plain text.
                                                externalSubMenu = interactor.tabState.fontStyler.toSpanned(
                                                    interactor.tabState.stringProvider.getString(
                                                        infoSection.title.orEmpty(),
                                                    ),
                                                ).toString() to interactor.tabState.toCarouselItems(
                                                    regionDetails.carousel,
                                                )
                                                break@details
                                            }
                                        }
                                    }
                                }
                                if (externalSubMenu == null) {
                                    // As a last step, the first resort whose id hash is selected
                                    // gives brochure items labelled with the region's resort name,
                                    // its text sections, and its own name and carousel.
                                    region.resorts?.firstOrNull { resort ->
                                        interactor.tabState.isSelectedPosition(resort.getId().hashCode())
                                    }?.let { resort ->
                                        regionHeaderItems.addAll(
                                            interactor.tabState.toBrochureItems(
                                                resort.brochure,
                                                region.getResortName(),
                                            ),
                                        )
                                        regionHeaderItems.addAll(
                                            interactor.tabState.toTextSections(
                                                resort.infoSections,
                                            ),
                                        )
                                        externalSubMenu = resort.getDestinationName() to
                                            interactor.tabState.toCarouselItems(
                                                resort.carousel,
                                            )
                                    }
                                }
                                // A null here lets firstOrNull below move on to the next
                                // destination.
                                externalSubMenu
                            }
                        }
                    }
                    // If every destination gives null, or destinations are null, the header and
                    // carousel are empty.
                    val selectedPair = destinationPairs?.firstOrNull { it != null }

                    val header = selectedPair?.first.orEmpty()
                    val carouselItems = selectedPair?.second ?: emptyList()
                    // The booking status picks the share text. 0 gives destination_share_pre, 1
                    // and 3 the today text, 2 and 4 the during text, and any other value the post
                    // text.
                    val dayIndex = interactor.tabState.dataUtils.getBookingStatus(booking)

                    val stringResId = when (dayIndex) {
                        0 -> R.string.destination_share_pre
                        1, 3 -> R.string.destination_share_today
                        2, 4 -> R.string.destination_share_during
                        else -> R.string.destination_share_post
                    }

                    // Measured from the current time at mapping, so the same booking can give a
                    // different count on another day.
                    val daysLeft = interactor.tabState.dateHelper.daysBetween(
                        Date(),
                        interactor.tabState.dataUtils.getTravelDate(booking),
                    )
                    // The placeholder keys carry regex-escaped brackets. header fills the
                    // destination key and daysLeft the day-count key.
                    ShareModel(
                        interactor.tabState.stringProvider,
                        "Destination",
                        stringResId,
                        Pair(
                            "\\[destination\\]",
                            header,
                        ),
                        Pair(
                            "\\[number_of_days\\]",
                            daysLeft.toString(),
                        ),
                    ).let { share ->
                        if (regionHeaderItems.size > 1) {
                            // Real content needs more than one header item. With exactly one, say
                            // a single text section, the tab still gets the placeholder.
                            TabContentMappedData(
                                list = regionHeaderItems,
                                title = header,
                                sortOrder = tabItem.tag,
                                carouselImages = carouselItems,
                                share = share,
                            )
                        } else {
                            // The placeholder uses the missing-information texts, a camera
                            // placeholder image and an alert summary image. It carries no share
                            // model, so the one built above goes unused.
                            val title: String = interactor.tabState.stringProvider.getString(
                                com.valraren.tda.R.string.missing_information,
                            )

                            val icon = com.valraren.tda.R.drawable.camera_placeholder
                            val carouselImage = listOf(
                                CarouselImageViewModel(
                                    icon,
                                ),
                            )

                            val headerItems = interactor.tabState.stringProvider.getString(
                                com.valraren.tda.R.string.missing_information_message,
                            )

                            val message = listOf(
                                CenteredTextViewModel(
                                    centeredText = headerItems,
                                ),
                            )

                            TabContentMappedData(
                                list = message,
                                title = title,
                                summaryImage = com.valraren.tda.R.drawable.alert3,
                                sortOrder = tabItem.tag,
                                carouselImages = carouselImage,
                            )
                        }
                    }
                }
            }
        }
    }
}
