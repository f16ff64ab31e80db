/*
 * Handles checked-state changes from several screens in one listener: kind picks the branch, and
 * receiver is cast to the type that branch needs. Kind 0 undoes a notification toggle and shows a
 * prompt, kind 1 writes the state into the matching checkbox option, and kind 2 reloads the flight
 * search configuration. Every other kind forwards the state to the form views' view model. If the
 * receiver does not match its kind's type, the cast throws a ClassCastException.
 */
package com.valraren.tda.components.appinformation.fragments

import android.widget.CompoundButton
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.components.fields.models.CheckboxGroupFieldUIModel
import com.valraren.tda.components.search.flight.form.fragments.FlightSearchFormFragment
import com.valraren.tda.components.search.flight.form.viewmodels.FormViewModelDispatcher
import com.valraren.tda.components.search.holiday.form.fragments.ZendeRaFormViews
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleDoOnSubscribe

/**
 * Shared checked-change listener; [kind] selects which screen's handler runs for [receiver].
 */
class CheckedChangeListener(val receiver: Any, val kind: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val notificationSettingsFragment = receiver as NotificationSettingsFragment
                // Undoes the tap so the switch keeps its old state. CompoundButton does not call
                // the listener again while it is already broadcasting a change, so this does not
                // recurse.
                button.isChecked = !isChecked
                val prompt = notificationSettingsFragment.appInfoProvider
                prompt.showNotificationPrompt(prompt.isNotificationsEnabled())
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val options = receiver as List<CheckboxGroupFieldUIModel.Option>
                // Tag and id are compared with equals, so they must be the same type; an id of "a"
                // never matches an Integer tag. An unmatched button changes nothing.
                val option = options.firstOrNull { it.id == button.tag }
                if (option != null) {
                    option.selected = isChecked
                }
            }
            2 -> {
                val flightSearchFormFragment = receiver as FlightSearchFormFragment
                val flightSearchViewModel = flightSearchFormFragment.flightSearchViewModel
                val config = flightSearchViewModel.configState.value
                if (config != null) {
                    val seasonSelector = config.seasonSelectorEntity
                    // Skips all work when there is no selector or its state already matches, as
                    // with a programmatic set to the current value.
                    if (seasonSelector != null && seasonSelector.selected != isChecked) {
                        flightSearchViewModel.flightSearch.removeSource(
                            flightSearchViewModel.interactor.dataSource.formDao.observeLatestSearch()
                        )
                        val configState = flightSearchViewModel.configState
                        val repository = flightSearchViewModel.interactor
                        configState.removeSource(
                            repository.configStore.observeConfig(
                                repository.stringProvider.getString(R.string.module_config_name_flight_search)
                            )
                        )
                        val updateRepository = flightSearchViewModel.interactor
                        // Updates the stored config, then clears the cache, then reloads the
                        // configuration, with each step starting only after the previous one
                        // completes; errors are logged before the schedulers are applied.
                        val single = updateRepository.configStore.updateConfig(
                            updateRepository.stringProvider.getString(R.string.module_config_name_flight_search),
                            isChecked,
                            null
                        )
                            .andThen(updateRepository.dataSource.clearCache())
                            .andThen(updateRepository.loadConfiguration())
                            .logSingleErrors(flightSearchViewModel.crashlyticsHandler)
                            .applySingleSchedulers(flightSearchViewModel.schedulerProvider)
                        // The dispatcher built with 5 runs on subscribe; 6 receives the success
                        // value and 7 receives the error.
                        val withSuccessAction = SingleDoOnSubscribe(single, FormViewModelDispatcher(flightSearchViewModel, 5))
                        val observer = ConsumerSingleObserver(
                            FormViewModelDispatcher(flightSearchViewModel, 6),
                            FormViewModelDispatcher(flightSearchViewModel, 7)
                        )
                        withSuccessAction.subscribe(observer)
                        // Kept in the view model's disposables, so the request is disposed along
                        // with them.
                        flightSearchViewModel.disposables.add(observer)
                    }
                }
            }
            else -> {
                // Any kind other than 0, 1 or 2, negatives included, ends up here.
                val zendeRaFormViews = receiver as ZendeRaFormViews
                val zendeRaFormViewModel = zendeRaFormViews.viewModel
                // The view model cancels the earlier fields subscription first, so results from an
                // older toggle cannot arrive after a newer one.
                zendeRaFormViewModel.onFlexibleDatesToggled(isChecked)
            }
        }
    }
}
