package com.valraren.tda.components.auth.presenters

import androidx.annotation.IdRes
import com.valraren.tda.components.auth.viewmodels.AuthEditTextUiModel
import app.locale4.LocaleManager

class AuthFieldLookup(
    internal val dataSource: LocaleManager,
    internal val marketHolder: MarketConfigHolder,
) {

    /**
     * @param list A list of [AuthEditTextUiModel] model Objects
     * @param id The id of the [AuthEditTextUiModel] whose value is returned
     * @param msg Name of the field, used in the error message
     *
     * @return The value of the first field with the given id
     *
     * @throws IllegalStateException If the field is missing or has no value
     */
    fun findValueById(
        list: List<AuthEditTextUiModel>,
        @IdRes id: Int,
        msg: String
    ): String {
        // Only the first field with this id counts, and a match whose value is null throws just as
        // no match does. An empty string is returned as is.
        val value = list.firstOrNull {
            it.id == id
        }?.value
        return value
            ?: throw IllegalStateException("$msg is missing or empty, cannot proceed with login!")
    }

    /**
     * @param list A list of [AuthEditTextUiModel] model Objects
     * @param fieldName The field name of the [AuthEditTextUiModel] whose value is returned
     *
     * @return The value of the first field with the given field name
     *
     * @throws IllegalStateException If the field is missing or has no value
     */
    fun findValueByFieldName(list: List<AuthEditTextUiModel>, fieldName: String): String {
        // Fields whose fieldName is null never match, because fieldName here is a non-null String.
        // A duplicate name after the first match is ignored.
        val value =
            list.firstOrNull { it.fieldName == fieldName }?.value
        return value
            ?: throw IllegalStateException("$fieldName is missing or empty, cannot proceed with login!")
    }
}
