/*
 * Describes one pager page by numeric id, title and order value. The class is open so subclasses
 * can add fields.
 */
package app.pager

open class PageItem(
    val itemId: Int,
    val title: String,
    val order: Int,
)
