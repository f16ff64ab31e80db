/*
 * Holds one immutable snapshot of a form screen: loading flag, optional error, field models and
 * banner text.
 */
package com.valraren.tda.components.hotel.activities.ralratix.uistate

import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.components.fields.models.BaseFieldUIModel

/**
 * Defaults start in loading with no fields and the banner hidden; later states come from copy().
 */
data class RalraTixBookerRegisterUiState(
    val loading: Boolean = true,
    val errorState: ErrorState? = null,
    val data: List<BaseFieldUIModel> = listOf(),
    val showBanner: Boolean = false,
    val bannerDescription: String = "",
    val errorAtPosition: Int = 0
)
