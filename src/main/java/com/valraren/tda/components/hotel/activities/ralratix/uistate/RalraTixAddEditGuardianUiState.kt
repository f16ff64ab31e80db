/*
 * Immutable state for the add/edit-guardian screen. The name and phone field models have no
 * defaults and must be supplied. The signature and photo start as empty images marked valid, and
 * the passenger-name list starts empty with its dialog hidden.
 */
package com.valraren.tda.components.hotel.activities.ralratix.uistate

import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.components.fields.models.BaseFieldUIModel

data class RalraTixAddEditGuardianUiState(
    val loading: Boolean = false,
    val signature: RalraTixAddEditGuardianImage = RalraTixAddEditGuardianImage(),
    val photo: RalraTixAddEditGuardianImage = RalraTixAddEditGuardianImage(),
    val fullNameUiModel: BaseFieldUIModel,
    val phoneNumberUiModel: BaseFieldUIModel,
    val errorState: ErrorState? = null,
    val listPassengersFullName: List<String> = emptyList(),
    val showPassengersDialog: Boolean = false,
    val showBanner: Boolean = false,
)
