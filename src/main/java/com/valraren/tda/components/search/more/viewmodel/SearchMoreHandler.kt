/*
 * Supplies the callbacks of the loadTabs chain in one class, choosing its behaviour by kind. As a
 * consumer, kind 0 posts Loading(true), kind 1 posts the received list as MoreItems and any other
 * kind posts Idle. As a function, kind 0 turns the incoming string into a request for the search
 * tabs, and any other kind maps the more-tab items to SearchMoreItemUiModel. The same kind number
 * therefore means different steps in accept and apply.
 */
package com.valraren.tda.components.search.more.viewmodel

import com.valraren.tda.components.veldelix.model.SearchTabsMoreItem
import com.valraren.tda.components.search.more.uimodel.SearchMoreItemUiModel
import com.valraren.tda.core.utils.DrawableMapper
import functions.ActionConsumer
import com.valraren.tda.components.veldelix.model.SearchTabs
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleMap
import app.search.more.SearchMoreState

class SearchMoreHandler(
    private val viewModel: SearchMoreFormViewModel,
    private val kind: Int
) : ActionConsumer<Any>, Function<Any, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(obj: Any) {
        when (kind) {
            0 -> viewModel.postEvent(SearchMoreState.Loading(true))
            // The cast is unchecked, so a list of another element type only fails later, when an
            // element is used.
            1 -> viewModel.postEvent(SearchMoreState.MoreItems(obj as List<SearchMoreItemUiModel>))
            else -> viewModel.postEvent(SearchMoreState.Idle)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(obj: Any): Any = when (kind) {
        0 -> {
            // Anything other than a String fails here with a ClassCastException.
            val bookingType = obj as String
            val repository = viewModel.searchMoreFormRepository.settings
            // An empty booking type is sent as null
            val single = repository.getSearchTabs(
                null,
                bookingType.takeIf { it.isNotEmpty() }
            )
            // Only the entries of the more tab are kept; with no more tab the list is empty.
            SingleMap(single) { tabs: SearchTabs -> tabs.moreTab?.items.orEmpty() }
        }
        else -> {
            // Titles and subtitles of the items are keys that are resolved through the string
            // provider.
            val strings = viewModel.uiMapper.stringProvider
            (obj as List<SearchTabsMoreItem>).map { item ->
                val title = strings.getString(item.title)
                // An item with no subtitle yields a null description instead of a lookup.
                val description = item.subtitle?.let { strings.getString(it) }
                val target = item.target
                // The icon name is turned into a drawable resource id by DrawableMapper.
                val icon = DrawableMapper.nameToIconResource(item.icon)
                SearchMoreItemUiModel(title, icon, description, target)
            }
        }
    }
}
