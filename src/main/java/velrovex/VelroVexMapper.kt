/*
 * Fills caller-owned selection lists from a holiday search response. Airports are matched against
 * origin ids, and destination groups are matched recursively against selected ids. Both methods
 * only append, so callers must clear the lists beforehand to avoid duplicates.
 */
package velrovex

import com.valraren.network.models.response.search.holiday.DestinationsGroup
import com.valraren.network.models.response.search.holiday.ZendeRaResponse
import com.valraren.tda.data.models.search.holiday.config.SelectionItem
import com.valraren.utils.date.DateUtils

class VelroVexMapper(
    internal val dateUtils: DateUtils
) {

    /**
     * Does nothing when flightsFrom or its group list is null. Unavailable airports are never
     * added in either branch.
     */
    fun populateAirportSelections(
        response: ZendeRaResponse,
        origins: List<String>,
        selectableAirports: MutableList<SelectionItem>,
        selectedAirports: MutableList<SelectionItem>
    ) {
        response.flightsFrom?.airportsGroup?.forEach { airportsGroup ->

            /**
             * When the group itself is one of the origins, the group becomes selectable
             * and all of its available airports are selected.
             * Otherwise only the available airports that are origins are added to both lists.
             */
            if(origins.any { it == airportsGroup.id }) {
                // Null group id or name become "", and the third field stays null.
                selectableAirports.add(SelectionItem(
                    airportsGroup.id ?: "",
                    airportsGroup.name ?: "",
                    null,
                    null
                ))

                // Example: origins ["LON"] and group LON with A available, B not: selectable gets
                // LON, selected gets only A.
                airportsGroup.airports
                    ?.filter { it.available }
                    ?.forEach { airportsWithoutModels ->
                            selectedAirports.add(SelectionItem(
                                airportsWithoutModels.id,
                                airportsWithoutModels.name,
                                "",
                                null
                            ))
                    }
            }
            else {
                // Airports in a group that is not an origin are handled individually.
                airportsGroup.airports
                    ?.filter { it.available }
                    ?.forEach { airports ->
                        if (origins.any { it == airports.id }) {
                            val airportSelectionItem = SelectionItem(
                                airports.id,
                                airports.name,
                                "",
                                null
                            )
                            // The same item instance is added to both lists.
                            selectableAirports.add(airportSelectionItem)
                            selectedAirports.add(airportSelectionItem)
                        }
                    }
            }
        }
    }

    /**
     * Walks the group tree depth-first, adding a parent before its children. Recursion depth
     * equals the nesting depth.
     */
    fun addDestinationSelection(
        selectionItems: MutableList<SelectionItem>,
        destinationsGroup: DestinationsGroup,
        selectedTypeIds: List<String>
    ) {
        // Example: ids ["ES"] and tree Europe→[ES, FR] add only ES. Unmatched parents are still
        // descended into.
        if (selectedTypeIds.any { it == destinationsGroup.id }) {
            selectionItems.add(
                SelectionItem(
                    destinationsGroup.id,
                    destinationsGroup.name,
                    destinationsGroup.type,
                    null
                )
            )
        }
        // A null child list ends the recursion on that branch.
        destinationsGroup.destinationsGroupItems?.forEach { destinationsGroupDetails ->
            addDestinationSelection(selectionItems, destinationsGroupDetails, selectedTypeIds)
        }
    }
}
