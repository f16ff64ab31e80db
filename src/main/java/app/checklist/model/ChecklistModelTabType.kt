/*
 * Sealed tab types for a checklist pager; each variant carries a checklist id and a title, which
 * becomes tabTitle.
 */
package app.checklist.model

sealed class ChecklistModelTabType(
    val tabTitle: String
) {

    /**
     * This is a plain initializer with no override, so every variant has sort order 0.
     */
    val sortOrder: Int = 0

    data class ChecklistItemsToDoTab(
        val checkListId: Long,
        val title: String
    ) : ChecklistModelTabType(title)

    data class ChecklistItemsAllTab(
        val checkListId: Long,
        val title: String
    ) : ChecklistModelTabType(title)

}
