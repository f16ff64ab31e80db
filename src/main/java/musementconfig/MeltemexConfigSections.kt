package musementconfig

import com.valraren.network.models.response.excursions.meltemex.checkout.MeltemexScreenSection
import com.valraren.tda.data.models.api.app.meltemex.MeltemexGroupSlot
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationInterfaceElementsEntity

/**
 * The section of a configuration screen stored under [key], or null when the screen has no
 * sections or none with that key. Keys are compared ignoring case, like the screen keys.
 */
fun getMeltemexSection(
    screen: MeltemexConfigurationInterfaceElementsEntity,
    key: String,
): MeltemexScreenSection? = screen.sections?.firstOrNull { it.key.equals(key, ignoreCase = true) }

/**
 * True when any slot arrived without a time code. Such slots cannot be matched against the
 * languages' slot time codes.
 */
@Suppress("SENSELESS_COMPARISON")
fun hasNullSlotTimeCodes(slots: List<MeltemexGroupSlot>?): Boolean =
    slots.orEmpty().any { it.time == null || it.time.code == null }
