/*
 * Holds the search query, the visibility flag and the results as Compose state, and decides which
 * list the UI shows. rememberFieldsSearchState keeps one instance and runs a flow that calls the
 * search function as the query changes, writing into results. getSearchDisplay reads the query and
 * results and records lastQuery, which the flow uses to skip searching again for a query already
 * shown.
 */
package com.valraren.tda.components.fields.compose.search.uistate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapLatest

class FieldsSearchState(
    initialResults: List<FieldsSearchItem>,
    searchResults: List<FieldsSearchItem>,
) {
    val query: MutableState<String> = mutableStateOf("")
    /**
     * Search shows only for more than 10 initial items: 11 gives true, 10 gives false.
     */
    val visible: MutableState<Boolean> = mutableStateOf(initialResults.size > 10)
    val results: MutableState<List<FieldsSearchItem>> = mutableStateOf(searchResults)
    var lastQuery = ""

    fun currentQuery(): String = query.value

    /**
     * Each call overwrites lastQuery, including calls from toString. A query of one or two
     * characters, such as "ab", falls back to InitialResults and clears lastQuery. A query such as
     * "abc" gives NoResults or Results, depending on whether results is empty.
     */
    fun getSearchDisplay(): SearchDisplay {
        return if (currentQuery().isEmpty()) {
            lastQuery = ""
            SearchDisplay.InitialResults
        } else {
            if (currentQuery().length >= 3) {
                if (results.value.isEmpty()) {
                    lastQuery = currentQuery()
                    SearchDisplay.NoResults
                } else {
                    lastQuery = currentQuery()
                    SearchDisplay.Results
                }
            } else {
                lastQuery = ""
                SearchDisplay.InitialResults
            }
        }
    }

    override fun toString(): String {
        return "STATE\nquery: ${currentQuery()}, visible: ${visible.value}\n searchDisplay: ${getSearchDisplay()}\n\n"
    }
}

@OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
@Composable
fun rememberFieldsSearchState(
    items: List<FieldsSearchItem>,
    searchFunction: (String) -> List<FieldsSearchItem>
): FieldsSearchState {
    val state = remember { FieldsSearchState(items, listOf()) }

    // The Unit key starts the collector once, and it runs for as long as this composable stays in
    // composition.
    LaunchedEffect(Unit) {
        snapshotFlow { state.currentQuery() }
            .distinctUntilChanged()
            // Skip empty queries and the query whose results were last displayed
            .filter { it.isNotEmpty() && state.currentQuery() != state.lastQuery }
            .debounce(200L)
            .mapLatest { searchFunction(it) }
            .collect {
                state.results.value = it
            }
    }
    return state
}
