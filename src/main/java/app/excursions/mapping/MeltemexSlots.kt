package app.excursions.mapping

import com.valraren.network.models.response.excursions.meltemex.checkout.MeltemexScreenSection
import com.valraren.tda.data.models.api.app.meltemex.MeltemexGroupSlot
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationInterfaceElementsEntity

/**
 * Also returns true for an empty list, because all() holds when there are no elements.
 */
fun List<MeltemexGroupSlot>.allTimesZero(): Boolean {
    return all { it.time.code == "0000" }
}

fun MeltemexConfigurationInterfaceElementsEntity.findSectionByKey(
    key: String
): MeltemexScreenSection? {
    // Null sections give null, and so does a list with no matching section.
    val list = sections ?: return null
    return list.firstOrNull { it.key.equals(key, true) }
}
