package com.valraren.tda.components.preferences.fragments

import android.widget.ArrayAdapter
import android.widget.RadioButton
import androidx.core.view.inputmethod.a_2
import androidx.lifecycle.Observer
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.gone
import com.valraren.tda.landetec.extensions.visible
import com.valraren.tda.landetec.extensions.visibleOrGone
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
import app.dashboard.onboarding.OnBoardingState
import app.search.state.AirportsUiState
import app.search.state.DatesUiState
import app.search.state.DestinationsUiState
import app.search.state.DisplayUiState
import app.search.state.DurationUiState
import app.search.state.FlexibilityUiState
import app.search.state.PaxUiState
import app.search.state.SeasonSwitcherUiState
import app.search.state.UiState
import app.search.more.SearchMoreState
import viewbinding.CountryPreferenceFragmentBinding

/**
 * One observer type serves several screens. The value of kind picks the branch and decides how
 * target and value are cast, so kind, target and value must be chosen together.
 */
class ObserverDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Observer<Any?> {

    /**
     * Every cast below is unchecked. A target or value of the wrong type for the kind throws
     * ClassCastException on the first change delivered.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val binding = target as CountryPreferenceFragmentBinding
                // A null index unchecks every button. An index of -1 also matches no child and
                // clears the selection.
                val selectedIndex = value as Int?
                for (index in 0 until binding.radioGroup.childCount) {
                    // Children that are not RadioButtons are skipped but still count as positions.
                    // The index therefore counts every child of the group, not only the radio
                    // buttons.
                    val button = binding.radioGroup.getChildAt(index) as? RadioButton ?: continue
                    // Every button is set explicitly, so the previously checked one is cleared in
                    // the same pass.
                    button.isChecked = selectedIndex != null && index == selectedIndex
                }
            }

            1 -> {
                val viewModel = target as DatePickerViewModel
                // A null value is passed on as it is.
                viewModel.modeSource.setValue(value as Boolean?)
            }

            2 -> {
                val views = target as ZendeRaFormViews
                @Suppress("UNCHECKED_CAST")
                val states = value as List<UiState>
                // States are applied in list order, so a later state for the same field overrides
                // an earlier one. An element of an unlisted type throws only after the elements
                // before it have been applied.
                for (state in states) {
                    when (state) {
                        is SeasonSwitcherUiState -> {
                            val isVisible = when (state) {
                                is SeasonSwitcherUiState.Visible -> {
                                    views.formBinding.zendeRaSeasonSwitcher.seasonSwitcherGroup.visible()
                                    Sydalio.n(
                                        views.formBinding.zendeRaSeasonSwitcher.seasonSwitcherText,
                                        state.text,
                                    )
                                    views.formBinding.zendeRaSeasonSwitcher.seasonSwitcher.isChecked =
                                        state.isChecked
                                    // The checked state is set before the new listener is
                                    // attached. A listener attached by an earlier Visible state is
                                    // still in place when isChecked changes here.
                                    views.formBinding.zendeRaSeasonSwitcher.seasonSwitcher
                                        .setOnCheckedChangeListener(CheckedChangeListener(views, 3))
                                    true
                                }

                                is SeasonSwitcherUiState.Hidden -> false
                            }
                            // A Hidden state only hides the group and leaves the switch state and
                            // its listener untouched.
                            views.formBinding.zendeRaSeasonSwitcher.seasonSwitcherGroup.visibleOrGone(isVisible)
                        }

                        is AirportsUiState -> {
                            // A chip update posted for an earlier Loaded state is cancelled first.
                            // Only the update for the latest state can still run, whichever branch
                            // follows.
                            views.airportsChips.removeCallbacks(views.airportsRunnable)
                            when (state) {
                                is AirportsUiState.Loaded -> {
                                    views.airportsContainer.visible()
                                    val items = state.items
                                    views.setFieldEnabled(views.airportsField, true)
                                    views.airportsChips.visible()
                                    views.airportsRunnable = DisplayDataUpdater(views, items, 0)
                                    // The update is posted rather than run inline. It runs on a
                                    // later pass of the view's message queue, which is why the
                                    // cancel above is needed.
                                    views.airportsChips.post(views.airportsRunnable)
                                }

                                is AirportsUiState.Disabled -> {
                                    views.airportsContainer.visible()
                                    views.setFieldEnabled(views.airportsField, false)
                                }

                                is AirportsUiState.Empty, AirportsUiState.Loading -> {
                                    views.airportsContainer.visible()
                                    views.setFieldEnabled(views.airportsField, true)
                                    views.airportsChips.gone()
                                    views.airportsPlaceholder.visible()
                                }

                                is AirportsUiState.Hidden -> {
                                    views.airportsContainer.gone()
                                    views.airportsChips.gone()
                                    views.airportsPlaceholder.gone()
                                    views.airportsContainer.gone()
                                }
                            }
                        }

                        is DestinationsUiState -> {
                            // Same cancel-then-post rule as airports: only the update from the
                            // most recent Loaded state stays queued.
                            views.destinationsChips.removeCallbacks(views.destinationsRunnable)
                            when (state) {
                                is DestinationsUiState.Loaded -> {
                                    views.destinationsContainer.visible()
                                    val items = state.items
                                    views.destinationsChips.visible()
                                    views.destinationsRunnable = DisplayDataUpdater(views, items, 1)
                                    views.destinationsChips.post(views.destinationsRunnable)
                                    Sydalio.n(views.destinationsChips, "")
                                    views.setFieldEnabled(views.destinationsField, true)
                                }

                                is DestinationsUiState.Disabled -> {
                                    views.destinationsContainer.visible()
                                    views.setFieldEnabled(views.destinationsField, false)
                                }

                                is DestinationsUiState.Empty, DestinationsUiState.Loading -> {
                                    views.destinationsContainer.visible()
                                    views.setFieldEnabled(views.destinationsField, true)
                                    views.destinationsChips.gone()
                                    views.destinationsPlaceholder.visible()
                                }

                                is DestinationsUiState.Hidden -> {
                                    views.destinationsContainer.visible()
                                    views.destinationsChips.gone()
                                    views.destinationsPlaceholder.gone()
                                }
                            }
                        }

                        is DisplayUiState -> {
                            // Any DisplayUiState other than Shown hides the option view.
                            views.displayOptionView.visibleOrGone(state == DisplayUiState.Shown)
                        }

                        is DurationUiState -> when (state) {
                            is DurationUiState.Loaded -> {
                                views.durationContainer.visible()
                                views.durationText.visible()
                                views.setFieldEnabled(views.durationField, true)
                                val options = state.options
                                val adapter = views.durationAdapter
                                // The adapter is built only on the first Loaded state. Later
                                // Loaded states refill it in place, so the dropdown keeps the same
                                // adapter and click listener.
                                if (adapter == null) {
                                    val newAdapter = ArrayAdapter(
                                        views.durationDropdown.context,
                                        R.layout.holiday_search_dropdown_menu_item,
                                        options,
                                    )
                                    newAdapter.setDropDownViewResource(R.layout.holiday_search_item_drop_down_menu)
                                    views.durationAdapter = newAdapter
                                    views.durationDropdown.setAdapter(views.durationAdapter)
                                    views.durationDropdown.onItemClickListener = ItemClickListener(views, 1)
                                } else {
                                    // Clearing before adding keeps the list equal to the latest
                                    // options instead of appending to the previous ones.
                                    adapter.clear()
                                    views.durationAdapter?.addAll(options)
                                    views.durationAdapter?.notifyDataSetChanged()
                                }
                                // The selected text is applied on both the first-load path and the
                                // refill path.
                                Sydalio.n(views.durationText, state.selectedText)
                            }

                            is DurationUiState.Disabled -> {
                                views.durationContainer.visible()
                                views.setFieldEnabled(views.durationField, false)
                            }

                            is DurationUiState.Empty, DurationUiState.Loading -> {
                                views.durationContainer.visible()
                                views.durationText.visible()
                                views.setFieldEnabled(views.durationField, true)
                            }

                            is DurationUiState.Hidden -> {
                                views.durationContainer.gone()
                                views.durationText.gone()
                            }
                        }

                        is FlexibilityUiState -> when (state) {
                            is FlexibilityUiState.Loaded -> {
                                views.flexibilityContainer.visible()
                                views.flexibilityText.visible()
                                views.setFieldEnabled(views.flexibilityField, true)
                                val options = state.options
                                val adapter = views.flexibilityAdapter
                                // Built once and then refilled, as for duration.
                                if (adapter == null) {
                                    val newAdapter = ArrayAdapter(
                                        views.flexibilityDropdown.context,
                                        R.layout.holiday_search_dropdown_menu_item,
                                        options,
                                    )
                                    newAdapter.setDropDownViewResource(R.layout.holiday_search_item_drop_down_menu)
                                    views.flexibilityAdapter = newAdapter
                                    views.flexibilityDropdown.setAdapter(views.flexibilityAdapter)
                                    views.flexibilityDropdown.onItemClickListener = ItemClickListener(views, 0)
                                } else {
                                    adapter.clear()
                                    views.flexibilityAdapter?.addAll(options)
                                    views.flexibilityAdapter?.notifyDataSetChanged()
                                }
                                // Applied on both the first-load path and the refill path.
                                Sydalio.n(views.flexibilityText, state.selectedText)
                            }

                            is FlexibilityUiState.Disabled -> {
                                views.flexibilityContainer.visible()
                                views.setFieldEnabled(views.flexibilityField, false)
                            }

                            is FlexibilityUiState.Empty, FlexibilityUiState.Loading -> {
                                views.flexibilityContainer.visible()
                                views.flexibilityText.visible()
                                views.setFieldEnabled(views.flexibilityField, true)
                            }

                            is FlexibilityUiState.Hidden -> {
                                views.flexibilityContainer.gone()
                                views.flexibilityText.gone()
                            }
                        }

                        is DatesUiState -> {
                            // Cancels any pending announcement from an earlier Loaded state before
                            // this state is handled.
                            views.datesPlaceholder.removeCallbacks(views.datesRunnable)
                            when (state) {
                                is DatesUiState.Loaded -> {
                                    views.datesContainer.visible()
                                    Sydalio.n(views.datesText, state.text)
                                    views.setFieldEnabled(views.datesField, true)
                                    views.datesRunnable = AccessibilityAnnouncer(views, 1)
                                    // Posted so the announcement runs after this pass; the cancel
                                    // above keeps only the newest one queued.
                                    views.datesPlaceholder.post(views.datesRunnable)
                                    views.datesText.visible()
                                }

                                is DatesUiState.Disabled -> {
                                    // Disabled changes only the enabled flag; container and text
                                    // visibility stay as the previous state left them.
                                    views.setFieldEnabled(views.datesField, false)
                                }

                                is DatesUiState.Empty, DatesUiState.Loading -> {
                                    views.datesContainer.visible()
                                    views.datesPlaceholder.visible()
                                    views.setFieldEnabled(views.datesField, true)
                                    views.datesText.gone()
                                }

                                is DatesUiState.Hidden -> {
                                    views.datesContainer.gone()
                                    views.datesText.gone()
                                    views.datesPlaceholder.gone()
                                }
                            }
                        }

                        is PaxUiState -> {
                            // Same cancel-before-post rule as dates, for the pax announcement.
                            views.paxPlaceholder.removeCallbacks(views.paxRunnable)
                            when (state) {
                                is PaxUiState.Loaded -> {
                                    views.paxContainer.visible()
                                    views.paxRunnable = AccessibilityAnnouncer(views, 0)
                                    views.paxPlaceholder.post(views.paxRunnable)
                                    Sydalio.n(views.paxText, state.text)
                                    views.paxText.visible()
                                }

                                is PaxUiState.Disabled -> {
                                    views.paxContainer.visible()
                                    views.setFieldEnabled(views.paxField, false)
                                }

                                is PaxUiState.Empty, PaxUiState.Loading -> {
                                    views.paxContainer.visible()
                                    views.paxText.gone()
                                    views.paxPlaceholder.visible()
                                    views.setFieldEnabled(views.airportsField, true)
                                }

                                is PaxUiState.Hidden -> {
                                    views.paxContainer.gone()
                                    views.paxText.gone()
                                    views.paxPlaceholder.gone()
                                }
                            }
                        }

                        else -> throw IllegalArgumentException("Illegal search form ui state")
                    }
                }
            }

            3 -> {
                SearchMoreFragment.onStateChanged(target as SearchMoreFragment, value as SearchMoreState)
            }

            4 -> {
                // The element type is erased at run time, so only the List itself is checked here.
                ZendeRaFormBinder.applyStates(target as ZendeRaFormBinder, value as List<Nothing>)
            }

            5 -> {
                ZendeRaFormFragment.render(
                    target as ZendeRaFormFragment,
                    value as ZendeRaFormViewStateUiModel,
                )
            }

            6 -> {
                val viewModel = target as ZendeRaResultsViewModel
                val entity = value as ZendeRaFormEntity?
                if (entity != null) {
                    val single = Single.just(entity)
                    val mapper = LambdaAdapter(viewModel, 25)
                    val scheduledSingle = SingleMap(single, mapper).applySingleSchedulers(viewModel.schedulerProvider)
                    val onSuccess = a_2(viewModel, 25)
                    val onError = Functions.ON_ERROR_MISSING
                    val observer = ConsumerSingleObserver(onSuccess, onError)
                    scheduledSingle.subscribe(observer)
                    // The observer is handed to the view model's disposables after subscribing.
                    viewModel.disposables.add(observer)
                }
            }

            7 -> {
                ShortlistTabsFragment.observeShortlistItems(target as ShortlistTabsFragment, value as List<Nothing>)
            }

            8 -> {
                val fragment = target as BaseSaveBrareNiaWalletFragment
                fragment.renderUiState(value as EditBrareNiaWalletUIState)
            }

            else -> {
                CydaTiaOnboardingFragment.applyState(
                    target as CydaTiaOnboardingFragment,
                    value as OnBoardingState,
                )
            }
        }
    }
}
