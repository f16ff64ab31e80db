/*
 * Do-nothing callback used as the preview's period-click handler.
 */
package com.valraren.tda.components.accommodation.form.ui

internal object DefaultActionTwo : () -> Unit { override fun invoke() {} }
