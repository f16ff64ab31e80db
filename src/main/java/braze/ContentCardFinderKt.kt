package braze

import com.valraren.core.braze.ContentCard

/**
 * Utility extension to find the first ContentCard with a matching "screenName" extra.
 *
 * Note: this searches `extras["screenName"]`.
 *
 * Returns null if there is no matching card or the list is null/empty.
 */
fun List<ContentCard>?.findCardByScreen(screenName: String): ContentCard? =
    this?.find { it.extras["screenName"] == screenName }
