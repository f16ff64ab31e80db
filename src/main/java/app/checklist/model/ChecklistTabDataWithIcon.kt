/*
 * Adapts a checklist tab type into a PageItem, using the tab type's hash as the id.
 */
package app.checklist.model

import app.pager.PageItem

data class ChecklistTabDataWithIcon(
    val checklistModelTabType: ChecklistModelTabType
) : PageItem(
    checklistModelTabType.hashCode(),
    checklistModelTabType.tabTitle,
    checklistModelTabType.sortOrder
)
