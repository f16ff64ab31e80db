/*
 * Applies values from the flight search form's observed sources to the fragment's views and view
 * models through one Observer class, where the observerType given at construction picks how each
 * value is cast and used. Type 0 passes UI state to error, loading and display handlers. Type 1
 * fetches and applies a chosen recent search. Type 2 shows the recent searches list. Types 3 to 9
 * bind one form field model each to its views. Type 10 saves a form entity, and any other type
 * starts the recent searches subscription. Rx subscriptions are added to the recent searches view
 * model's disposables.
 */
package com.valraren.tda.components.search.flight.form.fragments

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.valraren.tda.R
import com.valraren.tda.TdaConsumers
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.landetec.extensions.applyFlowableSchedulers
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.logFlowableErrors
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.landetec.extensions.setVisibleOrInvisible
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.components.search.flight.form.models.FlightSearchFormUiModel
import com.valraren.tda.components.search.recentsearches.models.FlightRecentSearchUiModel
import com.valraren.tda.components.search.recentsearches.viewmodels.FlightRecentSearchesConsumer
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchLatestFormEntity

internal class FlightSearchFormObserver(
    private val fragment: FlightSearchFormFragment,
    private val observerType: Int
) : Observer<Any?> {
    /**
     * Each instance handles only the kind of value its observerType expects; a value of another
     * type, or null, fails at the unchecked cast in that branch.
     */
    override fun onChanged(t: Any?) {
        when (observerType) {
            0 -> { // uiState
                with(fragment) {
                    (t as UiState).whenState(
                        DisplayErrorHandler(this),
                        LoadingStateHandler(this),
                        DisplayDataAction(this)
                    )
                }
            }
            1 -> { // selected recent search
                with(fragment.recentSearchesViewModel) {
                    // The emitted value is the id of the chosen recent search; it goes both to the
                    // fetch and to onSearchSelected with the loaded search.
                    val selectedSearchId = t as String
                    // Errors are logged and then dropped by onErrorComplete, so a failed fetch or
                    // failed onSearchSelected just ends the chain instead of reaching subscribe(),
                    // which has no error callback.
                    val disposable = flightSearchLookup.fetchFlightSearch(false, selectedSearchId)
                        .applySingleSchedulers(schedulerProvider)
                        .logSingleErrors(userSession)
                        .flatMapCompletable { search -> onSearchSelected(search, selectedSearchId) }
                        .onErrorComplete()
                        .subscribe()
                    // Kept in the view model's disposables so the subscription can be disposed
                    // along with the view model's others.
                    disposables.add(disposable)
                }
            }
            2 -> { // recentsearches
                with(fragment) {
                    val list = t as List<FlightRecentSearchUiModel>

                    // The item animator is removed and the list jumped to the top before
                    // configureRecyclerAnimator runs, and all of this happens before the new list
                    // is submitted.
                    myRecentSearchesList.itemAnimator = null
                    myRecentSearchesList.scrollToPosition(0)
                    configureRecyclerAnimator()

                    recentSearchesAdapter.submitList(list)

                    // An empty list gives the form a brand_primary background, while a non-empty
                    // one gives it background_grey.
                    val notEmpty = list.isNotEmpty()
                    formIncludeBinding.root.apply {
                        setBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(),
                                if (notEmpty) R.color.background_grey else R.color.brand_primary
                            )
                        )
                    }

                    if (notEmpty) {
                        // The fade-in only starts when the container is not yet visible, so later
                        // non-empty lists do not restart it.
                        if (recentSearchesContainer.visibility != View.VISIBLE) {
                            myRecentSearches.show()
                            myRecentSearchesList.show()
                            with(recentSearchesContainer) {
                                alpha = 0f
                                visibility = View.VISIBLE
                                // Fades alpha from 0 to 1 over 400 ms; setListener(null) clears
                                // any listener left on this view's animator by an earlier
                                // animation.
                                animate()
                                    .alpha(1f)
                                    .setDuration(400L)
                                    .setListener(null)
                            }
                        }
                    } else {
                        // With no recent searches, the container and its header are hidden.
                        recentSearchesContainer.hide()
                        myRecentSearches.hide()
                    }
                }
            }
            3 -> { // seasonSelector
                with(fragment) {
                    with(t as FlightSearchFormUiModel.SeasonSelectorUiModel) {
                        // When shown, the switch's checked state follows useNewApi and the text
                        // comes from the same model; when not, the whole group is hidden.
                        if (isVisible) {
                            formViewBinding.seasonSwitcherGroup.show()
                            formViewBinding.seasonSwitcher.apply {
                                isChecked = useNewApi
                            }
                            formViewBinding.seasonSwitcherText.text = text
                        } else {
                            formViewBinding.seasonSwitcherGroup.hide()
                        }
                    }
                }
            }
            4 -> { // one way toggle
                with(fragment) {
                    with(t as FlightSearchFormUiModel.OneWayToggleUiModel) {
                        oneWayRadioButton.text = oneWayTripLabel
                        formViewBinding.rbReturnFlag.text = returnTripLabel
                        // The two radio buttons always get opposite checked states, so isOneWay =
                        // true checks one-way and unchecks return, and false does the reverse.
                        oneWayRadioButton.isChecked = isOneWay
                        formViewBinding.rbReturnFlag.isChecked = isOneWay.not()
                    }
                }
            }
            5 -> { // flyingFrom
                with(fragment) {
                    with(t as FlightSearchFormUiModel.FlyingFromUiModel) {
                        formViewBinding.flyingFromLabel.text = label
                        // The label reflects isValid. Exactly one of value and hint is visible: a
                        // non-empty value shows the value, and an empty one shows the hint text
                        // instead.
                        formViewBinding.flyingFromLabel.applyValidationState(isValid)
                        if (value.isNotEmpty()) {
                            flyingFromValue.text = value
                            flyingFromValue.show()
                            flyingFromHint.hide()
                        } else {
                            flyingFromHint.text = hint
                            flyingFromHint.show()
                            flyingFromValue.hide()
                        }
                    }
                }
            }
            6 -> { // flyingTo
                with(fragment) {
                    with(t as FlightSearchFormUiModel.FlyingToUiModel) {
                        formViewBinding.flyingToLabel.text = label
                        // Same pattern as flyingFrom: the label reflects isValid, and an empty
                        // value swaps the value view for the hint.
                        formViewBinding.flyingToLabel.applyValidationState(isValid)
                        if (value.isNotEmpty()) {
                            flyingToValue.text = value
                            flyingToValue.show()
                            flyingToHint.hide()
                        } else {
                            flyingToHint.text = hint
                            flyingToHint.show()
                            flyingToValue.hide()
                        }
                    }
                }
            }
            7 -> { // departureDates
                with(fragment) {
                    with(t as FlightSearchFormUiModel.DatesUiModel) {
                        formViewBinding.datesLabel.text = label
                        // Same value-or-hint switch as the airport fields, with the label marked
                        // by isValid.
                        formViewBinding.datesLabel.applyValidationState(isValid)
                        if (value.isNotEmpty()) {
                            datesValue.text = value
                            datesValue.show()
                            datesHint.hide()
                        } else {
                            datesHint.text = hint
                            datesHint.show()
                            datesValue.hide()
                        }
                    }
                }
            }
            8 -> { // passengers
                with(fragment) {
                    with(t as FlightSearchFormUiModel.PassengersUiModel) {
                        // Unlike the airport and date fields, the passengers label gets no
                        // validation state; only the value or hint switch applies.
                        formViewBinding.passengersLabel.text = label
                        if (value.isNotEmpty()) {
                            passengersValue.text = value
                            passengersValue.show()
                            passengersHint.hide()
                        } else {
                            passengersHint.text = hint
                            passengersHint.show()
                            passengersValue.hide()
                        }
                    }
                }
            }
            9 -> { // clear button
                with(fragment) {
                    with(t as FlightSearchFormUiModel.ClearButtonUiModel) {
                        clearButton.text = label
                        // The button's label and its visibility both come from the model.
                        clearButton.setVisibleOrInvisible(isVisible)
                    }
                }
            }
            10 -> { // save search
                with(fragment) {
                    // The value is cast to the latest form entity and handed to the recent
                    // searches view model to save.
                    recentSearchesViewModel.saveSearch(t as FlightSearchLatestFormEntity)
                }
            }
            else -> { // start observing recent searches
                // Only true starts a subscription, and false does nothing; each true value starts
                // a further subscription alongside any earlier ones.
                if (t as Boolean) {
                    with(fragment.recentSearchesViewModel) {
                        // Null rows from the DAO are filtered out before UI models are built.
                        // Results go to FlightRecentSearchesConsumer with type 0, and logged
                        // errors go to consumeOnError.
                        val disposable = flightSearchLookup.flightRecentSearchRepository.flightRecentSearchDao.getRecentSearches()
                            .map { searches -> searches.filterNotNull() }
                            .flatMap { searches -> loadRecentSearchUiModels(searches) }
                            .applyFlowableSchedulers(schedulerProvider)
                            .logFlowableErrors(userSession)
                            .subscribe(FlightRecentSearchesConsumer(this, 0), TdaConsumers.consumeOnError)
                        disposables.add(disposable)
                    }
                }
            }
        }
    }
}
