/*
 * Serves three presenter LiveData streams with one Observer class: the caseIndex fixed at
 * construction decides how each untyped value is read, 0 as a DialogAction, 1 as a UiState, and
 * any other index as the list of card models for the adapter. Each branch works on the fragment's
 * dialog builder, dialog controller, behaviors and binding, so the observer must only receive
 * values while the fragment's view exists. A non-null value of the wrong type for its index makes
 * the cast throw ClassCastException, while null skips the dialog and state branches.
 */
package com.valraren.tda.components.account.fragments

import app.dialog.DialogAction
import groupcard.GroupCardAdapter
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.ui.views.config.ColorConfig
import dialog.DialogModel2
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import app.viewconfig.EmptyStateViewConfig
import app.network.error.asNetworkError
import app.dialogs.config.SnackBarConfig

/**
 * An [Observer] for the LiveData observables exposed by the [AccountFragment]'s presenter.
 */
class FragmentLiveDataObserver(
    private val fragment: AccountFragment,
    private val caseIndex: Int,
) : Observer<Any?> {

    /**
     * The cast to List<BaseViewModel> is unchecked: only the List type is tested at runtime, not
     * its elements.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        // Inside apply, names such as dialogBuilder, stringProvider, behaviors and binding resolve
        // on the fragment.
        fragment.apply {
            when (caseIndex) {
                // Dialog and snackbar actions sent by the presenter
                0 -> {
                    // A null action or any action type not listed here does nothing.
                    when (val action = value as DialogAction?) {
                        is DialogAction.Dialog.ShowDialog -> {
                            val params = action.params
                            val builder = dialogBuilder
                            // The primary button reports back to the presenter, while the
                            // secondary one dismisses through the same builder.
                            val primaryAction = PresenterCallback(this)
                            val secondaryAction = DismissDialogAction2(builder)
                            // The fragment's single dialog builder is reused: the model is built
                            // into it first and only then is it shown.
                            builder.buildDialog(
                                DialogModel2(
                                    params,
                                    null,
                                    null,
                                    null,
                                    null,
                                    primaryAction,
                                    secondaryAction,
                                    false
                                )
                            )
                            builder.show()
                        }
                        is DialogAction.Dialog.Dismiss -> {
                            // A Dismiss action shows a long snackbar with the booking delete error
                            // text, built on the current activity and then shown by the dialog
                            // controller.
                            val controller = dialogController
                            controller.showSnackbar(
                                SnackBarConfig(
                                    activity = requireActivity(),
                                    duration = Snackbar.LENGTH_LONG,
                                    messageText = stringProvider.getString(
                                        R.string.booking_list_delete_error
                                    )
                                )
                            )
                            controller.show()
                        }
                        is DialogAction.Sheet.ShowMessage -> {
                            val builder = dialogBuilder
                            // A null ctaTitle becomes an empty label; the positive action opens
                            // the route carried by the action, and the negative one dismisses the
                            // builder.
                            builder.buildDialog(
                                DialogModel2.fromStrings(
                                    "",
                                    action.message,
                                    action.ctaTitle.orEmpty(),
                                    stringProvider.getString(android.R.string.ok),
                                    OpenIabRouteAction(action, this),
                                    DismissDialogWithIndexAction(builder)
                                )
                            )
                            builder.show()
                        }
                        else -> {}
                    }
                }
                // Loading and error states are the only UiState kinds handled; any other state, or
                // null, is ignored.
                1 -> {
                    // The LoadingBehavior lookup uses exact class equality, so nothing changes
                    // when no behavior of exactly that class is registered.
                    when (val state = value as UiState?) {
                        is UiState.LoadingUiState -> {
                            (behaviors.behaviors
                                .firstOrNull { it::class == LoadingBehavior::class } as? LoadingBehavior)
                                ?.setLoading(state.loadingState.isLoading, false)
                        }
                        is UiState.ErrorUiState -> {
                            // Error states other than general and data errors leave the screen
                            // unchanged.
                            when (val errorState = state.errorState) {
                                is ErrorState.GeneralError -> {
                                    // The throwable is converted to a network error and shown in
                                    // the empty-state view with NetworkErrorAction as its retry.
                                    val error = errorState.throwable.asNetworkError()
                                    binding.emptyState?.showNetworkError(error, NetworkErrorAction(this))
                                }
                                is ErrorState.DataError -> {
                                    // A data error always shows the same empty state, whose button
                                    // asks the presenter to refresh.
                                    binding.emptyState?.bindConfig(
                                        EmptyStateViewConfig(
                                            titleText = stringProvider.getString(R.string.trip_dashboard_empty_state_header),
                                            subTitleText = stringProvider.getString(R.string.trip_dashboard_empty_state_text),
                                            iconResource = R.drawable.ic_holiday_search,
                                            actionButton = stringProvider.getString(R.string.trip_dashboard_empty_state_cta_text),
                                            actionButtonClickAction = PresenterRefreshAction(this),
                                            colorConfig = ColorConfig.DEFAULTS
                                        )
                                    )
                                }
                                else -> {}
                            }
                        }
                        else -> {}
                    }
                }
                else -> {
                    // A null value is passed on to submitList unchanged; if the adapter is missing
                    // or is not a GroupCardAdapter, the items are dropped.
                    val items = value as List<BaseViewModel>?
                    (recyclerView?.adapter as? GroupCardAdapter)?.submitList(items)
                }
            }
        }
    }
}
