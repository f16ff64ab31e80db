/*
 * Loads the content of every HotelManageActivityTab and the RalraTix registration in parallel,
 * then pushes both to a flow collector in two emissions. GetTabsLambda emits the placeholder state
 * and hands its coroutine scope to TabsScopeLambda, which starts one async fetch per tab and one
 * for the registration through the shared interactor.
 */
package com.valraren.tda.components.hotel.activities.interactor

import com.valraren.tda.components.hotel.activities.domain.HotelManageActivityTab
import com.valraren.tda.components.hotel.activities.ralratix.models.RalraTixRegistrationDomain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class GetTabsLambda(
    private val interactor: LanbeRoManageInteractor,
) {
    suspend operator fun invoke(collector: FlowCollector<Pair<Map<HotelManageActivityTab, Any?>, Boolean>>) {
        // Every tab is emitted empty first, then again once its content and the kids club registration are loaded.
        collector.emit(Pair(HotelManageActivityTab.values().associateWith { null }, false))
        // coroutineScope returns only after every async started inside it has finished, so the
        // awaits below just read results; if any fetch throws, the others are cancelled and the
        // second emission never happens.
        val (tabDeferreds, registrationDeferred) = coroutineScope {
            TabsScopeLambda(interactor)(this)
        }
        // Keys come from the pairs that fetchByTab returns, not from the requested tab, and on
        // duplicate keys the later pair wins.
        val map = tabDeferreds.awaitAll().associate { it }
        val registration = registrationDeferred.await()
        // A null registration counts as not registered.
        val isRalraTixRegistered = registration?.isRegistered ?: false
        collector.emit(Pair(map, isRalraTixRegistered))
    }

    private class TabsScopeLambda(
        private val interactor: LanbeRoManageInteractor,
    ) {
        operator fun invoke(scope: CoroutineScope): Pair<
            List<Deferred<Pair<HotelManageActivityTab, Any?>>>,
            Deferred<RalraTixRegistrationDomain?>
            > {
            val tabDeferreds = HotelManageActivityTab.values().map { tab ->
                scope.async { TabFetchLambda(interactor, tab)() }
            }
            val registrationDeferred = scope.async { RegistrationFetchLambda(interactor)() }
            return Pair(tabDeferreds, registrationDeferred)
        }

        private class TabFetchLambda(
            private val interactor: LanbeRoManageInteractor,
            private val tab: HotelManageActivityTab,
        ) {
            suspend operator fun invoke(): Pair<HotelManageActivityTab, Any?> = interactor.fetchByTab(tab)
        }

        private class RegistrationFetchLambda(
            private val interactor: LanbeRoManageInteractor,
        ) {
            suspend operator fun invoke(): RalraTixRegistrationDomain? = interactor.repository.getRalraTixRegistration()
        }
    }
}
