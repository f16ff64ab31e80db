/*
 * Works out, from the picker config and a newly emitted destination list, either the picker rows
 * or the selected destinations. Type 0 returns a deferred Single, so callers must flatMap it. The
 * other type returns a Boolean-to-set Pair directly, for use with map. The selected set merges
 * three sources: destinations collected from tree nodes, previous selections filtered through the
 * view model's helper, and selected text search items. The stored treeNodes and
 * selectedDestinations are read from the view model at apply time.
 */
package com.valraren.tda.components.search.holiday.velrinia.viewmodels

import app.destination.SelectedDestinationCollector
import com.valraren.tda.landetec.extensions.dropFirst
import com.valraren.tda.components.search.holiday.velrinia.models.ZendeRaDestinationSelectionType
import com.valraren.tda.components.search.holiday.velrinia.models.data.BaseZendeRaDestinationDataModel
import com.valraren.tda.components.search.holiday.velrinia.models.data.ZendeRaDestinationConfigModel
import com.valraren.tda.components.search.holiday.velrinia.models.data.ZendeRaDestinationSelectedDestinationModel
import com.valraren.tda.components.search.holiday.velrinia.models.data.ZendeRaDestinationTextSearchItem
import com.valraren.tda.components.search.holiday.velrinia.models.data.ZendeRaDestinationTextSearchSection
import com.valraren.tda.components.search.holiday.velrinia.models.data.ZendeRaDestinationTreeNodeItemModel
import com.valraren.tda.R
import com.valraren.tda.components.search.holiday.velrinia.models.ui.BaseZendeRaVelriNiaUiModel
import com.valraren.tda.components.search.holiday.velrinia.models.ui.ZendeRaDestinationNoMatchingUiModel
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Type 0 maps the config to a stream of picker items, any other type to a pair of
 * "multi selection allowed" and the resulting set of selected destinations.
 */
internal class SelectionPairFunction(
    private val viewModel: ZendeRaVelriNiaViewModel,
    private val newDestinationList: List<BaseZendeRaDestinationDataModel>,
    private val type: Int
) : Function<ZendeRaDestinationConfigModel, Any> {

    /**
     * The result type is Any, so each caller casts it to the shape that matches its type.
     */
    override fun apply(configModel: ZendeRaDestinationConfigModel): Any {
        when (type) {
            0 -> {
                // The query is read once at apply time, before the callable runs.
                val queryText = viewModel.queryText.value ?: ""
                // The picker items are built only when the returned Single is subscribed, not
                // during apply.
                return Single.fromCallable {
                    val items: List<BaseZendeRaVelriNiaUiModel> =
                        viewModel.uiModelsMapper.buildPickerItems(newDestinationList, configModel, 0)
                    // A query that matches nothing shows the no-matching row instead of an empty
                    // list.
                    if (items.isEmpty() && queryText.isNotEmpty()) {
                        // Example: the query "xyz" with zero mapped items gives one row with the
                        // no-matching title and the subtitle "xyz". With an empty query, an empty
                        // item list passes through unchanged.
                        listOf(
                            ZendeRaDestinationNoMatchingUiModel(
                                title = viewModel.uiModelsMapper.stringProvider
                                    .getString(R.string.holiday_search_destination_picker_selection_no_matching),
                                subtitle = queryText
                            )
                        )
                    } else {
                        items
                    }
                }
            }
            else -> {
                // Without multi selection, the result is false paired with an empty set.
                if (configModel.isMultiSelectionAllowed) {
                    val helper = viewModel.selectedDestinationsHelper
                    val treeNodes = viewModel.treeNodes.value.orEmpty()
                    val selectedDestinations = viewModel.selectedDestinations.value.orEmpty()
                    val groupIdSupported = configModel.isGroupIdSupported
                    val newTreeNodes =
                        newDestinationList.filterIsInstance<ZendeRaDestinationTreeNodeItemModel>()
                    // If the new list carries tree nodes, the selections come from those nodes
                    // plus the previous selections filtered against them. Otherwise the stored
                    // tree nodes are used, and text search selections are merged in.
                    val set = if (newTreeNodes.isNotEmpty()) {
                        SelectedDestinationCollector.collectSelectedDestinations(newTreeNodes, groupIdSupported) +
                            helper.filterUnselected(newTreeNodes, selectedDestinations)
                    } else {
                        val fromTreeNodes =
                            SelectedDestinationCollector.collectSelectedDestinations(treeNodes, groupIdSupported)
                        // Each selected text search item becomes a SEARCH_QUERY destination whose
                        // own id fills both id sets. Unselected items map to null and mapNotNull
                        // drops them.
                        val textSearchSelections = newDestinationList
                            .filterIsInstance<ZendeRaDestinationTextSearchSection>()
                            .flatMap { section ->
                                section.items.mapNotNull { item ->
                                    if (item.isSelected) {
                                        ZendeRaDestinationSelectedDestinationModel(
                                            item.id,
                                            item.name,
                                            setOf(item.id),
                                            setOf(item.id),
                                            ZendeRaDestinationSelectionType.SEARCH_QUERY
                                        )
                                    } else {
                                        null
                                    }
                                }
                            }
                        // The text search selections are passed through helper.filterUnselected
                        // against the stored tree nodes before being merged.
                        val fromTextSearch =
                            helper.filterUnselected(treeNodes, textSearchSelections.toSet())
                        val textSearchSections =
                            newDestinationList.filterIsInstance<ZendeRaDestinationTextSearchSection>()
                        // Previous selections that are not part of the current text search results
                        val notInTextSearch = helper.filterUnselected(treeNodes, selectedDestinations)
                            .filter { findTextSearchItem(textSearchSections, it.id) == null }
                            .toSet()
                        // Set plus joins the three parts, and any duplicates collapse according to
                        // the model's equality.
                        fromTreeNodes + fromTextSearch + notInTextSearch
                    }
                    return true to set
                } else {
                    return false to emptySet<ZendeRaDestinationSelectedDestinationModel>()
                }
            }
        }
    }

    /**
     * Looks through the sections one after another for the item with [itemId].
     */
    private tailrec fun findTextSearchItem(
        sections: List<ZendeRaDestinationTextSearchSection>,
        itemId: String
    ): ZendeRaDestinationTextSearchItem? {
        // An empty section list ends the search with null. Because the function is tailrec, the
        // recursion runs as a loop.
        val section = sections.firstOrNull() ?: return null
        val item = section.items.firstOrNull { it.id == itemId }
        if (item != null) {
            return item
        }
        // The search continues on the sections returned by dropFirst. The first section holding
        // the id supplies the match.
        return findTextSearchItem(sections.dropFirst(), itemId)
    }
}
