/*
 * Shared base for destination view models that holds the query bundle, the navigation and URL
 * helpers, and the LiveData that subclasses publish UI state to. openUri tags a link with the
 * destination id and sends it either to search results or to the in-app browser, depending on the
 * bundle.
 */
package com.valraren.tda.components.alrania.viewmodels

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.core.routes.iab.IabUrlFormatter
import app.destinations.query.DestinationsQueryBundle
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel

abstract class DestinationBaseViewModel
constructor(
    val bundle: DestinationsQueryBundle,
    val routeFactory: RouteNavigator,
    val schedulerProvider: SchedulerProvider,
    val uriHelper: IabUrlFormatter,
    private val iabBuilder: IabBuilder
) : DisposableViewModel() {

    // Written by subclasses such as AlraNiaViewModel as their loads progress.
    val stateLiveData: MutableLiveData<UiState> = MutableLiveData()

    fun resolveUri(url: String): Uri? {
        return uriHelper.parseUri(url)
    }

    // A null url does nothing, and title is only used in the in-app browser branch.
    fun openUri(url: Uri?, toolbarId: String? = null, title: String? = null) {
        if (url != null) {
            // destinationId is always appended first; toolbarTitle follows only when toolbarId is
            // non-null.
            val uriWithQueryParam = url.buildUpon()
                .appendQueryParameter("destinationId", bundle.destinationId)
                .also { builder ->
                    toolbarId?.let {
                        builder.appendQueryParameter(
                            "toolbarTitle",
                            toolbarId
                        )
                    }
                }
                .build()
            // When the bundle has category details the link opens search results; otherwise it
            // opens in the in-app browser.
            if (bundle.categoryDetails != null) {
                routeFactory.openSearchResults(uriWithQueryParam.toString())
            } else {
                routeFactory.openInAppBrowserWithId(iabBuilder.buildIab(title, uriWithQueryParam.toString()), null)
            }
        }
    }
}
