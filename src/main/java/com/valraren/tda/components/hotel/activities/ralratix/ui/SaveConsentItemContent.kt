/*
 * Emits the closing lazy-list item of the registration screen. When uiState.showSaveButton is
 * true, it shows a full-width divider, a 12f height spacer and the save button, and a 16 dp spacer
 * follows in every case. The button's enabled flag is worked out from the state on each
 * recomposition, and its click goes to screenActions.onSaveClick.
 */
package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valraren.tda.R
import com.valraren.tda.components.hotel.activities.ralratix.screenActions.RalraTixGuardianChildRegisterScreenActions
import com.valraren.tda.components.hotel.activities.ralratix.uistate.RalraTixGuardianChildRegisterUiState
import com.valraren.tda.landetec.ui.containers.addHeightSpacer
import com.valraren.tda.ui.buttons.PrimaryCtaText
import com.valraren.tda.ui.divider.TuiDivider
import com.valraren.tda.utils.testTag

internal class SaveConsentItemContent(
    private val uiState: RalraTixGuardianChildRegisterUiState,
    private val modifier: Modifier,
    private val getString: (Int) -> String,
    private val screenActions: RalraTixGuardianChildRegisterScreenActions,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        /* =======================
           SAVE BUTTON
           ======================= */
        if (uiState.showSaveButton) {

            TuiDivider(modifier = Modifier.fillMaxWidth())

            addHeightSpacer(
                height = 12f,
                modifier = Modifier
            )

            // The third argument enables the button only when there is at least one guardian and
            // one child and all three checked flags are true. For example, two guardians and one
            // child with dataAccessChildChecked false leaves it disabled.
            PrimaryCtaText(
                modifier.testTag("kids_club_guardian_child_register_test_tag_btn_save"),
                getString(R.string.croppingtool_save),
                uiState.guardianItems.isNotEmpty() &&
                    uiState.kidItems.isNotEmpty() &&
                    uiState.responsibilitiesChecked &&
                    uiState.dataAccessChecked &&
                    uiState.dataAccessChildChecked,
                screenActions.onSaveClick
            )
        }

        // This spacer sits outside the if, so the bottom gap stays even when the save button is
        // hidden.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
