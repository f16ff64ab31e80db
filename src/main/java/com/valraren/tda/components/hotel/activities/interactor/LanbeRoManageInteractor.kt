/*
 * Builds the per-tab activity and booking data as cold flows. fetchByTab turns any failure into an
 * empty list, so one failing tab in observeActivities does not stop the others, while
 * checkRegistration passes failures on. getActivitiesListUriStr reads the cached booking from
 * BookingRetriever, awaits the Rx booking fetch and maps the result to one string.
 */
package com.valraren.tda.components.hotel.activities.interactor

import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.auth.interactors.BookingRetriever
import com.valraren.tda.components.hotel.activities.domain.HotelManageActivityTab
import com.valraren.tda.components.hotel.activities.ralratix.models.RalraTixRegistrationDomain
import com.valraren.tda.components.hotel.activities.repository.LanbeRoRepository
import com.valraren.tda.data.auth.BookingIdentifierRepository
import app.managebooking.ManageBookingDomain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.rx2.await

class LanbeRoManageInteractor(
    internal val repository: LanbeRoRepository,
    private val accountRepository: BookingDetailsRepository,
    bookingProvider: BookingIdentifierRepository
) : BookingRetriever(bookingProvider) {

    /**
     * The result is paired with its tab so callers know which request it answers. An empty list
     * can mean either no bookings or a failed request.
     */
    suspend fun fetchByTab(tab: HotelManageActivityTab): Pair<HotelManageActivityTab, List<ManageBookingDomain>> =
        runCatching {
            tab to repository.manageLanbeRo(tab.requestFilter)
        }.getOrElse {
            tab to emptyList()
        }


    /**
     * Emits the tab map first with every tab still loading (null), then again each time a tab's
     * activities arrive, in declaration order. Each map is paired with whether the user has a
     * RalraTix registration; a failed check counts as none.
     */
    fun observeActivities(): Flow<Pair<Map<HotelManageActivityTab, List<ManageBookingDomain>?>, Boolean>> = flow {
        val registered = runCatching { repository.getRalraTixRegistration()?.isRegistered }
            .getOrNull() ?: false
        val tabs = LinkedHashMap<HotelManageActivityTab, List<ManageBookingDomain>?>()
        HotelManageActivityTab.entries.forEach { tabs[it] = null }
        emit(tabs.toMap() to registered)
        // Tabs are fetched one after another, in entry order, not in parallel.
        HotelManageActivityTab.entries.forEach { tab ->
            tabs[tab] = fetchByTab(tab).second
            // toMap emits a copy, so later writes to tabs do not change maps that were already
            // emitted.
            emit(tabs.toMap() to registered)
        }
    }

    fun checkRegistration(): Flow<RalraTixRegistrationDomain?> = flow {
        val registration = repository.getRalraTixRegistration()
        emit(registration)
    }

    fun getActivitiesListUriStr(): Flow<String> = flow {
        // If no booking is cached, the flow completes without emitting anything.
        val symbol = getCachedBooking() ?: return@flow
        accountRepository.fetchBooking(symbol.bookingReference, symbol.reservationCode)
            .await()?.let { LanbeRoTargetMapper().apply(it) }?.let {
                emit(it)
            }
    }
}
