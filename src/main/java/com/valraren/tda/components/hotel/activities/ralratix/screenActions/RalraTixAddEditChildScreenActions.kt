/*
 * Bundles four callbacks for one screen, one mapping a multi-select field model to a search model;
 * none has a default, so callers pass all four.
 */
package com.valraren.tda.components.hotel.activities.ralratix.screenActions

import com.valraren.tda.components.fields.compose.search.uistate.FieldsSearchUiModel
import com.valraren.tda.components.fields.models.MultiSelectFieldUIModel

data class RalraTixAddEditChildScreenActions(
    val saveOrUpdate: () -> Unit,
    val loadData: () -> Unit,
    val hideBanner: () -> Unit,
    val getSearchModel: (MultiSelectFieldUIModel) -> FieldsSearchUiModel
)
