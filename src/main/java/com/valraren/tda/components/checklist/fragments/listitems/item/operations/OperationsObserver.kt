/*
 * Forwards LiveData values to an AbstractChecklistItemFragment according to the type given at
 * construction. VISIBILITY_ACTION treats each value as a UiState; any other type treats it as a
 * nullable CtaAction.
 */
package com.valraren.tda.components.checklist.fragments.listitems.item.operations

import checklist.actions.SectionOpenAction
import androidx.lifecycle.Observer
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.whenState
import app.cta.CtaAction

/**
 * [AbstractChecklistItemFragment] observer action handlers.
 *
 * @param view the fragment to update.
 * @param type which of the observed values this observer handles.
 */
class OperationsObserver(
    private val view: AbstractChecklistItemFragment,
    private val type: Int
) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(state: Any?) {
        // Loading passes its flag to setFieldsEnabled. A null action is ignored, SectionOpenAction
        // closes the drawer, and other actions go to the fragment's helper. A value of the wrong
        // type throws ClassCastException.
        when (type) {
            VISIBILITY_ACTION -> (state as UiState).whenState(
                onLoading = { isLoading -> view.setFieldsEnabled(isLoading) },
                onDisplayData = { view.handleDisplayDataState() }
            )
            else -> (state as CtaAction?)?.let { cta ->
                when (cta) {
                    is SectionOpenAction -> view.closeNavigationDrawer()
                    else -> view.helper.handleAction(cta)
                }
            }
        }
    }

    companion object {

        internal const val VISIBILITY_ACTION = 0
    }
}
