/*
 * Turns a results UI model into a launch step. It fetches form data, lets the mapper build a
 * recently-viewed entry and a function, saves the entry, and then runs the function.
 */
package zendera.navigation

import com.valraren.tda.components.pridevo.mappers.PrideVoRouteMapper
import com.valraren.tda.components.search.results.common.models.ZendeRaResultsUiModel
import ixritor.ZendeRaFormRepository
import app.recentlyviewed2.RecentlyViewedHolidayRepository
import io.reactivex.Completable
import io.reactivex.Single

class ZendeRaResultsLauncher(
    val screenResolver: ZendeRaFormRepository,
    val prideVoMapper: PrideVoRouteMapper,
    val resultsProvider: RecentlyViewedHolidayRepository
) {

    /**
     * Errors from fetchFormData or from the mapper reach the caller as errors of the returned
     * Single.
     */
    fun createLaunchAction(
        zendeRaResultsUiModel: ZendeRaResultsUiModel,
        searchTypeAndTitle: Pair<Int, String>
    ): Single<() -> Unit> {
        // A null screen yields Single.error, not an exception.
        return zendeRaResultsUiModel.screen?.let { screen ->
            screenResolver.fetchFormData()
                .map { formData ->
                    return@map prideVoMapper.createRecentlyViewedAndAction(
                        screen,
                        zendeRaResultsUiModel,
                        formData,
                        searchTypeAndTitle
                    )
                }.flatMapCompletable { (recentlyViewed, func) ->
                    resultsProvider.saveRecentlyViewedResult(recentlyViewed)
                    // Only func runs inside this Completable; the save call above has already been
                    // made when the lambda ran.
                    Completable.fromAction {
                        func()
                    }
                }
                .toSingle {
                    // Once the Completable completes, the Single emits an empty function. The
                    // mapped function has already run by then.
                    return@toSingle {

                    }
                }
        } ?: Single.error(Throwable("zendeRaResultsUiModel.screen is null"))
    }
}
