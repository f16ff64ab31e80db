/*
 * Do-nothing callback used as the preview's destination-click handler.
 */
package com.valraren.tda.components.accommodation.form.ui

internal object DefaultActionOne : () -> Unit { override fun invoke() {} }
