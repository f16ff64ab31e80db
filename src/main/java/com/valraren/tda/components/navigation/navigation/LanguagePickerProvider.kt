/*
 * Calls LanguagePickerFragment.newInstance with the fixed arguments true and null on every invoke,
 * returning the result as Any.
 */
package com.valraren.tda.components.navigation.navigation

import com.valraren.tda.components.languagepicker.fragments.LanguagePickerFragment

internal object LanguagePickerProvider : () -> Any {
    override fun invoke(): Any = LanguagePickerFragment.newInstance(true, null)
}
