/*
 * Drives a passenger-count picker. It keeps a mutable passenger list and configuration, taken from
 * a given model or fetched from the repository, and pushes counts, button states and error text to
 * the attached view. Nothing changes until applyModel has set both fields, because every operation
 * goes through them with ?. calls. Each adult or child change edits the list and re-runs
 * validateParty. validateAges then checks infant ratios and missing ages and, when no error
 * remains, saves a snapshot through the repository. Subclasses supply analytics and error strings.
 */
package com.valraren.tda.components.search.pax.presenter

import androidx.core.util.Pair
import com.valraren.core.resources.StringProvider
import com.valraren.tda.landetec.base.basemvp.BaseMvpPresenter
import com.valraren.tda.landetec.extensions.applyCompletableSchedulers
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.components.search.pax.mappers.PaxMappers
import com.valraren.tda.components.search.pax.model.PaxConfigurationModel
import com.valraren.tda.components.search.pax.model.PaxModel
import com.valraren.tda.components.search.pax.model.PaxPassengerModel
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import pax.PaxRepository
import app.search.pax.addAdult
import app.search.pax.addInfant
import app.search.pax.countAdults
import app.search.pax.countChildOrInfant
import app.search.pax.countChildren
import app.search.pax.countInfants
import app.scheduler.SchedulerProvider

