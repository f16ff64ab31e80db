/*
 * Routes observed values from the complaints screen to ComplaintsFragment2. The handling is picked
 * by the constant type given at construction, not by the value's own class. Type 0 unpacks a
 * UiState into the fragment's error, loading and data callbacks. Type 1 hands a field list to the
 * fields adapter. Any other type treats the value as a pop-up state and shows a yes/no dialog.
 * Each value is cast unchecked, so the type must match the stream being observed.
 */
package com.valraren.tda.components.complaints.fragments

import androidx.lifecycle.Observer
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.whenState
import complaints.ComplaintsPopUpScreenState
import com.valraren.tda.components.fields.models.BaseFieldUIModel
import dialog.DialogModel2

class ComplaintsFragmentObserver(
    private val fragment: ComplaintsFragment2,
    private val type: Int,
) : Observer<Any?> {
    override fun onChanged(state: Any?) {
        when (type) {
            0 -> (state as UiState).whenState(
                onError = fragment::onError,
                onLoading = fragment::setLoading,
                onDisplayData = fragment::onDisplayData
            )
            1 -> {
                val adapterList = state as List<*>
                fragment.fieldsAdapter.submitList(adapterList as List<BaseFieldUIModel>)
            }
            else -> {
                // The title and message resources come from the pop-up state, while the yes and no
                // labels are fixed generic strings.
                val actions = state as ComplaintsPopUpScreenState
                fragment.hideKeyboard()
                val title = actions.titleRes
                val message = actions.messageRes
                val listener1 = actions.onConfirm
                val dialogBuilder = fragment.dialogBuilder
                dialogBuilder.buildDialog(
                    DialogModel2.fromStrings(
                        title = fragment.stringProvider.getString(title),
                        message = fragment.stringProvider.getString(message),
                        positiveButton = fragment.stringProvider.getString(R.string.generic_button_yes),
                        negativeButton = fragment.stringProvider.getString(R.string.generic_button_no),
                        onPositiveClick = YesClickListener(fragment, listener1),
                        onNegativeClick = NoClickListener(fragment, dialogBuilder)
                    )
                )
                // The dialog is shown only after buildDialog has set its content, and the exit
                // screen is tracked each time the dialog appears.
                dialogBuilder.show()
                fragment.viewModel.analytics.trackScreen("complaint_exit")
            }
        }
    }
}
