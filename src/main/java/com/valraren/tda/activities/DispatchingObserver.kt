/*
 * Routes every emission of an androidx lifecycle Observer to handling chosen by the integer kind,
 * which is fixed with the target object when the observer is created. Each onChanged call casts
 * target and value to the types that kind expects and then acts on the target directly: it starts
 * the app from the launcher, renders form states, submits lists to adapters, syncs map markers,
 * runs browser actions or closes dialogs. The observer holds no state beyond target and kind. The
 * marker branch reads and writes state held by the overlay manager's cluster controller. Two kinds
 * register lifecycle observers on the emitted owner instead of rendering anything.
 */
package com.valraren.tda.activities

import android.content.Intent
import android.net.Uri
import android.text.Spanned
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import checklist.actions.ChecklistBackAction
import com.google.android.gms.maps.model.MarkerOptions
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.landetec.base.fragments.bindview.FragmentViewBindingDelegate
import com.valraren.tda.landetec.base.fragments.bindview.FragmentViewBindingDelegateObserver
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.extensions.shake
import com.valraren.tda.landetec.ui.views.datepicker.material.MaterialDatePickerInputHandler
import com.valraren.tda.components.account.changepassword.fragments.ChangePasswordClickListener
import com.valraren.tda.components.account.changepassword.fragments.ChangePasswordFragment
import password.validation.PasswordValidationUIModel
import com.valraren.tda.components.account.fragments.ChangePasswordFragment as AccountChangePasswordFragment
import com.valraren.tda.components.account.fragments.EditClickHandler
import com.valraren.tda.components.account.fragments.SmsAssistantFragment
import com.valraren.tda.components.account.presenters.ChangePasswordViewModel
import com.valraren.tda.components.account.presenters.PhoneNumberState
import com.valraren.tda.components.account.norbetia.fragments.AddNorbeTiaFragment
import com.valraren.tda.components.cyrovia.fragments.CyroviaListFragment
import com.valraren.tda.components.cyrovia.fragments.AncillaryDetailFragment
import com.valraren.tda.components.appinformation.fragments.AppInformationFragment
import com.valraren.tda.components.appinformation.fragments.ReportIssueFragment
import com.valraren.tda.components.auth.fragments.BookingMigrationFragment
import com.valraren.tda.components.auth.fragments.EmailVerificationFragment
import com.valraren.tda.components.auth.fragments.reset.password.BaseResetPasswordFragment
import com.valraren.tda.components.auth.presenters.CustomerAccountBookingMigrationViewModel
import com.valraren.tda.components.veldelix.fragments.WebSearchFragment
import com.valraren.tda.components.checklist.fragments.list.operations.CreateChecklistFragment
import com.valraren.tda.components.checklist.fragments.listitems.ChecklistItemsFragment
import com.valraren.tda.components.checklist.fragments.listitems.CompletedChecklistFragment
import com.valraren.tda.components.discount.DiscountDialogFragment
import com.valraren.tda.components.excursions.fragments.pickup.ExcursionPickupFragment
import com.valraren.tda.components.excursions.fragments.pickup.PickupDetailFragment
import com.valraren.tda.components.jalbelia.luggage.fragments.LuggageMoreInfoFragment
import com.valraren.tda.components.hotel.activities.fragment.LanbeRoListFiltersFragment
import com.valraren.tda.components.hotel.fragments.HotelCheckInSubmitFragment
import com.valraren.tda.components.inappbrowser.fragments.InAppBrowserFragment
import com.valraren.tda.components.inappbrowser.viewmodels.BrowserAction
import com.valraren.tda.components.navigation.activities.NavigationActivity
import com.valraren.tda.components.onboarding.OnBoardingDialogFragment
import com.valraren.tda.components.onboarding.OnBoardingFactory
import app.di4.AuthModule
import com.valraren.tda.components.oneapp.fragments.CountryMenuDialogFragment
import com.valraren.tda.components.oneapp.fragments.OneAppLanguageMenuFragment
import com.valraren.tda.core.utils.ServiceLocator
import app.cta.CtaAction
import app.error.CodedErrorState
import auth.resetpassword.ForgotPasswordState
import lanbero.LanbeRoAdapter
import app.locale.dialog.LocaleDialogAction
import app.map.marker.DefaultMarkerOverlayManager
import app.map.marker.ClusteredMarkerModel
import app.network3.NetworkController
import app.pickups.PickupsViewModel
import app.pickups.PickupsSearchViewModel
import support.report.SubmissionState
import app.dialogs.config.SnackBarConfig
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

