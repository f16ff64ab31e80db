package search.autocomplete

import com.valraren.core.resources.StringProvider
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.DateUtils2

/**
 * Encapsulates resources required by autocomplete-related logic, such as string retrieval
 * and date utilities.
 *
 * @property stringProvider provides access to localized strings
 * @property dateFormatter provides date utilities
 */
class AutocompleteResources(
    val stringProvider: StringProvider
) {
    /**
     * Always the shared DateUtils2 rather than passed in like stringProvider, so every
     * instance uses the same date utilities.
     */
    val dateFormatter: DateUtils = DateUtils2
}
