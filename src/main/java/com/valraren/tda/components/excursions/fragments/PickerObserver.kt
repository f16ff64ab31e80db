/*
 * Serves two LiveData streams of the picker fragment with one observer class, switched by the kind
 * value. For kind 0 it casts the value to the picker UI state and updates the progress bar or
 * empty state, or dismisses the dialog. For any other kind it treats the value as the picker
 * model, fills the list and sets the toolbar title.
 */
package com.valraren.tda.components.excursions.fragments

import androidx.lifecycle.Observer
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.components.excursions.models.ExcursionPickerUIModel
import com.valraren.tda.components.excursions.models.ExcursionPickerUIState
import app.viewconfig.EmptyStateViewConfig

class PickerObserver(
    private val owner: ExcursionPickerFragment<*>,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                when (val state = value as ExcursionPickerUIState) {
                    is ExcursionPickerUIState.Loading -> {
                        if (state.isLoading) owner.progressBar.show() else owner.progressBar.hide()
                    }
                    is ExcursionPickerUIState.ErrorUIState -> {
                        state.errorState
                        // Every error state binds the same generic unknown-error title to the
                        // empty state view.
                        owner.emptyStateView.bindConfig(
                            EmptyStateViewConfig(owner.stringProvider.getString(R.string.core_error_unknown_title))
                        )
                    }
                    is ExcursionPickerUIState.DisplayDataUIState -> owner.progressBar.hide()
                    else -> owner.dismiss()
                }
            }
            else -> {
                val model = value as ExcursionPickerUIModel
                val items = model.dataList
                // The list is made visible before its data is submitted, so the new items appear
                // on screen.
                owner.recyclerView.show()
                owner.listAdapter.submitList(items)
                // The title is set after the list is submitted, so the title and list come from
                // the same model.
                Sydalio.setText2(owner.toolbarTitle, model.title)
            }
        }
    }
}
