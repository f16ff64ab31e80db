/*
 * Converts the stored hotel search form's guests to and from the passengers picker's PaxModel.
 * fetchPax loads the party limits and defaults through the interactor, rebuilds passengers from
 * the stored adult count and child ages, and exposes the coroutine as an Rx Single. savePax turns
 * the picker's passengers back into counts and ages and writes them through
 * AccommodationFormPicks.save.
 */
package com.valraren.tda.components.accommodation.pax.repository

import accommodation.form.repository.AccommodationFormPicks
import app.search.pax.addAdult
import app.search.pax.addPassengerByAge
import app.search.pax.countAdults
import app.search.pax.countChildOrInfant
import app.search.pax.getChildAndInfantAges
import com.valraren.database.models.accommodation.form.AccommodationPax
import com.valraren.tda.components.accommodation.pax.interactors.AccommodationPaxInteractorImpl
import com.valraren.tda.components.search.pax.model.PaxConfigurationModel
import com.valraren.tda.components.search.pax.model.PaxModel
import com.valraren.tda.components.search.pax.model.PaxPassengerModel
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import pax.PaxRepository

/**
 * The guests of the stored hotel search form for the app's passengers picker, within the party limits of
 * the accommodation configuration.
 */
internal class AccommodationPaxRepository(
    private val interactor: AccommodationPaxInteractorImpl,
) : PaxRepository {

    /**
     * An exception thrown inside the block becomes the Single's error.
     */
    override fun fetchPax(): Single<PaxModel> = rxSingle {
        val paxConfig = interactor.getAccommodationPaxConfiguration().paxConfig
        val configuration = with(paxConfig.party) {
            // The arguments are positional: first the party limits, then the defaults' deep link
            // URL and its adult and non-adult counts.
            PaxConfigurationModel(
                maxParty, maxAdults, maxNonAdults, infantMaxAge, childrenMaxAge, maxInfantPerAdult,
                maxChildrenPerAdult, minAdultsPerBooking, minAdultsPerInfant,
                paxConfig.defaults.baseDeepLinkUrl, paxConfig.defaults.adults, paxConfig.defaults.nonAdults,
            )
        }
        // If there is no stored form, or its pax is null, a fresh AccommodationPax is used.
        val pax = AccommodationFormPicks.form()?.pax ?: AccommodationPax()
        var passengers = emptyList<PaxPassengerModel>()
        // Adults are added first, then one passenger per stored age. For example, 2 adults and
        // ages [4, 1] give four passengers.
        repeat(pax.adults) { passengers = passengers.addAdult(configuration, null) }
        pax.childrenAges.forEach { passengers = passengers.addPassengerByAge(it, configuration) }
        PaxModel(passengers, configuration)
    }

    override fun savePax(paxModel: PaxModel): Completable = AccommodationFormPicks.save {
        val passengers = paxModel.passengers
        // copy keeps every other form field. The second count covers children and infants
        // together.
        it.copy(pax = AccommodationPax(passengers.countAdults(), passengers.countChildOrInfant(), passengers.getChildAndInfantAges()))
    }
}
