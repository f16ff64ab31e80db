package app.norbetia

import com.valraren.authentication.model.success.NorbeTia
import com.valraren.tda.components.account.norbetia.uimodels.NorbeTiaCardUiModel
import com.valraren.tda.components.account.norbetia.uimodels.base.NorbeTiaBaseUiModel
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat

/**
 * Maps the account's travel companions to list cards, formatting each date of birth for display.
 */
class NorbeTiaDateHelper(private val dateUtils: DateUtils) {

    /**
     * One card per companion, in the order given. A date of birth that is not in the API's
     * yyyy-MM-dd form is shown as it came.
     */
    fun mapToUiModels(companions: List<NorbeTia>): List<NorbeTiaBaseUiModel> =
        companions.map { companion ->
            NorbeTiaCardUiModel(
                title = companion.title,
                firstName = companion.firstName,
                lastName = companion.lastName,
                dateOfBirth = companion.dateOfBirth?.let { dateOfBirth ->
                    dateUtils.parseDateOrNull(dateOfBirth, TuiDateFormat.FORMAT_DATE)
                        ?.let { dateUtils.formatWithPattern(it, TuiDateFormat.FORMAT_SIMPLE_DATE) }
                        ?: dateOfBirth
                }
            )
        }
}
