/*
 * Closed set of locale dialog actions: two stateless singletons for dismiss and confirm, and two
 * data-carrying cases that ask for a locale or country confirmation dialog.
 */
package app.locale.dialog

import com.valraren.tda.components.oneapp.uimodels.CountryUiModel

sealed class LocaleDialogAction {
    object Dismiss : LocaleDialogAction()
    object Confirm : LocaleDialogAction()
    data class ShowLocaleConfirmationDialog(
        val newLocale: String,
        val previousLocale: String,
        val newCountry: String
    ) : LocaleDialogAction()
    data class ShowCountryConfirmationDialog(
        val model: CountryUiModel,
        val dialogData: Pair<String, String>
    ) : LocaleDialogAction()
}
