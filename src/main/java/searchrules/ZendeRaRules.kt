/*
 * Groups the repositories, string provider and date helper that SearchFormRxMapper reads, holding
 * them only as public properties.
 */
package searchrules

import com.valraren.core.resources.StringProvider
import com.valraren.utils.date.DateUtils
import callerio.ZendeRaDatePickerRepository
import app.telnenia.ZendeRaFormRepository as HolidaySearchFormValidator
import ixritor.ZendeRaFormRepository
import ixritor.ZendeRaRepository
import ixritor.ZendeRaResponseRepository
import app.search.seasons.SeasonSelectorRepository

/**
 * The type of validator is the import alias for app.telnenia's ZendeRaFormRepository, not the
 * ixritor type used by formRepository.
 */
public class ZendeRaRules(
    val formRepository: ZendeRaFormRepository,
    val configRepository: ZendeRaResponseRepository,
    val bookingOptions: ZendeRaRepository,
    val searchCache: ZendeRaDatePickerRepository,
    val tracker: SeasonSelectorRepository,
    val validator: HolidaySearchFormValidator,
    val stringProvider: StringProvider,
    val dateUtils: DateUtils
)
