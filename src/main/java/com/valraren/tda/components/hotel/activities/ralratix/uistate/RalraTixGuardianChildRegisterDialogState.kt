/*
 * Pairs a confirm callback with a dialog's title, body and two button texts.
 */
package com.valraren.tda.components.hotel.activities.ralratix.uistate

data class RalraTixGuardianChildRegisterDialogState(
    val onConfirm: () -> Unit,
    val title: String,
    val contentText: String,
    val confirmText: String,
    val cancelText: String,
)
