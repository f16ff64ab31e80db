/*
 * Routes each value a LiveData delivers to a target, chosen by the kind number fixed at
 * construction. Kind 0 checks the country radio button at an index, 1 feeds a date picker's mode,
 * 2 applies a list of search form states to form views, and 6 starts a mapping of a form entity;
 * the other kinds pass the value to a fragment's or binder's render method. Each branch casts
 * target and value without checks, so a kind paired with the wrong target or value type throws
 * ClassCastException only when a value arrives. Every kind outside 0 to 8 ends in the onboarding
 * branch.
 */
package com.valraren.tda.components.preferences.fragments

import android.widget.ArrayAdapter
import android.widget.RadioButton
import app.dispatch6.ViewModelResultHandler
import androidx.lifecycle.Observer
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.gone
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.extensions.setVisibleOrGone
import com.valraren.tda.components.appinformation.fragments.CheckedChangeListener
import com.valraren.tda.components.search.holiday.form.fragments.AccessibilityAnnouncer
import com.valraren.tda.components.search.holiday.form.fragments.DisplayDataUpdater
import com.valraren.tda.components.search.holiday.form.fragments.ZendeRaFormViews
import com.valraren.tda.components.search.holiday.form.fragments.ItemClickListener
import com.valraren.tda.components.search.holiday.form.models.ZendeRaFormViewStateUiModel
import com.valraren.tda.components.search.more.fragment.SearchMoreFragment
import com.valraren.tda.components.search.results.list.fragments.ZendeRaFormBinder
import com.valraren.tda.components.search.results.list.fragments.ZendeRaFormFragment
import com.valraren.tda.components.search.results.list.viewmodels.ZendeRaResultsViewModel
import com.valraren.tda.components.shortlist.fragments.ShortlistTabsFragment
import com.valraren.tda.components.brarenia.models.EditBrareNiaWalletUIState
import com.valraren.tda.components.brarenia.views.BaseSaveBrareNiaWalletFragment
import com.valraren.tda.components.cydatia.fragments.CydaTiaOnboardingFragment
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity
import app.search.datepicker.DatePickerViewModel
import io.reactivex.Single
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleMap
import app.settings.LambdaAdapter
import com.valraren.tda.components.shortlist.adapter.ShortlistTabModel
import app.dashboard.onboarding.OnBoardingState
import app.search.state.ApiUiState
import app.search.state.BraneRixUiState
import app.search.state.DisplayUiState
import app.search.state.DurationUiState
import app.search.state.FlexibilityUiState
import app.search.state.FlightConfigUiState
import app.search.state.PaxUiState
import app.search.state.TextUiState
import app.search.state.UiState
import app.search.more.SearchMoreState
import viewbinding.CountryPreferenceFragmentBinding

/**
 * target's type must match kind, since each branch of onChanged casts it; one class serves several
 * screens by giving each its own kind.
 */
class ObserverDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Observer<Any?> {

