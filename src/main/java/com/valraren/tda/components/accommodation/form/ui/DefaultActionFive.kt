/*
 * Do-nothing callback used as the preview's clear-click handler.
 */
package com.valraren.tda.components.accommodation.form.ui

internal object DefaultActionFive : () -> Unit { override fun invoke() {} }
