/*
 * Builds a callback that writes each new query text into the search state's query holder.
 */
package com.valraren.tda.components.fields.compose.search.ui

import com.valraren.tda.components.fields.compose.search.uistate.FieldsSearchState

internal fun queryChangeHandler(state: FieldsSearchState): (String) -> Unit = {
    state.query.value = it
}
