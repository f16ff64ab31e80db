/*
 * Turns auth form field models into query parameters on a base URL. toFormParams maps each
 * supported field type to a name-value pair, and buildUrl appends those pairs in order to the
 * parsed base URL.
 */
package app.auth.ui

import android.net.Uri
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.auth.viewmodels.AuthDateFieldUiModel
import com.valraren.tda.components.auth.viewmodels.AuthEditTextUiModel
import com.valraren.tda.components.authuser.viewmodels.AuthDropdownUiModel
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat

class AuthQueryBuilder(private val dateUtils: DateUtils) {

    fun buildUrl(
        formBaseUrl: String?,
        viewModels: List<BaseViewModel>
    ): String {
        val builder = Uri.parse(formBaseUrl).buildUpon()
        // mutableMapOf keeps insertion order, so parameters follow the model list order.
        toFormParams(viewModels).forEach { (key, value) ->
            builder.appendQueryParameter(key, value)
        }
        return builder.build().toString()
    }

    fun toFormParams(viewModels: List<BaseViewModel>): Map<String, String> {
        val result = mutableMapOf<String, String>()

        // Models of any other type are skipped. A null fieldName becomes an empty key, so unnamed
        // fields collapse into one entry, and a repeated name keeps only the last value.
        viewModels.forEach { model ->
            when (model) {
                is AuthEditTextUiModel -> {
                    // Text input is trimmed, but dropdown values are used as they are.
                    result[model.fieldName.orEmpty()] = model.value.orEmpty().trim()
                }
                is AuthDropdownUiModel -> {
                    result[model.fieldName.orEmpty()] = model.value.orEmpty()
                }
                is AuthDateFieldUiModel -> {
                    // The date is formatted with FORMAT_DATE, and a null result becomes an empty
                    // string.
                    result[model.fieldName.orEmpty()] = dateUtils.formatWithPattern(
                        model.value,
                        TuiDateFormat.FORMAT_DATE
                    ).orEmpty()
                }
            }
        }

        return result
    }
}
