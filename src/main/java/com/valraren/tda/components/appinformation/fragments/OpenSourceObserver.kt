/*
 * Connects the licences fragment's two LiveData streams through one Observer class, where caseId
 * decides how each value is read. For case 0 the value is cast to a list and submitted to the
 * fragment's adapter. For any other case it is cast to UiState and mapped onto the loading
 * indicator and the empty-state view. The casts are unchecked, so each observer must be registered
 * on the stream that matches its caseId.
 */
package com.valraren.tda.components.appinformation.fragments

import androidx.lifecycle.Observer
import com.valraren.tda.landetec.ui.viewmodels.DescriptionViewModel
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.hide
import app.viewconfig.EmptyStateViewConfig

// caseId 0 observes the licence list, any other value the screen state
class OpenSourceObserver(private val fragment: OpenSourceLicensesFragment, private val caseId: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (caseId) {
            0 -> {
                // Because of generic erasure, this cast does not check the element type. A wrong
                // element type only fails later, when an element is used.
                val list = value as List<DescriptionViewModel>
                fragment.adapter.submitList(list)
            }
            else -> {
                // This cast throws on null or on any other type. After it, value is smart-cast, so
                // the when below can test the UiState subtypes.
                value as UiState
                when (value) {
                    is UiState.ErrorUiState -> {
                        val errorState = value.errorState
                        // Loading is turned off for every error, even one that is not retryable.
                        fragment.setLoading(false)
                        when (errorState) {
                            is ErrorState.RetryableError -> {
                                val retryAction = errorState.retryAction
                                // Only retryable errors fill the empty-state view. Other errors
                                // leave the view as it was, with loading off.
                                fragment.openSourceBinding.emptyStateView.bindConfig(
                                    EmptyStateViewConfig(
                                        titleText = fragment.stringProvider.getString(R.string.core_error_unknown_title),
                                        subTitleText = fragment.stringProvider.getString(R.string.core_error_unknown_body_sub_title),
                                        iconResource = R.drawable.ic_something_went_wrong,
                                        actionText = fragment.stringProvider.getString(R.string.core_error_retry),
                                        actionTextClickAction = { retryAction() }
                                    )
                                )
                            }

                            else -> Unit
                        }
                    }

                    is UiState.LoadingUiState -> {
                        val loadingState = value.loadingState
                        fragment.setLoading(loadingState.isLoading)
                    }

                    // ContentUiState is matched by equality, not with is. The view shown by an
                    // earlier error is hidden here, for example after a retry succeeds.
                    UiState.ContentUiState -> {
                        fragment.openSourceBinding.emptyStateView.hide()
                        fragment.setLoading(false)
                    }

                    else -> Unit
                }
            }
        }
    }

}