    /**
     * LiveData calls this on the main thread with each new value, which lets every branch change
     * views and post runnables directly.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val binding = target as CountryPreferenceFragmentBinding
                // The value is an index from CountryIndexFunction, and -1 or null leaves no button
                // checked; children that are not RadioButtons are skipped yet still take an index,
                // so index 2 checks the third child only if it is a RadioButton.
                val selectedIndex = value as Int?
                for (index in 0 until binding.radioGroup.childCount) {
                    val button = binding.radioGroup.getChildAt(index) as? RadioButton ?: continue
                    button.isChecked = selectedIndex != null && index == selectedIndex
                }
            }

            1 -> {
                val viewModel = target as DatePickerViewModel
                // The value, null included, is passed straight to modeSource without any check.
                viewModel.modeSource.setValue(value as Boolean?)
            }

            2 -> {
                // States are applied in list order, so when two states of one family appear the
                // later one decides what is shown. In every family the error state passes false to
                // updateErrorState, and the other states that call it pass true. A state of a type
                // not matched below throws IllegalArgumentException, and the states after it are
                // not applied.
                val views = target as ZendeRaFormViews
                @Suppress("UNCHECKED_CAST")
                val states = value as List<UiState>
                for (state in states) {
                    when (state) {
                        is ApiUiState -> {
                            // Display data shows the season switcher group and sets its text and
                            // checked state, while an empty state hides the group.
                            val isVisible = when (state) {
                                is ApiUiState.DisplayDataUiState -> {
                                    views.formBinding.footerSection.seasonSwitcherGroup.show()
                                    Sydalio.setText2(
                                        views.formBinding.footerSection.seasonSwitcherText,
                                        state.text,
                                    )
                                    views.formBinding.footerSection.seasonSwitcher
                                        .setOnCheckedChangeListener(null)
                                    views.formBinding.footerSection.seasonSwitcher.isChecked =
                                        state.useNewApi
                                    // The checked state is set before the new listener is
                                    // attached. A listener attached by an earlier Visible state is
                                    // removed before isChecked changes here.
                                    views.formBinding.footerSection.seasonSwitcher
                                        .setOnCheckedChangeListener(CheckedChangeListener(views, 3))
                                    true
                                }

                                is ApiUiState.ApiEmptyUiState -> false
                            }
                            // The display branch has already shown the group, so this call changes
                            // visibility only for an empty state.
                            views.formBinding.footerSection.seasonSwitcherGroup.setVisibleOrGone(isVisible)
                        }

                        is BraneRixUiState -> {
                            // A departure update posted by an earlier state is removed before the
                            // new state is handled, so only the latest one can still run.
                            views.departureValue.removeCallbacks(views.departureUpdater)
                            when (state) {
                                is BraneRixUiState.DisplayDataUiState -> {
                                    views.departureLayout.show()
                                    // Only the names of the display items go to the updater, which
                                    // is posted to run later on the departure view's queue.
                                    val items = state.displayData.map { it.name }
                                    views.updateErrorState(views.departureHint, true)
                                    views.departureValue.show()
                                    views.departureUpdater = DisplayDataUpdater(views, items, 0)
                                    views.departureValue.post(views.departureUpdater)
                                }

                                is BraneRixUiState.ErrorUiState -> {
                                    // Error only marks the hint and shows the row; the value and
                                    // hint keep the visibility an earlier state gave them.
                                    views.departureLayout.show()
                                    views.updateErrorState(views.departureHint, false)
                                }

                                is BraneRixUiState.Empty, BraneRixUiState.Idle -> {
                                    // Empty and Idle hide the value and show the hint in its
                                    // place.
                                    views.departureLayout.show()
                                    views.updateErrorState(views.departureHint, true)
                                    views.departureValue.gone()
                                    views.departureHint.show()
                                }

                                is BraneRixUiState.Loading -> {
                                    // Loading hides the whole departure row together with its
                                    // value and hint.
                                    views.departureLayout.gone()
                                    views.departureValue.gone()
                                    views.departureHint.gone()
                                    views.departureLayout.gone()
                                }
                            }
                        }

                        is FlightConfigUiState -> {
                            // Same handling as departure, using the destination views and updater
                            // kind 1.
                            views.destinationValue.removeCallbacks(views.destinationUpdater)
                            when (state) {
                                is FlightConfigUiState.DisplayDataUiState -> {
                                    views.destinationLayout.show()
                                    val items = state.displayData.map { it.name }
                                    views.destinationValue.show()
                                    views.destinationUpdater = DisplayDataUpdater(views, items, 1)
                                    views.destinationValue.post(views.destinationUpdater)
                                    // The clear runs now, while the updater posted above runs
                                    // later on the view's queue, so the updater runs after this
                                    // text is emptied.
                                    Sydalio.setText2(views.destinationValue, "")
                                    views.updateErrorState(views.destinationHint, true)
                                }

                                is FlightConfigUiState.ErrorUiState -> {
                                    views.destinationLayout.show()
                                    views.updateErrorState(views.destinationHint, false)
                                }

                                is FlightConfigUiState.Empty, FlightConfigUiState.Idle -> {
                                    views.destinationLayout.show()
                                    views.updateErrorState(views.destinationHint, true)
                                    views.destinationValue.gone()
                                    views.destinationHint.show()
                                }

                                is FlightConfigUiState.Loading -> {
                                    // Unlike departure, loading keeps the destination row shown
                                    // and hides only its value and hint.
                                    views.destinationLayout.show()
                                    views.destinationValue.gone()
                                    views.destinationHint.gone()
                                }
                            }
                        }

                        is PaxUiState -> {
                            // Only Idle, given when the form has a clear button, shows the clear button.
                            views.clearButton.setVisibleOrGone(state == PaxUiState.Idle)
                        }

                        is DurationUiState -> when (state) {
                            is DurationUiState.DisplayDataUiState -> {
                                // The duration list uses the adapter stored in destinationAdapter.
                                views.durationLayout.show()
                                views.durationValue.show()
                                views.updateErrorState(views.durationValue, true)
                                val options = state.listOfDurations
                                val adapter = views.destinationAdapter
                                // The first display creates the adapter with its drop-down layout
                                // and item click listener kind 1; later displays reuse it and swap
                                // its contents, so options [a, b] followed by [c] leave only c in
                                // the list.
                                if (adapter == null) {
                                    val newAdapter = ArrayAdapter(
                                        views.durationAutoComplete.context,
                                        R.layout.holiday_search_dropdown_menu_item,
                                        options,
                                    )
                                    newAdapter.setDropDownViewResource(R.layout.holiday_search_item_drop_down_menu)
                                    views.destinationAdapter = newAdapter
                                    // The adapter is set from the field just assigned, so the
                                    // field and the view share one adapter that the else branch
                                    // later refills.
                                    views.durationAutoComplete.setAdapter(views.destinationAdapter)
                                    views.durationAutoComplete.onItemClickListener = ItemClickListener(views, 1)
                                } else {
                                    adapter.clear()
                                    views.destinationAdapter?.addAll(options)
                                    views.destinationAdapter?.notifyDataSetChanged()
                                }
                                Sydalio.setText2(views.durationValue, state.currentSelectedDurationName)
                            }

                            is DurationUiState.ErrorUiState -> {
                                // Error only marks the value and leaves its visibility, options
                                // and text as they were.
                                views.durationLayout.show()
                                views.updateErrorState(views.durationValue, false)
                            }

                            is DurationUiState.Empty, DurationUiState.Idle -> {
                                // Empty and Idle show the row but keep the previous options and
                                // text.
                                views.durationLayout.show()
                                views.durationValue.show()
                                views.updateErrorState(views.durationValue, true)
                            }

                            is DurationUiState.Loading -> {
                                views.durationLayout.gone()
                                views.durationValue.gone()
                            }
                        }

                        is FlexibilityUiState -> when (state) {
                            is FlexibilityUiState.DisplayDataUiState -> {
                                // Same pattern as duration, using the adapter stored in
                                // departureAdapter, flexibleAutoComplete and item click listener
                                // kind 0.
                                views.flexibilityGroup.show()
                                views.flexibleValue.show()
                                views.updateErrorState(views.flexibleValue, true)
                                val options = state.listOfFlexibilities
                                val adapter = views.departureAdapter
                                if (adapter == null) {
                                    val newAdapter = ArrayAdapter(
                                        views.flexibleAutoComplete.context,
                                        R.layout.holiday_search_dropdown_menu_item,
                                        options,
                                    )
                                    newAdapter.setDropDownViewResource(R.layout.holiday_search_item_drop_down_menu)
                                    views.departureAdapter = newAdapter
                                    views.flexibleAutoComplete.setAdapter(views.departureAdapter)
                                    views.flexibleAutoComplete.onItemClickListener = ItemClickListener(views, 0)
                                } else {
                                    adapter.clear()
                                    views.departureAdapter?.addAll(options)
                                    views.departureAdapter?.notifyDataSetChanged()
                                }
                                Sydalio.setText2(views.flexibleValue, state.currentSelectedFlexibilityName)
                            }

                            is FlexibilityUiState.ErrorUiState -> {
                                views.flexibilityGroup.show()
                                views.updateErrorState(views.flexibleValue, false)
                            }

                            is FlexibilityUiState.Empty, FlexibilityUiState.Idle -> {
                                views.flexibilityGroup.show()
                                views.flexibleValue.show()
                                views.updateErrorState(views.flexibleValue, true)
                            }

                            is FlexibilityUiState.Loading -> {
                                views.flexibilityGroup.gone()
                                views.flexibleValue.gone()
                            }
                        }

                        is TextUiState -> {
                            // An announcer posted on the date hint by an earlier state is removed
                            // before this state is handled.
                            views.holidayDateHint.removeCallbacks(views.holidayDateHintTask)
                            when (state) {
                                is TextUiState.DisplayDataUiState -> {
                                    views.departureDateGroup.show()
                                    // The date text is set at once; only the announcer below is
                                    // deferred.
                                    Sydalio.setText2(views.holidayDateValue, state.displayData)
                                    views.updateErrorState(views.holidayDateHint, true)
                                    // AccessibilityAnnouncer with kind 1 is posted, so it runs on
                                    // the hint's queue after this onChanged call returns.
                                    views.holidayDateHintTask = AccessibilityAnnouncer(views, 1)
                                    views.holidayDateHint.post(views.holidayDateHintTask)
                                    views.holidayDateValue.show()
                                }

                                is TextUiState.ErrorUiState -> {
                                    // Unlike the other families, the date error state does not
                                    // show its group.
                                    views.updateErrorState(views.holidayDateHint, false)
                                }

                                is TextUiState.Empty, TextUiState.Idle -> {
                                    views.departureDateGroup.show()
                                    views.holidayDateHint.show()
                                    views.updateErrorState(views.holidayDateHint, true)
                                    views.holidayDateValue.gone()
                                }

                                is TextUiState.Loading -> {
                                    views.departureDateGroup.gone()
                                    views.holidayDateValue.gone()
                                    views.holidayDateHint.gone()
                                }
                            }
                        }

                        is DisplayUiState -> {
                            // Same handling as the date field, using the passenger views and
                            // announcer kind 0.
                            views.passengersHint.removeCallbacks(views.passengersHintTask)
                            when (state) {
                                is DisplayUiState.DisplayDataUiState -> {
                                    views.passengersLayout.show()
                                    views.updateErrorState(views.passengersHint, true)
                                    views.passengersHintTask = AccessibilityAnnouncer(views, 0)
                                    views.passengersHint.post(views.passengersHintTask)
                                    Sydalio.setText2(views.passengersValue, state.displayData)
                                    views.passengersValue.show()
                                }

                                is DisplayUiState.ErrorUiState -> {
                                    views.passengersLayout.show()
                                    views.updateErrorState(views.passengersHint, false)
                                }

                                is DisplayUiState.EmptyUiState, DisplayUiState.IdleUiState -> {
                                    views.passengersLayout.show()
                                    views.passengersValue.gone()
                                    views.passengersHint.show()
                                    views.updateErrorState(views.passengersHint, true)
                                }

                                is DisplayUiState.LoadingUiState -> {
                                    views.passengersLayout.gone()
                                    views.passengersValue.gone()
                                    views.passengersHint.gone()
                                }
                            }
                        }

                        else -> throw IllegalArgumentException("Illegal search form ui state")
                    }
                }
            }

            // Kinds 3 and 5 hand the value to the target's own render method without reading it
            // here.
            3 -> {
                (target as SearchMoreFragment).onStateChanged(value as SearchMoreState)
            }

            // The same kind of state list that kind 2 applies here goes to the binder's
            // applyStates instead.
            4 -> {
                @Suppress("UNCHECKED_CAST")
                (target as ZendeRaFormBinder).applyStates(value as List<UiState>)
            }

            5 -> {
                (target as ZendeRaFormFragment).render(value as ZendeRaFormViewStateUiModel)
            }

            6 -> {
                val viewModel = target as ZendeRaResultsViewModel
                // A null entity is ignored. Otherwise each entity starts its own chain:
                // LambdaAdapter kind 25 maps it on the schedulers from the view model's provider,
                // and ViewModelResultHandler kind 25 receives the result.
                val entity = value as ZendeRaFormEntity?
                if (entity != null) {
                    val single = Single.just(entity)
                    val mapper = LambdaAdapter(viewModel, 25)
                    val scheduledSingle = SingleMap(single, mapper).applySingleSchedulers(viewModel.schedulerProvider)
                    val onSuccess = ViewModelResultHandler(viewModel, 25)
                    // With ON_ERROR_MISSING, an error goes to RxJavaPlugins.onError as an
                    // OnErrorNotImplementedException rather than to the view model.
                    val onError = Functions.ON_ERROR_MISSING
                    val observer = ConsumerSingleObserver(onSuccess, onError)
                    scheduledSingle.subscribe(observer)
                    // The observer joins the view model's disposables, so disposing them stops a
                    // chain still running; earlier chains are not cancelled when a new entity
                    // arrives.
                    viewModel.disposables.add(observer)
                }
            }

            // The list is handed to ShortlistTabsFragment.observeShortlistItems together with the
            // target fragment.
            7 -> {
                @Suppress("UNCHECKED_CAST")
                ShortlistTabsFragment.observeShortlistItems(target as ShortlistTabsFragment, value as List<ShortlistTabModel>)
            }

            // The target's type argument is not checked; only renderUiState is called on it.
            8 -> {
                val fragment = target as BaseSaveBrareNiaWalletFragment<*>
                fragment.renderUiState(value as EditBrareNiaWalletUIState)
            }

            else -> {
                (target as CydaTiaOnboardingFragment).applyState(value as OnBoardingState)
            }
        }
    }
}
