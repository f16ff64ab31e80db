/*
 * Do-nothing callback used as the preview's search-click handler.
 */
package com.valraren.tda.components.accommodation.form.ui

internal object DefaultActionFour : () -> Unit { override fun invoke() {} }
