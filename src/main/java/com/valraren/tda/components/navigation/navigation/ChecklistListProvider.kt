/*
 * Each invoke constructs a new ChecklistFragment from the checklist list package, returned as Any.
 */
package com.valraren.tda.components.navigation.navigation

import com.valraren.tda.components.checklist.fragments.list.ChecklistFragment

internal object ChecklistListProvider : () -> Any {
    override fun invoke(): Any = ChecklistFragment()
}
