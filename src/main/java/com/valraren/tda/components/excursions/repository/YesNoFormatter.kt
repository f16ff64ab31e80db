/*
 * Turns a nullable Boolean into "yes" only for true, otherwise "no".
 */
package com.valraren.tda.components.excursions.repository

internal object YesNoFormatter: (Boolean?) -> String {
    override fun invoke(value: Boolean?): String {
        return if (value == true) "yes" else "no"
    }

}
