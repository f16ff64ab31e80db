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
    // Null sections give null, but first() throws NoSuchElementException when no section matches.
    val list = sections ?: return null
    return list.first { it.key.equals(key, true) }
}
