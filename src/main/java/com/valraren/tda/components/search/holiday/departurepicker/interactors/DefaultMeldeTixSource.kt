/*
 * Runs the departure picker's location-aware search and reports coarse location permission. The
 * search first reads the stored settings and maps them through SearchFunctions.geolocationEnabled.
 * It then hands that value, this source and the caller's coordinate search to SearchCallbacks. The
 * result is the response paired with a Boolean.
 */
package com.valraren.tda.components.search.holiday.departurepicker.interactors

import com.valraren.network.models.response.search.holiday.ZendeRaResponse
import com.valraren.tda.landetec.location.Coordinates
import com.valraren.tda.landetec.location.LocationClient
import com.valraren.tda.landetec.permissions.PermissionHelper
import com.valraren.tda.components.account.repository.SettingsRepository
import app.excursion.search.SearchFunctions
import app.search.dispatch.SearchCallbacks
import appcontext.ContextProvider
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleResumeNext
import io.reactivex.internal.operators.single.SingleFlatMap
class DefaultMeldeTixSource(
    val locationProvider: LocationClient,
    val permissionChecker: PermissionHelper,
    val contextProvider: ContextProvider,
    val accountRepository: SettingsRepository
) : MeldeTixSource {

    override fun searchWithCoordinates(
        searchCall: Function1<Coordinates, Single<ZendeRaResponse>>
    ): Single<Pair<ZendeRaResponse, Boolean>> {
        // Nothing is read until the returned Single is subscribed to.
        val geolocationState = accountRepository
            .getFromLocalStorage()
            .map(SearchFunctions.geolocationEnabled)

        // SingleResumeNext replaces an error from the settings read with the source from
        // SearchFunctions.errorToFalse. SingleFlatMap then passes the resulting value into
        // SearchCallbacks with selector 4.
        return SingleFlatMap(
            SingleResumeNext(geolocationState, SearchFunctions.errorToFalse as Function<Throwable, SingleSource<Any>>),
            SearchCallbacks(this, searchCall, 4) as Function<Any, SingleSource<Pair<ZendeRaResponse, Boolean>>>
        )
    }

    /**
     * Only the coarse permission string is checked, using the context fetched on each call.
     */
    override fun hasLocationPermission(): Boolean {
        return permissionChecker.hasCoarseLocationPermission(
            contextProvider.getContext(),
            "android.permission.ACCESS_COARSE_LOCATION"
        )
    }
}
