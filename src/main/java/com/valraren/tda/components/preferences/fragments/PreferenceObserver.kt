/*
 * Renders view-model updates on RegionPreferencesFragment, with kind choosing the handling. Kind 0
 * expects a Pair of country name and enabled flag, kind 1 a language name string, and any other
 * kind a LocaleDialogAction. Each value is cast without a check, so the LiveData registered with a
 * given kind must emit exactly that type or onChanged throws ClassCastException. Kind 2 builds and
 * shows the locale confirmation dialog, and its buttons call back into the fragment's view model.
 */
package com.valraren.tda.components.preferences.fragments

import androidx.lifecycle.Observer
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import dialog.DialogModel2
import app.locale.dialog.LocaleDialogAction

class PreferenceObserver(private val fragment: RegionPreferencesFragment, private val kind: Int) : Observer<Any?> {
	override fun onChanged(value: Any?) {
		when (kind) {
			0 -> {
				// The Pair's type arguments are erased at runtime, so a wrong element type only
				// fails when first or second is read.
				val nameAndState = value as Pair<String, Boolean>
				val countryText = fragment.binding.countryCtaCardView.ctaCardName
				Sydalio.setText2(countryText, nameAndState.first)

				// One flag enables or disables both the language card and its call-to-action text
				// together.
				val ctaEnabled = nameAndState.second
				fragment.languageCtaButton.isEnabled = ctaEnabled
				fragment.languageCardRoot.isEnabled = ctaEnabled
			}
			1 -> {
				val name = value as String
				val languageText = fragment.binding.languageCtaCardView.ctaCardName
				Sydalio.setText2(languageText, name)
			}
			else -> {
				val action = value as LocaleDialogAction
				if (action is LocaleDialogAction.ShowLocaleConfirmationDialog) {
					val targetLanguage = action.newLocale
					val fromLanguage = action.previousLocale
					val countryName = action.newCountry

					val dialog = fragment.dialogBuilder
					// The title, message, confirm and cancel texts come in that order, followed by
					// the confirm handler and then the cancel handler.
					val model = DialogModel2.fromStrings(
						fragment.stringProvider.getString(R.string.region_preferences_screen_popup_title),
						fragment.stringProvider.getStringWithParams(
							R.string.region_preferences_screen_popup_text,
							Pair("\\[oldLanguage\\]", fromLanguage),
							Pair("\\[newMarketName\\]", countryName),
							Pair("\\[newLanguage\\]", targetLanguage)
						),
						fragment.stringProvider.getString(R.string.country_selection_warning_message_confirm),
						fragment.stringProvider.getString(R.string.country_selection_warning_message_cancel),
						{ _, _ ->
							fragment.viewModel.applySelection()
							// Confirm applies the pending selection before closing the dialog.
							dialog.dismiss()
						},
						{ _, _ ->
							fragment.viewModel.trackCountrySelection("cancel")
							// Cancel only records the "cancel" event; it leaves the pending
							// selection unapplied.
							dialog.dismiss()
						}
					)

					// The model must be passed to buildDialog before show, or the dialog shows
					// without it.
					dialog.buildDialog(model)
					dialog.show()
				} else if (action == LocaleDialogAction.Confirm) {
					// Any other action is ignored.
					fragment.closeNavigationDrawer()
				}
			}
		}
	}

}
