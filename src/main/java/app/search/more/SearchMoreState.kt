/*
 * UI states for the search-more list: idle, a loading flag, or a list of item models.
 */
package app.search.more

import com.valraren.tda.components.search.more.uimodel.SearchMoreItemUiModel

sealed class SearchMoreState {

    object Idle : SearchMoreState()
    data class Loading(val isLoading: Boolean) : SearchMoreState()
    data class MoreItems(
        val items: List<SearchMoreItemUiModel>,
    ) : SearchMoreState()
}
