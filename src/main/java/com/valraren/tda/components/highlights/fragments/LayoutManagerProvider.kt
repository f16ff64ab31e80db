/*
 * Returns the one LinearLayoutManager given at construction on every invocation, so all callers
 * share that instance.
 */
package com.valraren.tda.components.highlights.fragments

import androidx.recyclerview.widget.LinearLayoutManager

internal class LayoutManagerProvider(private val layoutManager: LinearLayoutManager) :
    Function0<LinearLayoutManager> {
    override fun invoke(): LinearLayoutManager {
        return layoutManager
    }
}
