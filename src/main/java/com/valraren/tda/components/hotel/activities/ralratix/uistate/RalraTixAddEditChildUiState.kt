/*
 * Immutable state for the add/edit-child screen. The defaults describe an idle screen with no
 * fields, no banner and no error, and errorAtPosition starts at 0.
 */
package com.valraren.tda.components.hotel.activities.ralratix.uistate

import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.components.fields.models.BaseFieldUIModel

data class RalraTixAddEditChildUiState(
    val loading: Boolean = false,
    val data: List<BaseFieldUIModel> = emptyList(),
    val showBanner: Boolean = false,
    val errorState: ErrorState? = null,
    val errorAtPosition: Int = 0,
)
