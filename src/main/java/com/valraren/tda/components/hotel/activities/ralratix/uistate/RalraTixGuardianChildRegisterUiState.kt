/*
 * Holds one immutable snapshot of a screen listing guardian and child persons, with three checkbox
 * flags, a consent flag, save-button visibility and a banner whose texts are string resource ids.
 */
package com.valraren.tda.components.hotel.activities.ralratix.uistate

import androidx.annotation.StringRes
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.components.hotel.activities.ralratix.models.RalraTixRegistrationDomain

/**
 * Defaults start loading with every box unchecked and the save button hidden; the banner texts
 * already default to preset resources, so setting showBanner alone shows them.
 */
data class RalraTixGuardianChildRegisterUiState(
    val loading: Boolean = true,
    val errorState: ErrorState? = null,
    val guardianItems: List<RalraTixRegistrationDomain.Person> = listOf(),
    val kidItems: List<RalraTixRegistrationDomain.Person> = listOf(),
    val responsibilitiesChecked: Boolean = false,
    val dataAccessChecked: Boolean = false,
    val dataAccessChildChecked: Boolean = false,
    val hasConsent: Boolean = false,
    val showBanner: Boolean = false,
    val showSaveButton: Boolean = false,
    @StringRes val bannerTitleRes: Int = R.string.kids_club_error_message,
    @StringRes val bannerDescRes: Int = R.string.core_error_server_try_again_later
)
