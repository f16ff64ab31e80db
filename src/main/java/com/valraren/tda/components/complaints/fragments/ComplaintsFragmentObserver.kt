package com.valraren.tda.components.complaints.fragments

import androidx.lifecycle.Observer
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.whenState
import complaints.ComplaintsPopUpScreenState
import dialog.DialogModel

/**
 * One observer for three streams, chosen by type: 0 expects UiState, 1 a list for the fields
 * adapter, any other value a pop-up state. A stream paired with the wrong type throws
 * ClassCastException.
 */
class ComplaintsFragmentObserver(
    private val fragment: ComplaintsFragment2,
    private val type: Int,
) : Observer<Any?> {
    override fun onChanged(state: Any?) {
        when (type) {
            0 -> whenState(state as UiState, ErrorFunction2(fragment), LoadingFunction2(fragment), DisplayDataFunction2(fragment))
            1 -> {
                val adapterList = state as List<*>
                fragment.fieldsAdapter.submitList(adapterList)
            }
            else -> {
                val actions = state as ComplaintsPopUpScreenState
                // The keyboard is hidden before the dialog is shown.
                fragment.hideKeyboard()
                val title = actions.titleRes
                val message = actions.messageRes
                val listener1 = actions.onConfirm
                val dialogBuilder = fragment.dialogBuilder
                dialogBuilder.buildDialog(
                    DialogModel.DialogFactory.fromResources(
                        title = title,
                        message = message,
                        text1 = R.string.generic_button_yes,
                        text2 = R.string.generic_button_no,
                        click1 = YesClickListener(fragment, listener1),
                        click2 = NoClickListener(fragment, dialogBuilder)
                    )
                )
                dialogBuilder.show()
                // Tracked each time a pop-up state arrives, not once per screen.
                fragment.viewModel.analytics.trackScreen("complaint_exit")
            }
        }
    }
}
