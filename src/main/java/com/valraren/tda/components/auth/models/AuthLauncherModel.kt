/*
 * Holds the values that drive an auth launcher view: account type, excursion flag, button
 * visibility and texts.
 */
package com.valraren.tda.components.auth.models

import com.valraren.utils.AccountType

data class AuthLauncherModel(
    val accountType: AccountType?,
    val hasExcursions: Boolean,
    val shouldShowPrimaryButton: Boolean,
    val shouldShowSecondaryButton: Boolean,
    val primaryButtonText: String,
    val descriptionLabel: String
)
