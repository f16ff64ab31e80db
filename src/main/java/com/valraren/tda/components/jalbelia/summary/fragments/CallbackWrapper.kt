/*
 * Wraps a no-argument callback as a function object that delegates each call to it.
 */
package com.valraren.tda.components.jalbelia.summary.fragments

internal class CallbackWrapper(
    val callback: () -> Unit,
) : () -> Unit by callback
