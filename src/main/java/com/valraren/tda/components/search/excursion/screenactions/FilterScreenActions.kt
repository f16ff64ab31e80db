/*
 * Groups the filter screen's callbacks, each defaulting to a shared no-op object, so callers pass
 * only the handlers they need and the rest ignore their input.
 */
package com.valraren.tda.components.search.excursion.screenactions

import com.valraren.tda.components.search.filters.models.CheckBoxItemModel

data class FilterScreenActions(
  val onRadioButtonSelected: (String) -> Unit = NoOpStringAction,
  val onCheckBoxClicked: (CheckBoxItemModel) -> Unit = NoOpCheckBoxAction,
  val onSliderValueChanged: (Float) -> Unit = NoOpFloatAction,
  val onSubmitButtonClicked: () -> Unit = NoOpUnitAction,
  val onNavigationIconClicked: () -> Unit = NoOpBookingHeaderAction
)
