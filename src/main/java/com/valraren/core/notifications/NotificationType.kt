/*
 * Enumerates notification kinds, each tied to a fixed numeric id.
 */
package com.valraren.core.notifications

enum class NotificationType(val id: Int) {
    GUIDE_ONLINE(42),
    CHECKLIST_THINK_ABOUT_PACKING(43),
    CHECKLIST_STARTS_PACKING(44);

    companion object
}
