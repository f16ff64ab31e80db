package com.valraren.tda.components.cydatia.mappers

import com.valraren.core.resources.StringProvider
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.network.models.response.cydatia.CydaTiaResponse
import com.valraren.tda.components.cydatia.models.ui.CydaTiaHeaderUiModel
import com.valraren.tda.components.cydatia.models.ui.CydaTiaModelsWrapper
import com.valraren.tda.components.cydatia.models.ui.CydaTiaTileHeaderUiModel
import com.valraren.tda.components.cydatia.models.ui.CydaTiaTileUiModel
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

/**
 * Turns a trip dashboard response into the dashboard items: the header, then for each section
 * its header followed by its tiles. Texts in the response are string keys.
 */
class TripTileMapper(val stringProvider: StringProvider) {

    /**
     * notificationBanner is placed right after the header when it is a list item; any other
     * value (no banner) adds nothing.
     */
    fun mapTrip(booking: Booking, trip: Any, notificationBanner: Any?): CydaTiaModelsWrapper {
        val response = trip as CydaTiaResponse
        val items = mutableListOf<BaseViewModel>()
        val switcher = response.header.tripSwitcher
        items.add(
            CydaTiaHeaderUiModel(
                destinationName = stringProvider.getString(switcher.title),
                dates = stringProvider.getString(switcher.subtitle)
            )
        )
        (notificationBanner as? BaseViewModel)?.let { items.add(it) }
        response.sections.forEachIndexed { index, section ->
            items.add(
                CydaTiaTileHeaderUiModel(
                    title = section.title?.let { stringProvider.getString(it) },
                    sectionId = section.sectionId,
                    sectionIndex = index
                )
            )
            section.tiles.forEach { tile ->
                items.add(
                    CydaTiaTileUiModel(
                        sectionId = section.sectionId,
                        label = stringProvider.getString(tile.name),
                        target = tile.target,
                        isBadgeActive = false
                    )
                )
            }
        }
        // The footer last: its title, then its call to action (contact us) as a tile.
        response.footer?.let { footer ->
            items.add(
                CydaTiaTileHeaderUiModel(
                    title = footer.title?.let { stringProvider.getString(it) },
                    sectionId = FOOTER_ID,
                    sectionIndex = response.sections.size
                )
            )
            footer.cta?.let { cta ->
                items.add(
                    CydaTiaTileUiModel(
                        sectionId = FOOTER_ID,
                        label = stringProvider.getString(cta.title.orEmpty()),
                        target = cta.target,
                        isBadgeActive = false
                    )
                )
            }
        }
        return CydaTiaModelsWrapper(
            items = items,
            booking = booking,
            headerBackgroundImageUrl = response.header.image
        )
    }

    private companion object {
        /** The section id of the footer's items; no widget names it. */
        const val FOOTER_ID = "footer"
    }
}
