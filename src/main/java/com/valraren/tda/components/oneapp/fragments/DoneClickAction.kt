/*
 * Reads the selected country from the fragment's view model and looks up that country's locale and
 * display name in the repository. It then branches on the language and tracks the selection after
 * the branch.
 */
package com.valraren.tda.components.oneapp.fragments

import android.net.Uri
import app.locale.dialog.LocaleDialogAction
import java.util.Locale

// Opens the deep link right away when the language stays the same,
// otherwise asks for confirmation of the language change first.
internal class DoneClickAction(val fragment: OneAppOnboardingFragment) : () -> Unit {
    override fun invoke() {
        with(fragment.viewModel) {
            val destinationUri = fragment.arguments?.getParcelable<Uri>("destination_uri")
            // A missing selection is passed on as an empty code.
            val tempSelectedCountryCode: String =
                fragment.viewModel.getSelectedCountryCode().orEmpty()
            val tempSelectedLanguageLocale: Locale =
                fragment.viewModel.oneAppRepository.getLocaleForCountry(
                    tempSelectedCountryCode
                )
            // Country display name for the dialog. It is null when nothing is selected and is then
            // shown as empty.
            val layoutCode: String? = fragment.viewModel.getSelectedCountryCode()?.run {
                fragment.viewModel.oneAppRepository.getCountryName(this)
            }
            // This is Locale equality, so a differing country or variant also counts as a change.
            if (getSelectedLanguage() == tempSelectedLanguageLocale) {
                fragment.viewModel.handleDeepLink(destinationUri)
            } else {
                state.value = LocaleDialogAction.ShowLocaleConfirmationDialog(
                    previousLocale = languageLabel(getSelectedLanguage()),
                    newLocale = languageLabel(tempSelectedLanguageLocale),
                    newCountry = layoutCode.orEmpty()
                )
            }

            // This runs in both branches, so the choice is tracked whether or not the dialog
            // appears.
            trackCountryAndLanguage(tempSelectedCountryCode)
        }
    }
}
