/*
 * Builds Completables that run a chain of refresh actions against the injected repositories, each
 * action wrapped in an ExcursionSearchRunnable together with a number.
 */
package ixritor

import app.search.departure.DeparturePickerRepository
import com.valraren.tda.components.search.excursion.viewmodels.ExcursionSearchRunnable
import com.valraren.tda.components.search.results.list.repositories.ZendeRaResultsRepository
import zendera.HolidayVelriNiaRepository
import callerio.ZendeRaDatePickerRepository
import io.reactivex.Completable
class SearchRefresher(
    val configRemoteSource: ZendeRaResponseRepository,
    val repository: ZendeRaRepository,
    val cacheSource: ZendeRaDatePickerRepository,
    val resultsSource: DeparturePickerRepository,
    val formSource: HolidayVelriNiaRepository,
    val resultsRepository: ZendeRaResultsRepository
) {
    fun refreshAll(): Completable {
        // The five actions run strictly in the order written, each only after the previous one
        // completes. Nothing runs until the returned Completable is subscribed, and an error from
        // any action skips every action after it.
        return Completable.fromAction(ExcursionSearchRunnable(this.configRemoteSource, 8)).andThen(Completable.fromAction(ExcursionSearchRunnable(this.repository, 7))).andThen(Completable.fromAction(ExcursionSearchRunnable(this.cacheSource, 2)))
            .andThen(Completable.fromAction(ExcursionSearchRunnable(this.resultsSource, 3))).andThen(Completable.fromAction(ExcursionSearchRunnable(this.formSource, 5)))
    }

    fun refreshResults(): Completable {
        return Completable.fromAction(ExcursionSearchRunnable(this.resultsRepository, 13))
    }
}
