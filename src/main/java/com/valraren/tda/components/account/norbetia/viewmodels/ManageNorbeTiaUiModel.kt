/*
 * Text shown on the companion management screen, including a date-of-birth pair.
 */
package com.valraren.tda.components.account.norbetia.viewmodels

data class ManageNorbeTiaUiModel(
    val toolbarTitle: String,
    val fullName: String,
    val dob: Pair<String, Int>,
)
