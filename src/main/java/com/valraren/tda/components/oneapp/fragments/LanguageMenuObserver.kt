/*
 * Reacts to values observed for the onboarding fragment, with the constructor's kind choosing how
 * each value is read. Kind 0 expects a country name and an enabled flag, kind 1 a language name,
 * and any other kind a LocaleDialogAction. Only a confirmation action opens a dialog, built
 * through the owner's dialog builder from string provider texts, with confirm and cancel actions
 * tied to that builder.
 */
package com.valraren.tda.components.oneapp.fragments

import androidx.lifecycle.Observer
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import dialog.DialogModel2
import app.locale.dialog.LocaleDialogAction

class LanguageMenuObserver(
    private val owner: OneAppOnboardingFragment,
    private val kind: Int
) : Observer<Any?> {
    // kind selects which of the owner's observed values this instance handles
    override fun onChanged(data: Any?) {
        when (kind) {
            0 -> {
                // The cast is unchecked, so a value that is not a Pair fails here; for example
                // ("France", false) shows France and disables both the language CTA and the card.
                val (countryName, isEnabled) = data as Pair<String, Boolean>
                Sydalio.setText2(owner.binding.countryCtaCardView.ctaCardName, countryName)
                owner.languageCta.isEnabled = isEnabled
                owner.languageCard.isEnabled = isEnabled
            }
            1 -> {
                val newLanguage = data as String?
                Sydalio.setText2(owner.binding.languageCtaCardView.ctaCardName, newLanguage)
            }
            else -> {
                // A null action or any action other than a confirmation reaches the empty branch
                // and changes nothing.
                val action = data as LocaleDialogAction?
                when (action) {
                    is LocaleDialogAction.ShowLocaleConfirmationDialog -> {
                        val newLanguage = action.newLocale
                        val oldLanguage = action.previousLocale
                        val newCountry = action.newCountry
                        val builder = owner.dialogBuilder
                        // The warning content's three bracketed keys are paired with the previous
                        // language, the new country and the new language.
                        builder.buildDialog(DialogModel2.fromStrings(
                            owner.getStringProvider().getString(R.string.language_selection_warning_title),
                            owner.getStringProvider().getStringWithParams(
                                R.string.language_selection_warning_content,
                                "\\[oldLanguage\\]" to oldLanguage,
                                "\\[newMarketName\\]" to newCountry,
                                "\\[newLanguage\\]" to newLanguage
                            ),
                            owner.getStringProvider().getString(R.string.country_selection_warning_message_confirm),
                            owner.getStringProvider().getString(R.string.country_selection_warning_message_cancel),
                            ConfirmDialogAction(owner, builder),
                            CancelDialogAction(owner, builder),
                        ))
                        builder.show()
                    }
                    else -> {}
                }
            }
        }
    }
}
