package app.search.velrinia

import app.destination.DestinationTreeFinder
import app.destination.SelectedDestinationCollector
import app.state2.Constants
import app.state2.Defaults2
import com.valraren.tda.components.search.holiday.velrinia.models.data.ZendeRaDestinationSelectedDestinationModel
import com.valraren.tda.components.search.holiday.velrinia.models.data.ZendeRaDestinationTreeNodeItemModel

/**
 * filter selected destinations against a destination tree.
 */
class ZendeRaDestinationFilter {

    /**
     * selected destination collector.
     */
    private val destinationProvider = SelectedDestinationCollector

    /**
     * constants holder.
     */
    private val constants = Constants

    /**
     * destination tree finder.
     */
    private val treeNodeMapper: DestinationTreeFinder = DestinationTreeFinder

    /**
     * defaults holder.
     */
    private val defaults = Defaults2

    /**
     * returns the selected destinations whose id is not found in [originTree].
     */
    internal fun filterUnselected(
        originTree: List<ZendeRaDestinationTreeNodeItemModel>,
        originCountrySelectedDestinations: Set<ZendeRaDestinationSelectedDestinationModel>
    ): Set<ZendeRaDestinationSelectedDestinationModel> =
        originCountrySelectedDestinations.filter { model ->
            treeNodeMapper.findNodeById(originTree, model.id) == null
        }.toSet()
}
