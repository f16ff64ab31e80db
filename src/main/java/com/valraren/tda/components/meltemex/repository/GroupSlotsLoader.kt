package com.valraren.tda.components.meltemex.repository

import java.util.concurrent.Callable

class GroupSlotsLoader(
    val repository: MeltemexRepository,
    val selectedGroupCode: String,
    val selectedCode: String?,
    val kind: Int
) :
    Callable<Any?> {

    /**
     * A missing group or slot gives null, not an empty list.
     */
    override fun call(): Any? =
        when (kind) {
            // products of the slot with the selected time code
            0 -> repository.dao.getGroupByCode(selectedGroupCode)
                ?.groupSlots
                ?.firstOrNull { it.time.code == selectedCode }
                ?.products
            // slots available for the selected language, or all slots when no language matches
            else -> {
                val group = repository.dao.getGroupByCode(selectedGroupCode)
                val language = group?.groupLanguages?.firstOrNull { it.code == selectedCode }
                // For example, a language with slotTimeCodes [a, b] keeps only the slots timed a
                // or b. An unmatched language falls back to all slots.
                if (group != null && language != null) {
                    group.groupSlots.filter { language.slotTimeCodes.contains(it.time.code) }
                } else {
                    group?.groupSlots
                }
            }
        }
}
