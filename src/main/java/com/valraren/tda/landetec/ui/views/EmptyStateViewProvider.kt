/*
 * Singleton function object whose invoke returns the handler created by the shared
 * EmptyStateModule instance.
 */
package com.valraren.tda.landetec.ui.views

import com.valraren.tda.landetec.ui.views.emptystateview.EmptyStateModule

object EmptyStateViewProvider: () -> Any {

    override fun invoke(): Any {
        return EmptyStateModule.instance.createHandler()
    }
}
