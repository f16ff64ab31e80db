package launcher

import android.net.Uri
import accommodation.form.repository.AccommodationFormRepository
import com.valraren.tda.components.accommodation.results.interactors.AccommodationResultsInteractorImpl
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat
import kotlinx.coroutines.flow.first

/**
 * Opens the hotel search's results, as the flight search opens its own: the configuration's results
 * page (its defaults' baseDeepLinkUrl) with the stored form as the query, under the fields the
 * configuration requires for a search, in the in-app browser with GET. The page hands a booking back
 * to the app.
 */
class SearchResultsLauncher internal constructor(
    private val formRepository: AccommodationFormRepository,
    private val resultsInteractor: AccommodationResultsInteractorImpl,
    private val iabBuilder: IabBuilder,
    private val routeFactory: RouteNavigator,
    private val dateHelper: DateUtils,
) {

    suspend fun openResults() {
        val form = formRepository.clearForms().first() ?: return
        val configuration = resultsInteractor.getAccommodationResultsConfig()
        val url = Uri.parse(configuration.paxConfig.defaults.baseDeepLinkUrl).buildUpon()
            .appendQueryParameter("destinationId", form.destination.destinationId.orEmpty())
            .appendQueryParameter("destinationType", form.destination.type?.name.orEmpty())
            .appendQueryParameter("fromDate", dateHelper.formatWithPattern(form.period.dateFrom, TuiDateFormat.FORMAT_DATE).orEmpty())
            .appendQueryParameter("toDate", dateHelper.formatWithPattern(form.period.dateTo, TuiDateFormat.FORMAT_DATE).orEmpty())
            .appendQueryParameter("numberOfAdults", form.pax.adults.toString())
            .appendQueryParameter("numberOfChildren", form.pax.children.toString())
            .appendQueryParameter("childrenAges", form.pax.childrenAges.joinToString(","))
            .build().toString()
        routeFactory.openInAppBrowser(iabBuilder.buildIabAsync(url = url, action = "GET"), null)
    }
}
