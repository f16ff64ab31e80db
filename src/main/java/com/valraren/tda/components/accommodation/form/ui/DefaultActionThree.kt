/*
 * Do-nothing callback used as the preview's passenger-click handler.
 */
package com.valraren.tda.components.accommodation.form.ui

internal object DefaultActionThree : () -> Unit { override fun invoke() {} }
