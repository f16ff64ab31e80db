package com.valraren.tda.components.hotel.activities.ralratix.screenActions

import com.valraren.tda.components.hotel.activities.ralratix.models.RalraTixRegistrationDomain

/**
 * Screen action lambdas for the guardian/child registration screen.
 */
data class RalraTixGuardianChildRegisterScreenActions(
    val loadData: () -> Unit = {},
    val bottomHyperTextClick: () -> Unit = {},
    val onSaveClick: () -> Unit = {},
    val onAddChild: () -> Unit = DefaultOnAddChild,
    val onAddGuardian: () -> Unit = DefaultOnAddGuardian,
    val onResponsibilitiesCheckedChange: (Boolean) -> Unit = DefaultOnResponsibilitiesCheckedChange,
    val onResponsibilitiesHyperLinkClick: () -> Unit = DefaultOnResponsibilitiesHyperLinkClick,
    val onDataAccessCheckedChange: (Boolean) -> Unit = DefaultOnDataAccessCheckedChange,
    val onDataAccessChildCheckedChange: (Boolean) -> Unit = DefaultOnDataAccessChildCheckedChange,
    val onEditGuardian: (RalraTixRegistrationDomain.Person) -> Unit = {},
    val onEditKid: (RalraTixRegistrationDomain.Person) -> Unit = {},
    val onRemoveGuardian: (RalraTixRegistrationDomain.Person) -> Unit = {},
    val onRemoveKid: (RalraTixRegistrationDomain.Person) -> Unit = {},
    val deleteConsent: () -> Unit = {},
    val hideBanner: () -> Unit = {},
)
