/*
 * Copies the trip dashboard field by field between the network model CydaTiaResponse and the Room
 * row CydaTiaEntity, in both directions. A fetched response goes through buildCydaTiaEntityFrom
 * before storage, and a stored row comes back out through buildCydaTiaResponseFrom. The class
 * holds no state, and both directions use map, so section and tile order is kept. An entity built
 * here has id 0, so Room assigns a new id when it is inserted.
 */
package com.valraren.tda.components.cydatia.models.db.utils

import com.valraren.network.models.response.cydatia.CtaResponse
import com.valraren.network.models.response.cydatia.FooterResponse
import com.valraren.network.models.response.cydatia.HeaderResponse
import com.valraren.network.models.response.cydatia.SectionResponse
import com.valraren.network.models.response.cydatia.TileResponse
import com.valraren.network.models.response.cydatia.CydaTiaResponse
import com.valraren.network.models.response.cydatia.TripSwitcherResponse
import com.valraren.tda.components.cydatia.models.db.dashboard.CydaTiaEntity
import com.valraren.tda.components.cydatia.models.db.dashboard.CydaTiaResponseEntity
import com.valraren.tda.components.cydatia.models.db.dashboard.Cta
import com.valraren.tda.components.cydatia.models.db.dashboard.Footer
import com.valraren.tda.components.cydatia.models.db.dashboard.Header
import com.valraren.tda.components.cydatia.models.db.dashboard.Section
import com.valraren.tda.components.cydatia.models.db.dashboard.Tile
import com.valraren.tda.components.cydatia.models.db.dashboard.TripSwitcher

class CydaTiaDbMapper {

    /**
     * Rebuilds the network response from a stored row; the booking id and the row id are not
     * carried into it. Header, trip switcher and footer are read without null checks, so the
     * stored payload must hold all three.
     */
    fun buildCydaTiaResponseFrom(cydaTiaEntity: CydaTiaEntity): CydaTiaResponse {
        val cydaTiaResponseEntity: CydaTiaResponseEntity =
            cydaTiaEntity.cydaTiaResponseEntity

        // Because the stored Footer is never null, a response fetched with no footer comes back
        // here as a FooterResponse whose title, description and cta are all null, not as a null
        // footer.
        return CydaTiaResponse(
            header = HeaderResponse(
                image = cydaTiaResponseEntity.header.image,
                tripSwitcher = TripSwitcherResponse(
                    title = cydaTiaResponseEntity.header.tripSwitcher.title,
                    subtitle = cydaTiaResponseEntity.header.tripSwitcher.subtitle,
                    target = cydaTiaResponseEntity.header.tripSwitcher.target
                )
            ),
            sections = cydaTiaResponseEntity.sections
                .map {
                    // One SectionResponse per stored section, with its tiles copied in the same
                    // order; an empty sections list gives an empty list.
                    SectionResponse(
                        sectionId = it.sectionId,
                        widgetsAvailable = it.widgetsAvailable,
                        title = it.title,
                        tiles = it.tiles.map { tile ->
                            TileResponse(
                                icon = tile.icon,
                                name = tile.name,
                                target = tile.target
                            )
                        }
                    )
                },
            footer = FooterResponse(
                title = cydaTiaResponseEntity.footer.title,
                description = cydaTiaResponseEntity.footer.description,
                cta = cydaTiaResponseEntity.footer.cta?.let {
                    // A missing stored cta stays null rather than becoming an empty CtaResponse.
                    CtaResponse(
                        title = it.title,
                        target = it.target
                    )
                }
            )
        )
    }
    /**
     * The reverse of buildCydaTiaResponseFrom, for storing a fetched response under the booking.
     * A response without a footer is stored with an empty one.
     */
    fun buildCydaTiaEntityFrom(bookingId: String, response: CydaTiaResponse): CydaTiaEntity =
        CydaTiaEntity(
            cydaTiaResponseEntity = CydaTiaResponseEntity(
                header = Header(
                    image = response.header.image,
                    tripSwitcher = TripSwitcher(
                        title = response.header.tripSwitcher.title,
                        subtitle = response.header.tripSwitcher.subtitle,
                        target = response.header.tripSwitcher.target
                    )
                ),
                sections = response.sections.map {
                    // Stored sections mirror the response's, tile for tile, with the same order
                    // and field values.
                    Section(
                        sectionId = it.sectionId,
                        widgetsAvailable = it.widgetsAvailable,
                        title = it.title,
                        tiles = it.tiles.map { tile -> Tile(icon = tile.icon, name = tile.name, target = tile.target) }
                    )
                },
                footer = Footer(
                    title = response.footer?.title,
                    description = response.footer?.description,
                    cta = response.footer?.cta?.let { Cta(title = it.title, target = it.target) }
                )
            ),
            bookingId = bookingId
        )
}
