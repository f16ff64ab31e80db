/*
 * Builds the manage screen model for one NorbeTia from its name and date of birth.
 */
package app.norbetia

import com.valraren.authentication.model.success.NorbeTia
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.components.account.norbetia.viewmodels.ManageNorbeTiaUiModel
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat

class NorbeTiaMapper(
    internal val dateUtils: DateUtils,
    private val stringProvider: StringProvider
) {
    internal fun map(
        norbeTia: NorbeTia
    ): ManageNorbeTiaUiModel {
        // For title "Ms", first name "Ann" and last name "Lee", the toolbar shows "Ann Lee" and
        // the full name shows "Ms Ann Lee".
        val driverName = "${norbeTia.firstName} ${norbeTia.lastName}"
        val title = "${norbeTia.title} $driverName"
        val dobText = dateUtils.convertFormat(
            date = norbeTia.dateOfBirth,
            fromFormat = TuiDateFormat.FORMAT_SIMPLE_DATE
        )
        // A null or blank converted date is shown as the not-provided text in grey; any other
        // value is shown in black.
        val dobDate = if (dobText.isNullOrBlank()){
            stringProvider.getString(R.string.customer_account_not_provided) to R.color.tui_grey_25
        }else {
            dobText to R.color.black
        }
        return ManageNorbeTiaUiModel(
            toolbarTitle = driverName,
            fullName = title,
            dob = dobDate
        )
    }
}