abstract class PaxPresenter<T : PaxView>(
    val repository: PaxRepository,
    val mapper: PaxMappers,
    val schedulerProvider: SchedulerProvider,
    val stringProvider: StringProvider
) : BaseMvpPresenter<T>() {

    /**
     * Null until applyModel runs. While it is null, every add and remove is a no-op and all counts
     * read as 0.
     */
    var passengers: ArrayList<PaxPassengerModel>? = null
    /**
     * While this is null, validateParty returns true and clears the error, and validateAges
     * neither shows an error nor saves.
     */
    var configuration: PaxConfigurationModel? = null

    fun loadPaxModel(initialModel: PaxModel?) {
        // without a given model the stored one is fetched
        if (initialModel == null) {
            // The fetch subscription is kept in the base presenter's disposables.
            disposables.add(
                repository.fetchPax()
                    .applySingleSchedulers(schedulerProvider)
                    .doOnSubscribe {
                        view?.setLoading(false)
                        // Progress is hidden again only by updateCounters, which applyModel calls
                        // at its end.
                        view?.setProgressVisible(true)
                    }
                    .subscribe(
                        {
                            applyModel(it)
                        },
                        {
                            view?.setLoading(true)
                        }
                    )
            )
        } else {
            view?.setLoading(false)
            view?.setProgressVisible(false)
            // A supplied model is applied at once, with no repository call and no progress shown.
            applyModel(initialModel)
        }
    }

    abstract fun trackAnalytics(event: Pair<String, String?>)

    abstract fun trackEvent(event: Pair<String, String?>, extra: Pair<String, Int>)

    abstract fun getMaxPassengerError(): String

    abstract fun getChildAgeError(): String

    abstract fun getInfantsPassengerError(): String

    abstract fun getAdultRequireError(): String

    abstract fun resetSelection()

    fun applyModel(model: PaxModel) {
        // The list is copied into a new ArrayList, so the remove calls in the change methods edit
        // the presenter's list and not the model's.
        this.passengers = ArrayList(model.passengers)
        this.configuration = model.configuration
        val maxChildAge = model.configuration.childrenMaxAge
        val maxInfantsPerAdult = model.configuration.maxInfantPerAdult
        val infantsMaxEge = model.configuration.infantMaxAge
        // if maxInfantsPerAdult is 0, then it means infant pax is not allowed,
        // so the lowest selectable age starts right above the infant age range.
        val infantsAgeLimit = if (maxInfantsPerAdult == 0) infantsMaxEge + 1 else 0
        // For example, with infantMaxAge 1 and maxInfantPerAdult 0 the view gets (2,
        // childrenMaxAge); with any other ratio it gets (0, childrenMaxAge).
        view?.setAgeLimits(infantsAgeLimit, maxChildAge)
        // Only infants and children get a view of their own; adults appear only as a count.
        passengers?.filter { passenger ->
            (passenger.type == PaxPassengerModel.Type.INFANT || passenger.type == PaxPassengerModel.Type.CHILD)
        }?.forEach {
            view?.addPassengerView(it)
        }
        val mappedInfants =
            (passengers ?: emptyList()).countChildOrInfant()
        view?.setPassengersPresent(mappedInfants > 0)
        updateCounters()
    }

    fun changeInfants(add: Boolean) {
        when (add) {
            true -> {
                // The extension result is wrapped in a new ArrayList so later remove calls still
                // work. The view is then given the last infant in the new list.
                passengers = passengers?.let { ArrayList(it.addInfant(-1)) }
                passengers?.let { plist ->
                    view?.addPassengerView(
                        plist.last { it.type == PaxPassengerModel.Type.INFANT }
                    )
                }
                trackAnalytics(AnalyticsEvents.increaseChildPassenger)
            }

            false -> {
                // The view's passenger list is cleared here. This branch re-adds none of the
                // remaining passengers and refreshes only counts and flags.
                view?.resetPassengerList()

                // This takes the most recent non-adult. For [ADULT, CHILD, INFANT] the INFANT is
                // removed; with no child or infant nothing changes.
                passengers?.findLast {
                    it.type == PaxPassengerModel.Type.INFANT ||
                            it.type == PaxPassengerModel.Type.CHILD
                }?.let {
                    passengers?.remove(it)
                }
                trackAnalytics(AnalyticsEvents.decreaseChildPassenger)
            }
        }

        // Counts are recomputed from the list after the change.
        // setContinueEnabled(validateParty()) also refreshes all four count buttons.
        val mappedInfants =
            (passengers ?: emptyList()).countChildOrInfant()
        view?.setChildrenCount(mappedInfants)
        view?.setPassengersPresent(mappedInfants > 0)
        view?.setContinueEnabled(validateParty())
    }

    fun changeAdults(add: Boolean) {
        when (add) {
            true -> {
                // Adding an adult needs the configuration, obtained through buildPaxModel. If
                // passengers or configuration is null, no adult is added, though the analytics
                // event is still sent.
                buildPaxModel()?.configuration?.let { config ->
                    passengers = passengers?.let { ArrayList(it.addAdult(config, null)) }
                }
                trackAnalytics(AnalyticsEvents.increaseAdultPassengers)
            }

            false -> {
                // Removes the last adult, or does nothing when there is none.
                passengers?.findLast { it.type == PaxPassengerModel.Type.ADULT }?.let {
                    passengers?.remove(it)
                }
                trackAnalytics(AnalyticsEvents.decreaseAdultPassenger)
            }
        }

        view?.setContinueEnabled(validateParty())
        view?.setAdultCount(
            (passengers ?: emptyList()).countAdults()
        )
    }

    /**
     * Every button is first enabled, then disabled by each limit it hits. The method returns true
     * only when the shown error is empty. Example: maxParty 9, minAdultsPerBooking 1, 0 adults and
     * 2 children disables remove-adult, shows the adult-required error and returns false.
     */
    fun validateParty(): Boolean {
        var errorMessage: String? = null
        configuration?.let { paxConfiguration ->
            val paxList =
                passengers ?: emptyList()
            val adults = paxList.countAdults()
            val infants = paxList.countInfants()
            val children = paxList.countChildren()
            val maxAdults = paxConfiguration.maxAdults
            val maxChildrenOrInf = paxConfiguration.maxNonAdults
            view?.addAdultButtonEnable(true)
            view?.removeAdultButtonEnable(true)
            view?.removeChildrenButtonEnable(true)
            view?.addChildrenButtonEnable(true)
            // With maxAdults 9, the ninth adult disables add-adult.
            if (adults >= maxAdults) {
                view?.addAdultButtonEnable(false)
            }
            if ((infants + children) >= maxChildrenOrInf) {
                view?.addChildrenButtonEnable(false)
            }
            if (infants > infants * paxConfiguration.maxInfantPerAdult && children > adults * paxConfiguration.maxChildrenPerAdult) {
                view?.addAdultButtonEnable(false)
            }
            // Remove buttons are disabled when there is nothing of that kind left to remove.
            if (adults == 0) {
                view?.removeAdultButtonEnable(false)
            }
            if ((infants + children) == 0) {
                view?.removeChildrenButtonEnable(false)
            }
            // A party at or above maxParty loses both add buttons.
            if ((adults + (infants + children)) >= paxConfiguration.maxParty) {
                view?.addChildrenButtonEnable(false)
                view?.addAdultButtonEnable(false)
            }
            val partyList = passengers ?: emptyList()
            val maxPassengerError = getMaxPassengerError()
            val adultRequireError = getAdultRequireError()
            val partyAdults = partyList.countAdults()
            val partyInfants = partyList.countInfants()
            val partyChildren = partyList.countChildren()
            // Party size is checked before the adult minimum. Ten passengers with maxParty 9 show
            // maxPassengerError even when there are no adults.
            errorMessage = if (partyChildren + partyAdults + partyInfants <= paxConfiguration.maxParty) {
                if (partyAdults < paxConfiguration.minAdultsPerBooking) {
                    adultRequireError
                } else {
                    ""
                }
            } else {
                maxPassengerError
            }
        }
        // Always called, so an empty message clears any earlier error.
        view?.showError(errorMessage.orEmpty())
        return errorMessage.isNullOrEmpty()
    }

    /**
     * Example: maxInfantPerAdult 1, minAdultsPerInfant 1 and minAdultsPerBooking 1 with 1 adult
     * and 2 infants gives 2 > 1, so the ratio fails. That shows childFailure if any passenger
     * lacks an age, otherwise infantFailure.
     */
    fun validateAges() {
        var error: String? = null
        configuration?.let { configuration ->
            val paxList = passengers ?: emptyList()
            val infantFailure = getInfantsPassengerError()
            val childFailure = getChildAgeError()
            val notifyAdultAgeNotSet = { view?.notifyAgeNotSet() }
            val adults = paxList.countAdults()
            val infants = paxList.countInfants()
            val minAdultsPerInf = configuration.minAdultsPerInfant
            val minAdultsPerBooking = configuration.minAdultsPerBooking
            val maxInfantsPerAdult = configuration.maxInfantPerAdult
            // the infant ratio is not checked when no adults are required per booking
            val infantRatioExceeded = !(minAdultsPerBooking == 0 && minAdultsPerInf > 0) &&
                    !(minAdultsPerBooking == 0 && minAdultsPerInf == 0) &&
                    (infants > maxInfantsPerAdult * adults || adults < infants * minAdultsPerInf)
            error = if (infantRatioExceeded) {
                // A missing age outranks the infant error. Outside the ratio branch, a missing age
                // also yields childFailure and the age-not-set notice.
                if (mapper.mapper.hasPassengerWithoutAge(paxList)) {
                    notifyAdultAgeNotSet()
                    childFailure
                } else {
                    infantFailure
                }
            } else if (!mapper.mapper.hasPassengerWithoutAge(paxList)) {
                ""
            } else {
                notifyAdultAgeNotSet()
                childFailure
            }
        }
        // error stays null only when configuration is null; then nothing is shown and nothing is
        // saved.
        error?.let { message ->
            if (message.isNotEmpty()) {
                view?.showError(message)
            } else {
                // An empty error means the party is saved. buildPaxModel returns null only if
                // passengers is null, and then no save happens.
                val model = buildPaxModel()
                model?.let { pModel ->
                    disposables.add(
                        repository
                            .savePax(pModel)
                            .applyCompletableSchedulers(schedulerProvider)
                            .subscribe(
                                {
                                    // Counters refresh only after a successful save, and the
                                    // picker closes; on failure only setLoading(true) runs.
                                    updateCounters()
                                    // Counters refresh and the view closes only after savePax
                                    // completes.
                                    view?.dismiss()
                                },
                                {
                                    view?.setLoading(true)
                                }
                            )
                    )
                }
            }
        }
    }

    /**
     * Returns null unless both fields are set. toList copies the passengers, so later edits do not
     * change a model already built.
     */
    fun buildPaxModel(): PaxModel? {
        return passengers?.let { paxList ->
            configuration?.let { config ->
                PaxModel(
                    passengers = paxList.toList(),
                    configuration = config
                )
            }
        }
    }

    /**
     * Runs at the end of applyModel and after a successful save. It re-validates the party through
     * setContinueEnabled and hides progress.
     */
    fun updateCounters() {
        val mappedInfants =
            (passengers ?: emptyList()).countChildOrInfant()
        val adultCount = (passengers ?: emptyList()).countAdults()
        view?.setChildrenCount(mappedInfants)
        view?.setAdultCount(adultCount)
        view?.setContinueEnabled(validateParty())
        view?.setProgressVisible(false)
    }

    /**
     * Counts come from the list passed in, not from the field of the same name. A null list sends
     * no event.
     */
    fun trackPassengerEvent(eventName: Pair<String, String?>, passengers: List<PaxPassengerModel>?) {
        passengers?.let { paxList ->
            val adults = paxList.countAdults()
            val children = paxList.countChildren()
            val infants = paxList.countInfants()
            val total = adults + children + infants
            // Example: 2 adults, 1 child and 1 infant send the label "2/1/1" with total 4.
            trackEvent(eventName, Pair("$adults/$children/$infants", total))
        }
    }
}