/**
 * Shared [Observer] that routes each emitted value to the handler selected by [kind].
 */
class DispatchingObserver(
    val target: Any,
    val kind: Int
) : Observer<Any?> {
    /**
     * The suppression covers the casts to generic lists in kinds 16, 17, 21 and 23. Generics are
     * erased at run time, so such a cast only checks that the value is a List, and a wrong element
     * type surfaces later where an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        // kind picks both the handler and the expected types of target and value. A mismatch
        // throws ClassCastException. Any kind outside 0 to 28 falls through to the last branch and
        // is treated as a OneAppLanguageMenuFragment.
        when (kind) {
            // Kind 0 never reads the emitted value. The first matching test wins, so a country
            // prompt takes precedence over direct navigation, and the locale and start-screen
            // logic runs only when neither applies.
            0 -> {
                val activity = target as LauncherActivity
                val vm = activity.launcherViewModel.value
                when {
                    vm.launcherHelper.needsCountryPrompt() -> {
                        vm.routeFactory.openExternalUri(null)
                    }

                    vm.launcherHelper.shouldNavigateToApp() -> {
                        vm.routeFactory.openUri(null)
                    }

                    else -> {
                        // The locale is touched only when the config lists supported locales. With
                        // an empty list the current locale stays and the flow goes straight on to
                        // the shortcuts.
                        val localeConfig = vm.localeConfig
                        if (localeConfig.supportedLocales().isNotEmpty()) {
                            val locale = localeConfig.parseLocale(vm.preferences.deviceId)
                            // A stored value that parses to a locale is applied with false. When
                            // parsing yields null, the system locale is applied with true instead.
                            if (locale != null) {
                                vm.updateLocale(locale, false)
                            } else {
                                vm.updateLocale(vm.systemLocaleHelper.getSystemLocale(), true)
                            }
                        }
                        // Shortcuts are refreshed on every pass through this branch, before any of
                        // the three routes below is taken.
                        vm.shortcutsHelper.updateShortcuts()
                        val launcherHelper = vm.launcherHelper
                        // The configured initial screen decides where the app starts.
                        if (launcherHelper.firebaseRemoteConfigUtils.getPreference(
                                launcherHelper.stringProvider.getString(R.string.module_config_init_screen)
                            ) == launcherHelper.stringProvider.getString(R.string.module_config_holiday_search_screen_init)
                        ) {
                            vm.routeFactory.openContactUs()
                        } else if (AuthModule.provideAuthStore().isFirstTimeRun()) {
                            // A fresh install shows its onboarding first; its last page launches the app.
                            // It shows once: a language picked on it starts the app's set-up again.
                            if (activity.supportFragmentManager.findFragmentByTag(OnBoardingDialogFragment::class.java.simpleName) == null) {
                                OnBoardingDialogFragment.newInstance(OnBoardingFactory.TypeOfOnBoarding.FRESH_INSTALL_ON_BOARDING)
                                    .show(activity.supportFragmentManager, OnBoardingDialogFragment::class.java.simpleName)
                            }
                        } else {
                            vm.routeFactory.launchApp()
                        }
                    }
                }
            }

            // The value is the lifecycle owner to watch, and a null owner registers nothing. Each
            // non-null emission creates a new FragmentViewBindingDelegateObserver, so every owner
            // gets its own observer bound to the same delegate.
            1 -> {
                val host = target as FragmentViewBindingDelegate<*>
                val owner = value as LifecycleOwner?
                if (owner != null) {
                    owner.lifecycle.addObserver(FragmentViewBindingDelegateObserver(host))
                }
            }

            // Unlike kind 1, this kind does not tolerate a null value: casting null to the
            // non-null LifecycleOwner type throws. The same observer instance owned by the handler
            // is added on each emission.
            2 -> {
                val host = target as MaterialDatePickerInputHandler
                (value as LifecycleOwner).lifecycle.addObserver(host.materialDatePickerLifecycleObserver)
            }

            // Kind 3 maps UiState onto the change-password form. A null state or any unlisted
            // subtype falls to the empty branch and changes nothing.
            3 -> {
                val fragment = target as ChangePasswordFragment
                when (val uiState = value as UiState?) {
                    is UiState.LoadingUiState -> {
                        val isLoading = uiState.loadingState.isLoading

                        // Behaviors are looked up by their exact class.
                        val loadingBehavior = fragment.behaviors.items
                            .firstOrNull { it::class == LoadingBehavior::class } as? LoadingBehavior
                        loadingBehavior?.setLoading(isLoading, false)

                        // While loading, the empty state is shown and the overlay covers the form.
                        // When loading ends, only the overlay is hidden, and this branch does not
                        // hide the empty state again.
                        if (isLoading) {
                            val emptyStateBehavior = fragment.behaviors.items
                                .firstOrNull { it::class == EmptyStateBehavior2::class } as? EmptyStateBehavior2
                            emptyStateBehavior?.showEmptyState()
                            val overlay = fragment.changePasswordBinding.overlay
                            overlay.show()
                        } else {
                            val overlay = fragment.changePasswordBinding.overlay
                            overlay.hide()
                        }
                    }

                    is UiState.ErrorUiState -> {
                        when (val errorState = uiState.errorState) {
                            is ErrorState.DataError -> {
                                // DataError carries the field-validation result. Its data must be
                                // a PasswordValidationUIModel, or the cast throws.
                                val data = errorState.data as PasswordValidationUIModel

                                // Each field toggles between its instructions and its error. An
                                // error hides the instructions and sets the layout's error text,
                                // while a valid field shows the instructions and turns error
                                // display off.
                                if (data.showNewPasswordError) {
                                    fragment.newPasswordInstructions.hide()
                                    fragment.newPasswordLayout.error =
                                        fragment.stringProvider.getString(
                                            R.string.authentication_change_password_new_error
                                        )
                                } else {
                                    fragment.newPasswordInstructions.show()
                                    fragment.newPasswordLayout.isErrorEnabled = false
                                }

                                // The button is disabled here and then set to data.enableSubmit
                                // after both fields, so its final state is always enableSubmit,
                                // whatever the field errors are.
                                fragment.submitButton.isEnabled = false

                                if (data.showNewPasswordConfirmError) {
                                    fragment.newPasswordConfirmInstructions.hide()
                                    fragment.newPasswordConfirmLayout.error =
                                        fragment.stringProvider.getString(
                                            R.string.authentication_change_password_repeat_error
                                        )
                                } else {
                                    fragment.newPasswordConfirmInstructions.show()
                                    fragment.newPasswordConfirmLayout.isErrorEnabled = false
                                }

                                fragment.submitButton.isEnabled = data.enableSubmit
                            }

                            is ErrorState.NetworkFailure -> {
                                // Network failures go to the fragment's error display. Any other
                                // ErrorState subtype is ignored.
                                fragment.showError(
                                    isError = true,
                                    error = errorState.networkError
                                )
                            }

                            else -> {}
                        }
                    }

                    is UiState.ContentUiState -> {
                        // Success is reported as a message with a dismiss action, and its click is
                        // routed through ChangePasswordClickListener.
                        fragment.showMessage(
                            messageText = fragment.stringProvider.getString(
                                R.string.authentication_change_password_success
                            ),
                            actionText = fragment.stringProvider.getString(
                                R.string.account_logout_popup_dismiss
                            ),
                            listener = ChangePasswordClickListener(fragment, 4)
                        )
                    }

                    else -> {}
                }
            }

            // Kind 4 hands the whole state to the fragment. A null value throws on the non-null
            // cast.
            4 -> (target as AccountChangePasswordFragment).handleViewState(
                value as ChangePasswordViewModel.ChangePasswordState
            )

            // Kind 5 drives the SMS assistant form. Loading disables the form and clears any
            // server error by passing null. Success, server error and generic error each hide the
            // progress view and re-enable the form before reporting.
            5 -> {
                val fragment = target as SmsAssistantFragment
                when (val state = value as PhoneNumberState?) {
                    is PhoneNumberState.ShowPhoneNumberWarning -> {
                        if (state.isPhoneValid) {
                            fragment.phoneInputLayout.isErrorEnabled = false
                        } else {
                            fragment.phoneInputLayout.error = fragment.stringProvider.getString(
                                R.string.authentication_SMS_Assistant_number_error
                            )
                            fragment.phoneInputLayout.isErrorEnabled = true
                        }
                    }

                    is PhoneNumberState.EnableSubmit -> {
                        with(fragment.submitButton) {
                            isEnabled = state.enabled
                            isClickable = state.enabled
                        }
                    }

                    PhoneNumberState.LoadingState -> {
                        fragment.setFormEnabled(false)
                        fragment.progressView.show()
                        fragment.clearInputFocus()
                        fragment.showServerError(null)
                    }

                    PhoneNumberState.SuccessState -> {
                        fragment.progressView.hide()
                        fragment.setFormEnabled(true)
                        // Focus is cleared here and on loading, but not in either error branch.
                        fragment.clearInputFocus()
                        fragment.showMessage(
                            messageText = fragment.stringProvider.getString(
                                R.string.authentication_SMS_Assistant_success
                            ),
                            actionText = fragment.stringProvider.getString(
                                R.string.account_logout_popup_dismiss
                            ),
                            listener = EditClickHandler(fragment, 1)
                        )
                    }

                    is PhoneNumberState.OnServerError -> {
                        fragment.progressView.hide()
                        fragment.setFormEnabled(true)
                        // The server's own message is shown through showServerError, the same call
                        // the loading branch uses with null to clear it.
                        fragment.showServerError(state.message)
                    }

                    PhoneNumberState.GenericErrorState -> {
                        fragment.progressView.hide()
                        fragment.setFormEnabled(true)
                        // Any other failure gets a generic message with a retry action, routed
                        // through EditClickHandler. The success branch uses the same handler type
                        // with a different number.
                        fragment.showMessage(
                            messageText = fragment.stringProvider.getString(
                                R.string.core_error_unknown_body
                            ),
                            actionText = fragment.stringProvider.getString(
                                R.string.core_error_retry
                            ),
                            listener = EditClickHandler(fragment, 2)
                        )
                    }

                    else -> {}
                }
            }

            // with makes the fragment the implicit receiver, so handleState on the UiState
            // resolves in the fragment's scope. A null value throws on the non-null cast.
            6 -> with(target as AddNorbeTiaFragment) {
                (value as UiState).handleState()
            }

            // The three bound references are passed to whenState by position, so their order must
            // match its parameters.
            7 -> {
                val fragment = target as CyroviaListFragment
                (value as UiState).whenState(fragment::onError, fragment::setLoading, fragment::onDisplayData)
            }

            8 -> (target as AncillaryDetailFragment).observeUiState(
                value as UiState
            )

            9 -> (target as AppInformationFragment).updateIssueLayout(
                value as Boolean
            )

            10 -> (target as ReportIssueFragment).handleState(
                value as SubmissionState
            )

            11 -> (target as BookingMigrationFragment).handleState(
                value as CustomerAccountBookingMigrationViewModel.MigrationViewState
            )

            // Kind 12 calls handleUiState through the class rather than on an instance, so the
            // fragment is passed in explicitly.
            12 -> EmailVerificationFragment.handleUiState(
                target as EmailVerificationFragment,
                value as UiState
            )

            // Kind 13 covers the reset-password form. ResetFailedState dismisses without clearing
            // the loading flag. PasswordResetError first stops loading and then reports the
            // message from the error description.
            13 -> {
                val fragment = target as BaseResetPasswordFragment<*>
                when (val state = value as ForgotPasswordState) {
                    is ForgotPasswordState.LoadingState -> {
                        fragment.setLoading(true)
                    }

                    is ForgotPasswordState.ValidEmailState -> {
                        fragment.emailLayout.error = null
                    }

                    is ForgotPasswordState.InvalidEmailState -> {
                        fragment.emailLayout.error =
                            fragment.getStringProvider().getString(
                                R.string.customer_account_register_invalidemail
                            )
                        fragment.emailLayout.shake()
                    }

                    is ForgotPasswordState.ResetFailedState -> {
                        fragment.dismiss()
                    }

                    is ForgotPasswordState.PasswordResetError -> {
                        fragment.setLoading(false)
                        val message = state.errorDescription.message
                        val snackbarHelper = fragment.dialogController
                        val anchor = fragment.snackbarPosition
                        val activity = fragment.requireActivity()
                        // The snackbar config is built from the host activity, the fragment's
                        // anchor view and the market taken from ServiceLocator. showSnackbar and
                        // then show are both called on the same dialog controller for each error.
                        val market = ServiceLocator.market
                        snackbarHelper.showSnackbar(
                            SnackBarConfig.Factory.create(
                                activity = activity,
                                rootView = anchor,
                                messageText = message,
                                marketResolver = market
                            )
                        )
                        snackbarHelper.show()
                    }

                    else -> {}
                }
            }

            14 -> (target as WebSearchFragment).handleState(
                value as UiState
            )

            // Only ChecklistBackAction, compared by equality, hides the keyboard and closes the
            // drawer. Null and any other action do nothing.
            15 -> {
                val fragment = target as CreateChecklistFragment
                val action = value as CtaAction?
                if (action == ChecklistBackAction) {
                    fragment.hideKeyboard()
                    fragment.closeNavigationDrawer()
                }
            }

            // Kinds 16 and 17 pass the emitted list straight to the adapter. The List<Nothing>
            // cast only checks that the value is a List, and a null value throws on the non-null
            // cast.
            16 -> {
                val fragment = target as ChecklistItemsFragment
                fragment.adapter.submitList(value as List<Nothing>)
            }

            17 -> {
                val fragment = target as CompletedChecklistFragment
                fragment.adapter.submitList(value as List<Nothing>)
            }

            // Loading is cleared and the primary button is re-enabled on every emission, including
            // null and unmatched states, before the state is examined.
            18 -> {
                val fragment = target as DiscountDialogFragment
                val uiState = value as UiState?
                fragment.isLoading = false
                fragment.getPrimaryButton().isEnabled = true
                fragment.getPrimaryButton().isFocusableInTouchMode = true

                // An error is shown only when its errorState is a CodedErrorState.CodedError.
                // Other errors leave the dialog open with no message. Content and initial states
                // both close the dialog.
                when (uiState) {
                    is UiState.ErrorUiState -> {
                        (uiState.errorState as? CodedErrorState.CodedError)?.let { error ->
                            fragment.showError(
                                errorCode = error.code,
                                message = error.message
                            )
                        }
                    }

                    is UiState.ContentUiState -> fragment.dismiss()
                    is UiState.InitialUiState -> fragment.dismiss()
                    else -> {}
                }
            }

            // Only the PickUps state updates the list. Other states and null leave the current
            // list on screen.
            19 -> {
                val fragment = target as PickupDetailFragment
                val state = value as PickupsViewModel.ViewState?
                if (state is PickupsViewModel.ViewState.PickUps) {
                    fragment.adapter.submitList(state.pickups)
                }
            }

            20 -> (target as ExcursionPickupFragment).handleViewState(
                value as PickupsSearchViewModel.SearchState
            )

            // Kind 21 syncs map markers with the emitted models in two groups. Clustered models go
            // into the cluster manager's algorithm. All others become individual markers, tracked
            // by id in clusterController.markers as pairs of model and marker. Without a
            // clusterController the emission is dropped by returning from onChanged.
            21 -> {
                val manager = target as DefaultMarkerOverlayManager
                val markers = value as List<ClusteredMarkerModel>
                val clusterController = manager.clusterController ?: return

                val clusteredPoints = ArrayList<ClusteredMarkerModel>()
                val nonClusteredPoints = ArrayList<ClusteredMarkerModel>()

                for (point in markers) {
                    if (point.isClustered) {
                        clusteredPoints.add(point)
                        continue
                    }
                    nonClusteredPoints.add(point)
                }

                // An empty clustered group skips this block, so items already in the algorithm
                // stay as they are and no re-cluster is requested.
                if (clusteredPoints.isNotEmpty()) {
                    val clusterManager = clusterController.clusterManager
                    // When the item set is null or empty, all clustered points are added in one
                    // locked call. Otherwise the existing items are compared with the new points
                    // position by position.
                    if (clusterManager.algorithm.items.isNullOrEmpty()) {
                        val algorithm = clusterManager.algorithm
                        algorithm.lock()
                        try {
                            algorithm.addItems(clusteredPoints)
                        } finally {
                            algorithm.unlock()
                        }
                    } else {
                        val algorithm = clusterManager.algorithm
                        try {
                            // For example, with items A, B, C, D and new points A, X, C, the size
                            // check removes D. Index 1 then finds X different from B, so B is
                            // removed and X is added, while A and C stay. The comparison follows
                            // the iteration order of algorithm.items and the model's equals.
                            algorithm.lock()
                            // Drop surplus items, then replace the ones that differ by position.
                            if (clusteredPoints.size < algorithm.items.size) {
                                algorithm.removeItems(algorithm.items.drop(clusteredPoints.size))
                            }
                            // Changes are collected first and applied after the loop, so
                            // algorithm.items is not modified while it is being indexed.
                            val itemsToAdd = ArrayList<ClusteredMarkerModel>()
                            val itemsToRemove = ArrayList<ClusteredMarkerModel>()
                            clusteredPoints.forEachIndexed { index, point ->
                                val current = algorithm.items.elementAtOrNull(index)
                                if (current != point) {
                                    itemsToAdd.add(point)
                                    if (current != null) {
                                        itemsToRemove.add(current)
                                    }
                                }
                            }
                            if (itemsToRemove.isNotEmpty()) {
                                algorithm.removeItems(itemsToRemove)
                            }
                            if (itemsToAdd.isNotEmpty()) {
                                algorithm.addItems(itemsToAdd)
                            }
                        } finally {
                            algorithm.unlock()
                        }
                    }
                    // cluster() runs once after the algorithm is unlocked, on both the fresh-add
                    // path and the compare path.
                    clusterManager.cluster()
                }

                // As with the clustered group, an empty non-clustered group skips this block, so
                // individual markers drawn earlier stay on the map.
                if (nonClusteredPoints.isNotEmpty()) {
                    // Markers whose id is no longer present are removed from the map.
                    val filteredOldPoints = clusterController.markers
                        .filter { entry -> nonClusteredPoints.none { entry.key == it.id } }

                    // filter returns a new map, so removing entries from clusterController.markers
                    // inside this forEach does not change the collection being iterated. Each
                    // removal also calls remove on the stored map marker.
                    filteredOldPoints.forEach {
                        clusterController.markers.remove(it.key)
                        it.value.second.remove()
                    }

                    for (model in nonClusteredPoints) {
                        if (clusterController.markers.containsKey(model.id)) {
                            val modelPair = clusterController.markers[model.id]
                            if (modelPair != null) {
                                val marker = modelPair.second
                                // An existing marker is redrawn only when the new model's hash
                                // code differs from the stored one. The stored pair is then
                                // replaced, so the next comparison uses the new model.
                                if (modelPair.first.hashCode() != model.hashCode()) {
                                    clusterController.clusterRenderer.updateMarker(model, marker)
                                    clusterController.markers[model.id] = model to marker
                                }
                            }
                            // Known ids skip creation whether or not they were updated.
                            continue
                        }

                        // A new marker gets its position first. The renderer then fills in the
                        // rest of the options before the marker is added to the manager's marker
                        // collection.
                        val markerOptions = MarkerOptions()
                        markerOptions.position(model.position)
                        clusterController.clusterRenderer.buildMarkerOptions(model, markerOptions)
                        val clusterClickMarker = clusterController.clusterManager.markerCollection.addMarker(markerOptions)
                        // The id is set as the marker's tag and the pair is recorded only when
                        // addMarker returns a marker. A null result leaves the model untracked, so
                        // a later emission tries to add it again.
                        if (clusterClickMarker != null) {
                            clusterClickMarker.tag = model.id
                            clusterController.markers[model.id] = model to clusterClickMarker
                        }
                    }
                }
            }

            22 -> (target as LuggageMoreInfoFragment).showContent(
                value as Spanned
            )

            23 -> {
                val fragment = target as LanbeRoListFiltersFragment
                val items = value as List<Nothing>?
                val adapter = fragment.binding.filtersRv.adapter as? LanbeRoAdapter
                // A null list clears the adapter. If the adapter is not a LanbeRoAdapter,
                // nothing is submitted.
                adapter?.submitList(items)

                // The reset menu item is enabled when any option group has at least one selection.
                // The toolbar is reached through its behavior, so nothing changes if there is no
                // ToolbarBehavior, no toolbar or no matching item.
                val isAnyOptionSelected = fragment.viewModel.selectedOptions.values.any { it.isNotEmpty() }
                val toolbarBehavior = fragment.behaviors.items
                    .firstOrNull { it::class == ToolbarBehavior::class } as? ToolbarBehavior
                val item = toolbarBehavior?.getToolbar()?.menu?.findItem(R.id.reset_filters)
                item?.isEnabled = isAnyOptionSelected

                val applyButton = fragment.binding.applyFiltersCta.secondButton
                val vm = fragment.viewModel
                // For example, with applied selection {price=[low]} and options {price=[low],
                // stars=[]}, dropping the empty groups gives {price=[low]}. That equals the
                // applied selection, so the apply button stays disabled.
                val selected = vm.hotelListFiltersData.selected
                // Applying is only possible when the selection differs from what is already applied.
                applyButton.isEnabled = selected != vm.selectedOptions.filterValues { it.isNotEmpty() }
            }

            24 -> (target as HotelCheckInSubmitFragment).handleState(
                value as UiState
            )

            // Kind 25 turns browser actions into effects. Idle finishes the hosting activity, not
            // just the fragment, and null or unlisted actions do nothing.
            25 -> {
                val fragment = target as InAppBrowserFragment
                when (val browserAction = value as BrowserAction?) {
                    BrowserAction.Idle -> fragment.requireActivity().finish()
                    is BrowserAction.LaunchIntent -> fragment.startActivity(browserAction.intent)
                    is BrowserAction.LaunchIntentUrl -> {
                        // The URL is opened only if some activity can handle the view intent.
                        // Otherwise the action is dropped without feedback.
                        Intent(Intent.ACTION_VIEW, Uri.parse(browserAction.url)).also { intent ->
                            if (intent.resolveActivity(fragment.requireActivity().packageManager) != null) {
                                fragment.startActivity(intent)
                            }
                        }
                    }
                    is BrowserAction.LoadUrl -> fragment.webView.loadUrl(
                        browserAction.url,
                        browserAction.headers
                    )
                    is BrowserAction.PostUrl -> {
                        try {
                            fragment.webView.postUrl(
                                browserAction.url,
                                browserAction.body.toByteArray(Charset.forName("UTF-8"))
                            )
                        } catch (err: UnsupportedEncodingException) {
                            fragment.logger.logDebug(InAppBrowserFragment.TAG, err.toString())
                        }
                    }
                    is BrowserAction.BrowserError -> fragment.reloadAfterError(
                        browserAction.errorCode
                    )
                    else -> {}
                }
            }

            // Kind 26 only affects the visible fragment, and only if that fragment implements
            // NetworkController. A missing tab stack, an empty stack or a fragment not found by
            // its tag leaves everything unchanged.
            26 -> {
                val activity = target as NavigationActivity
                val isConnection = value as Boolean
                val navigator = activity.navigationController
                // The visible fragment is the top of the current tab's back stack.
                val backStack = navigator.fragmentStacks[navigator.currentTabId]
                val tag = backStack?.lastOrNull()?.buildKey()
                val currentFragment = if (tag != null) {
                    navigator.fragmentTransactor.findFragment(tag)
                } else {
                    null
                }
                val networkController = currentFragment as? NetworkController
                if (isConnection) networkController?.stop() else networkController?.start()
            }

            27 -> {
                val dialog = target as OnBoardingDialogFragment
                // True builds the pager and false dismisses the dialog. The when must cover null
                // for a Boolean? to be exhaustive, and a null value does nothing.
                when (value as Boolean?) {
                    true -> dialog.setupPager()
                    false -> dialog.dismiss()
                    null -> {}
                }
            }

            // A null value throws here, while the fallback branch below accepts null and ignores
            // it.
            28 -> (target as CountryMenuDialogFragment).handleState(
                value as LocaleDialogAction
            )

            else -> {
                // Only a Dismiss action closes the dialog. Null and any other action are ignored.
                val dialog = target as OneAppLanguageMenuFragment
                val action = value as LocaleDialogAction?
                if (action == LocaleDialogAction.Dismiss) {
                    dialog.dismiss()
                }
            }
        }
    }
}
