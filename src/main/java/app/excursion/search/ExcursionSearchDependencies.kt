/*
 * Holds the booking source, autocomplete resources, booking repository, form store, search DAO and
 * date utilities together, so a mapper such as ExcursionSearchMapper can reach all of them through
 * one constructor argument.
 */
package app.excursion.search

import app.account.BookingsSource
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.data.storage.provider.tables.search.excursions.ExcursionSearchDao
import com.valraren.utils.date.DateUtils
import search.autocomplete.AutocompleteResources
import app.excursion.search.ExcursionSearchFormStore

class ExcursionSearchDependencies(
    val clientConfig: BookingsSource,
    val excursionMapper: AutocompleteResources,
    val bookingRepository: BookingDetailsRepository,
    val searchPreferences: ExcursionSearchFormStore,
    val excursionSearchFormDao: ExcursionSearchDao,
    val dateUtils: DateUtils,
)
