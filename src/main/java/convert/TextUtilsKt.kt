/*
 * String helpers for URL checks, word search and empty-to-null conversion.
 */
package convert

import android.util.Patterns
import appcontext.LocaleProvider

internal fun String.isValidUrl(): Boolean =
    Patterns.WEB_URL.matcher(this).matches()

internal fun String?.containsWord(word: String): Boolean {
    if (this.isNullOrEmpty() || word.isEmpty()) {
        return false
    }
    // Only the receiver is lowercased and matches are partial, e.g. "Big
    // Hotel".containsWord("hot") is true.
    return this
        .lowercase(LocaleProvider().currentLocale())
        .split(" ").any { value -> value.contains(word) }
}

internal fun String.nullIfEmpty(): String? {
    return if (this.isEmpty()) null else this
}
