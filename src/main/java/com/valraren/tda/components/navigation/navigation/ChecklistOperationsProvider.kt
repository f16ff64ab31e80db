/*
 * Stateless singleton whose invoke constructs a new CreateChecklistFragment on each call, returned
 * as Any.
 */
package com.valraren.tda.components.navigation.navigation

import com.valraren.tda.components.checklist.fragments.list.operations.CreateChecklistFragment

internal object ChecklistOperationsProvider : () -> Any {
    override fun invoke(): Any = CreateChecklistFragment()
}
