/*
 * Handles a save on the companion edit screen and uses the edit flag in DataConfig to choose
 * between the edit and add variants. For index 0, the consumer sets the analytics context data to
 * a single save key and tracks the matching edit or add event. Any other index sets a default
 * error whose subtitle resource also depends on the flag.
 */
package com.valraren.tda.components.account.norbetia.viewmodels

import app.analytics2.NorbeTiaAnalytics
import functions.ActionConsumer
import com.valraren.tda.R
import com.valraren.tda.components.account.norbetia.fragments.DataConfig
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState

private fun NorbeTiaEditViewModel.handleNorbeTiaUpdateEvent(config: DataConfig) {
    state.value = UiState.ErrorUiState(
        ErrorState.DefaultError(
            if (config.isEditMode) {
                R.string.account_companion_error_edit_subtitle
            } else {
                R.string.customer_account_companion_error_subtitle
            }
        )
    )
}

private fun NorbeTiaEditViewModel.addOnSaveChangesClickEvent(config: DataConfig) {
    if (config.isEditMode) {
        // contextData is assigned on the shared analytics object before trackEvent, so it replaces
        // whatever an earlier caller left there.
        analytics.contextData = mapOf("save_changes_edit" to "save_changes_edit")
        analytics.trackEvent(NorbeTiaAnalytics.Events.editEvent)
    } else {
        analytics.contextData = mapOf("save_changes_add" to "save_changes_add")
        analytics.trackEvent(NorbeTiaAnalytics.Events.addEvent)
    }
}

// Index 0 tracks the save when the subscription starts; any other index shows the save error.
class SaveChangesConsumer(
    private val _owner: NorbeTiaEditViewModel,
    private val _config: DataConfig,
    private val _id2: Int,
) : ActionConsumer<Any?> {
    override fun accept(o: Any?) {
        when (_id2) {
            0 -> {
                _owner.addOnSaveChangesClickEvent(config = _config)
            }
            else -> {
                _owner.handleNorbeTiaUpdateEvent(config = _config)
            }
        }
    }
}
